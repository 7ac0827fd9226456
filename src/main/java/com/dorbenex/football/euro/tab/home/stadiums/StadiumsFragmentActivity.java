/*
 * Hosts the stadium screens as action-bar tabs over a ViewPager. The first tab is a MAP tab backed
 * by MapFragment, followed by one StadiumFragment tab per StadiumsMap entry, sorted by city name.
 * Each tab's arguments carry its StadiumCity key. While resumed, the activity listens for the
 * select-tab broadcast sent by StadiumFragment's back button and jumps to the tab whose arguments
 * hold the broadcast city. It also pauses, resumes and destroys a banner ad along with its own
 * lifecycle.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.euro.Manifest;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.ad.AdParameters;
import com.dorbenex.football.euro.ad.AdViewHelper;
import com.dorbenex.football.euro.tab.home.StaticTabsAdapter;
import com.dorbenex.football.euro.util.Consts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class StadiumsFragmentActivity extends SherlockFragmentActivity {

	private static final String TAG = "StadiumsFragmentActivity";
	private static final boolean DEBUG = false;
	private StaticTabsAdapter staticTabsAdapter;
	private ActionBar actionBar;
	private ViewPager viewPager;
	private StadiumsMap stadiumsMap;

	private SelectTabReceiver selectTabReceiver;

	private AdViewHelper adViewHelper;

	public StadiumsFragmentActivity() {
		stadiumsMap = StadiumsMap.getInstance();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_stadiums);


		viewPager = (ViewPager) findViewById(R.id.pager);
		// Converts 10 dp to pixels for the gap between pages, e.g. 20 px at a density of 2.0; the
		// cast truncates any fraction.
		viewPager.setPageMargin(
			(int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					10,
					getResources().getDisplayMetrics() ));

		actionBar = getSupportActionBar();
		actionBar.setTitle(R.string.stadiums_action_bar_title);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// The adapter must exist before addStaticTabs, which adds every tab through it.
		staticTabsAdapter = new StaticTabsAdapter(this, viewPager);
		addStaticTabs();


		adViewHelper =
				new AdViewHelper.Builder()
				.withContext(this)
				.withAdParameters(new AdParameters(getString(R.string.ads_banner_venues_id)))
				.withRootGroupLayout((ViewGroup) findViewById(R.id.layoutRoot))
				.build();

		adViewHelper.loadAd();
	}


	@Override
	protected void onResume() {
		// The receiver is created once and reused, so each resume registers the same object that
		// the matching pause unregisters.
		if ( selectTabReceiver == null )
			selectTabReceiver = new SelectTabReceiver();

		// Only broadcasts from senders holding RESULT_REFRESH are delivered; the null handler runs
		// onReceive on the main thread.
		registerReceiver(
				selectTabReceiver,
				new IntentFilter(
						Consts.ACTION_SELECT_STADIUM_TAB),
				Manifest.permission.RESULT_REFRESH, null);

		adViewHelper.resume();

		super.onResume();
	}

	@Override
	protected void onPause() {
		// Unregistering a receiver that is not registered throws, so this relies on onResume
		// having registered it, which the resume/pause pairing ensures.
		unregisterReceiver(selectTabReceiver);

		adViewHelper.pause();

		super.onPause();
	}


	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	protected void onDestroy() {
		// Releases the ad view before the activity tears down its views.
		adViewHelper.destroy();
		super.onDestroy();
	}

	private void addStaticTabs() {
		ActionBar.Tab tab = actionBar.newTab();
		tab.setText(R.string.stadiums_tab_name_map);
		Bundle argsBundle = new Bundle();
		argsBundle.putSerializable(Consts.PARAM_STADIUM_CITY,
				StadiumsMap.StadiumCity.MAP);
		staticTabsAdapter.addTab(tab, MapFragment.class,
				argsBundle);

		// Copies the map's values into a new list so sorting leaves the map untouched.
		ArrayList<StadiumInfo> sortedStadiumList =
				new ArrayList<StadiumInfo>(
						stadiumsMap.getStadiumsMap().values());
		// Uses StadiumInfo.compareTo, so the city tabs follow the MAP tab in city-name order.
		Collections.sort(sortedStadiumList);

		for (StadiumInfo si : sortedStadiumList) {
			addTabsToTabsAdapter(si.getCityName(), si.getStadiumCitiy());
		}
	}

	private void addTabsToTabsAdapter(String cityName,
			StadiumsMap.StadiumCity stadiumCity) {
		ActionBar.Tab tab = actionBar.newTab();
		tab.setText(cityName);

		Bundle argsBundle = new Bundle();
		argsBundle.putSerializable(Consts.PARAM_STADIUM_CITY, stadiumCity);

		staticTabsAdapter
		.addTab(tab, StadiumFragment.class, argsBundle);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			// app icon in action bar clicked; go home
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		default: {
			return super.onOptionsItemSelected(item);
		}
		}
	}

	private class SelectTabReceiver extends BroadcastReceiver {
		private static final String TAG = "SelectTabReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			// Passes both the key name and the broadcast value, so the adapter can find the tab
			// whose argument under that key equals the value, as stored by addStaticTabs and
			// addTabsToTabsAdapter.
			Serializable serial = intent.getSerializableExtra(Consts.PARAM_STADIUM_CITY);
			StadiumsFragmentActivity.this.staticTabsAdapter
					.selectTabWithKey(Consts.PARAM_STADIUM_CITY, serial);

		}
	}

}
