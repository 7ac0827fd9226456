package com.dorbenex.football.euro.pref;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

// SKELETON: to be written
public class PrefsActivity extends SherlockPreferenceActivity {
}
