package com.dorbenex.football.euro.tab.home.news;

import com.actionbarsherlock.app.SherlockFragmentActivity;

// SKELETON: to be written
public class NewsFragmentActivity extends SherlockFragmentActivity {
}
