/*
 * Builds the news screen once in onCreate: the layout with its pager, an action bar in tab mode
 * showing the title and an up arrow, and a StaticTabsAdapter to which each tab is handed. The
 * saved language is read once and shared by both tabs, whose argument bundles carry the news type
 * and that language for NewsFragment to read. Only the home item is handled here; other menu items
 * go to the superclass.
 */
package com.dorbenex.football.euro.tab.home.news;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.tab.home.StaticTabsAdapter;
import com.dorbenex.football.euro.util.Consts;

/**
 * News screen: a tab for each NewsType, each a NewsFragment listing that type's feed in the
 * language saved at first run ("newsLanguageNumber"). Up navigation returns to the main screen.
 */
public class NewsFragmentActivity extends SherlockFragmentActivity {

	private static final String TAG = "NewsFragmentActivity";
	private static final boolean DEBUG = false;
	private StaticTabsAdapter staticTabsAdapter;
	private ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The stadiums layout holds just the ViewPager that the tabs turn.
		setContentView(R.layout.activity_stadiums);

		actionBar = getSupportActionBar();
		actionBar.setTitle(R.string.home_news);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Created before addTab runs, which hands each tab to it; it needs the pager, so
		// setContentView must come first.
		staticTabsAdapter = new StaticTabsAdapter(this, (ViewPager) findViewById(R.id.pager));

		// With no saved number, EN's value is used.
		NewsUtils.Language language = NewsUtils.Language.fromInt(
				PreferenceManager.getDefaultSharedPreferences(this).getInt(
						Consts.PREFS_NEWS_LANGUAGE_NUMBER, NewsUtils.Language.EN.getValue()));
		addTab(NewsUtils.NewsType.EURO_2016, R.string.news_tab_euro_2016, language);
		addTab(NewsUtils.NewsType.EURO_2020, R.string.news_tab_euro_2020, language);
	}

	private void addTab(NewsUtils.NewsType newsType, int textResId, NewsUtils.Language language) {
		Bundle argsBundle = new Bundle();
		// These keys are the ones NewsFragment.onCreateLoader reads to pick the feed URL.
		argsBundle.putSerializable(Consts.PARAM_NEWS_TYPE, newsType);
		argsBundle.putSerializable(Consts.PARAM_NEWS_LANGUAGE, language);
		staticTabsAdapter.addTab(actionBar.newTab().setText(textResId), NewsFragment.class, argsBundle);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
