/*
 * Hosts the app's main screen: a tabbed action bar over a view pager, whose tabs a bookmark
 * manager builds from a model cache that is kept across configuration changes. Result refreshes
 * run as a service. One starts on start, others start on user request, and a repeating alarm set
 * on resume and cancelled on pause starts more. Three broadcast receivers are registered in
 * onCreate and removed in onDestroy. Two of them empty the cache and ask views to reload when data
 * or settings change, and the third adds a tab on request.
 */
package com.dorbenex.football.euro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.euro.ad.AdParameters;
import com.dorbenex.football.euro.ad.AdViewHelper;
import com.dorbenex.football.euro.data.GeneratedModelsHolder;
import com.dorbenex.football.euro.pref.PrefsActivity;
import com.dorbenex.football.euro.tab.home.DisclaimerActivity;
import com.dorbenex.football.euro.tab.home.history.HistoryActivity;
import com.dorbenex.football.euro.tab.home.news.NewsFragmentActivity;
import com.dorbenex.football.euro.tab.home.stadiums.StadiumsFragmentActivity;
import com.dorbenex.football.euro.util.Consts;

import java.util.Date;

public class MainFragmentActivity extends SherlockFragmentActivity implements View.OnClickListener {

	private static final String TAG = MainFragmentActivity.class.getSimpleName();
	private static final boolean DEBUG = false;

	private ViewPager viewPager;
	private SharedPreferences sharedPreferences;
	private FootballApp application;
	private BookmarkManager bookmarkManager;
	private AlarmManager alarmManager;

	private AddTabReceiver addTabReceiver;
	private PreferenceChangeReceiver preferenceChangeReceiver;
	private NewDataReceiver newDataReceiver;

	private Date lastRefreshedDate;
	private ActionBar actionBar;

	private GeneratedModelsHolder generatedModelsHolder;

	/**
	 * Static, so it outlives a single instance; it holds the last scheduled refresh so that the
	 * next schedule or a pause can cancel it.
	 */
	private static PendingIntent lastOperation;

	private AdViewHelper adViewHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.application = (FootballApp) getApplication();
		this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.activity_main);

		// Returns the holder passed back by onRetainCustomNonConfigurationInstance when the
		// activity is recreated after a configuration change such as rotation, so cached models
		// survive; it is null on a fresh start.
		generatedModelsHolder = (GeneratedModelsHolder) getLastCustomNonConfigurationInstance();
		if (generatedModelsHolder == null) {
			generatedModelsHolder = new GeneratedModelsHolder();
		}

		if (savedInstanceState == null) {
			// only first invocation on app run, not when screen was turn
			application.onMainActivityCreated();
		}

		viewPager = (ViewPager) findViewById(R.id.pager);

		// Converts 10 dp to pixels for the gap between pages; at a density of 2.0 this gives 20,
		// and the cast drops any fraction.
		viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
				.getDisplayMetrics()));

		actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(true);

		actionBar.setTitle(R.string.app_name_title);
		actionBar.setSubtitle(R.string.app_name_subtitle);

		// The manager gets the same holder that the receivers clear, so it must be created after
		// the holder is restored or made.
		bookmarkManager = new BookmarkManager(this, viewPager,
				generatedModelsHolder);
		bookmarkManager.init();

		registerMyReceivers();

		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		adViewHelper = new AdViewHelper.Builder().withContext(this)
				.withAdParameters(new AdParameters(getString(R.string.ads_banner_main_id)))
				.withRootGroupLayout((ViewGroup) findViewById(R.id.layoutRoot))
				.build();

		adViewHelper.loadAd();
	}

	/**
	 * Each receiver is created once per instance and reused. Every registration here must be
	 * undone by unregisterMyReceivers, which runs from onDestroy. Only senders that hold the app's
	 * signature permission RESULT_REFRESH reach them, so other apps cannot.
	 */
	private void registerMyReceivers() {
		if (newDataReceiver == null) {
			newDataReceiver = new NewDataReceiver();
		}
		registerReceiver(newDataReceiver, new IntentFilter(Consts.ACTION_NEW_DATA), Manifest.permission.RESULT_REFRESH, null);

		if (preferenceChangeReceiver == null) {
			preferenceChangeReceiver = new PreferenceChangeReceiver();
		}

		registerReceiver(preferenceChangeReceiver, new IntentFilter(Consts.ACTION_NEW_CONFIGURATION), Manifest.permission.RESULT_REFRESH, null);

		if (addTabReceiver == null) {
			addTabReceiver = new AddTabReceiver();
		}
		registerReceiver(addTabReceiver, new IntentFilter(Consts.ACTION_ADD_TAB), Manifest.permission.RESULT_REFRESH, null);
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
	 * this must run exactly once for each registerMyReceivers call.
	 */
	private void unregisterMyReceivers() {
		unregisterReceiver(newDataReceiver);
		unregisterReceiver(preferenceChangeReceiver);
		unregisterReceiver(addTabReceiver);
	}

	private void setScheduleRefreshAlarm() {

		// The preference holds milliseconds as a string. The default 1800000 is 30 minutes, and a
		// value that is not a whole number makes parseLong throw NumberFormatException.
		long timeIntervalMilliseconds = Long.parseLong(
				sharedPreferences.getString(Consts.PREFS_REFRESH_FREQUENCY,
						"1800000"));
		// The fixed request code -1 and FLAG_UPDATE_CURRENT make every call return a PendingIntent
		// matching the same service intent, updating its extras rather than creating a second one.
		PendingIntent operation = PendingIntent.getService(this, -1, new Intent(Consts.ACTION_REFRESH_RESULTS).setPackage(getPackageName())
				.putExtra(Consts.PARAM_SHOW_NETWORK_MESSAGE, true),
				PendingIntent.FLAG_UPDATE_CURRENT);

		// The earlier alarm is cancelled before any new one is set, so at most one repeating
		// refresh is pending.
		if (lastOperation != null) {
			alarmManager.cancel(lastOperation);
		}
		// An interval of zero or less sets no alarm, which turns periodic refresh off. RTC does
		// not wake the device, and the first run comes one interval from now.
		if (timeIntervalMilliseconds > 0) {
			alarmManager.setInexactRepeating(AlarmManager.RTC,
					System.currentTimeMillis() + timeIntervalMilliseconds, timeIntervalMilliseconds, operation);
		}
		// Stored even when nothing was scheduled; cancelling an operation that has no alarm does
		// nothing.
		lastOperation = operation;

	}

	private void cancelScheduleRefreshAlarm() {
		if (lastOperation != null) {
			alarmManager.cancel(lastOperation);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		Date actualDate = new Date();
		// The setting defaults to true. lastRefreshedDate is an instance field, so a recreated
		// activity starts at null and refreshes again; this automatic run tells the service not to
		// show network messages.
		if (sharedPreferences.getBoolean(Consts.PREFS_REFRESH_AT_START, true) &&
				checkIfMoreThan5minuts(lastRefreshedDate, actualDate)) {

			lastRefreshedDate = actualDate;
			startService(new Intent(Consts.ACTION_REFRESH_RESULTS).setPackage(getPackageName())
					.putExtra(Consts.PARAM_SHOW_NETWORK_MESSAGE, false));
		}

	}

	/**
	 * Returns true when there is no earlier refresh or more than 300000 ms (five minutes) have
	 * passed. The test is strict, so 300000 ms elapsed gives false and 300001 gives true.
	 */
	private boolean checkIfMoreThan5minuts(Date lastRefreshedDate, Date actualDate) {
		boolean result = true;
		if (lastRefreshedDate != null) {
			result = (actualDate.getTime() - lastRefreshedDate.getTime()) > 300000;
		}

		return result;
	}

	@Override
	protected void onResume() {
		// Pairs with onPause: the periodic alarm exists only while this activity is in the
		// foreground.
		setScheduleRefreshAlarm();
		adViewHelper.resume();
		super.onResume();
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}

	@Override
	protected void onPause() {
		cancelScheduleRefreshAlarm();
		adViewHelper.pause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		adViewHelper.destroy();
		super.onDestroy();
		unregisterMyReceivers();

	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Hands the cache to the next instance, which reads it back in onCreate.
		return generatedModelsHolder != null ? generatedModelsHolder : super.onRetainCustomNonConfigurationInstance();
	}

	public GeneratedModelsHolder getAddedTabsModelHolder() {
		return generatedModelsHolder;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// Dispatches on the clicked view's id, and an id not listed here does nothing. The
		// download button starts the same refresh service as the refresh menu item, with network
		// messages shown.
		switch (id) {
		case R.id.downloadBtn:
			startService(new Intent(Consts.ACTION_REFRESH_RESULTS).setPackage(getPackageName())
					.putExtra(Consts.PARAM_SHOW_NETWORK_MESSAGE, true));
			break;
		case R.id.addRemoveBtn:
			bookmarkManager.openMainBookmarkDialog();
			break;
		case R.id.stadiumsBtn:
			startActivity(new Intent(this, StadiumsFragmentActivity.class));
			break;
		case R.id.historyBtn:
			startActivity(new Intent(this, HistoryActivity.class));
			break;
		case R.id.newsBtn:
			startActivity(new Intent(this, NewsFragmentActivity.class));
			break;
		case R.id.facebookBtn:
			openFacebook();
			break;
		case R.id.rateAppBtn:
			rateApp();
			break;
		case R.id.googlePlusBtn:
			openGooglePlus();
			break;
		case R.id.disclaimerBtn:
			startActivity(new Intent(this, DisclaimerActivity.class));
			break;
		case R.id.preferencesBtn:
			startActivity(new Intent(this, PrefsActivity.class));
			break;
		case R.id.newsletterBtn:
			openNewsletter();
			break;
		case R.id.timeZoneBtn:
			startActivity(new Intent(this, PrefsActivity.class)
					.putExtra(Consts.PARAM_SHOW_TIME_ZONES, true));
			break;
		}

	}

	private void openNewsletter() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://my.sendinblue.com/users/subscribe/js_id/YOUR_SENDINBLUE_FORM_ID/id/1")));
		} catch (Exception e) {
		}

	}

	private void openGooglePlus() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://plus.google.com/YOUR_GOOGLE_PLUS_ID/posts")));
		} catch (Exception e) {
		}

	}

	private void openFacebook() {
		try {
			Uri uri = Uri.parse("fb://page/YOUR_FACEBOOK_PAGE_ID");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Exception e) {
			Uri uri = Uri.parse("http://www.facebook.com/ExamplePage");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}

	private void rateApp() {
		// The rated flag is saved before the store is opened. It stays set even when no app
		// handles the market link and the exception is ignored.
		setRatedAppInPrefs();
		try {
			String appPackageName = getPackageName();
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + appPackageName));
			startActivity(intent);

		} catch (Exception e) {
		}

	}

	private void setRatedAppInPrefs() {
		SharedPreferences.Editor ed = sharedPreferences.edit();
		ed.putBoolean(Consts.PREFS_RATED_APP, true);
		ed.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	private Intent createShareIntent() {

		String text = getResources().getString(R.string.share_download_app)
				+ " https://play.google.com/store/apps/details?id=" + getPackageName();
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");

		intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		return intent;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false for items not listed, without passing them to the superclass.
		boolean isOnOptionHandled = true;
		switch (item.getItemId()) {
		case R.id.menu_share:
			startActivity(Intent.createChooser(createShareIntent(),
					getResources().getString(R.string.menu_share)));
			break;
		case R.id.menu_refresh:
			startService(new Intent(Consts.ACTION_REFRESH_RESULTS).setPackage(getPackageName())
					.putExtra(Consts.PARAM_SHOW_NETWORK_MESSAGE, true));
			break;
		case R.id.menu_add_remove_tabs:
			bookmarkManager.openMainBookmarkDialog();
			break;
		default:
			isOnOptionHandled = false;
			break;
		}
		return isOnOptionHandled;
	}

	private class PreferenceChangeReceiver extends BroadcastReceiver {

		private static final String TAG = "PreferenceChangeReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			// Rebuilds the date and time-zone objects first, then empties the cache, then
			// broadcasts the reload, so views rebuilt on that broadcast see the new settings.
			application.setDatesAndTimeZonesObjects();
			generatedModelsHolder.clearAll();

			sendBroadcast(new Intent(Consts.ACTION_RELOAD_VIEWS));
		}

	}

	private class NewDataReceiver extends BroadcastReceiver {

		private static final String TAG = "NewDataReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			// Follows the same order as PreferenceChangeReceiver but swaps the application's data
			// facade, so reloaded views read the new data.
			application.changeDataFacadeObject();
			generatedModelsHolder.clearAll();
			sendBroadcast(new Intent(Consts.ACTION_RELOAD_VIEWS));
		}

	}

	private class AddTabReceiver extends BroadcastReceiver {
		private static final String TAG = "AddTabReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			// Either extra is null when the sender left it out, and it is passed on as is.
			TabType tabType = (TabType) intent.getSerializableExtra(Consts.PARAM_TAB_TYPE);
			String definingName = intent.getStringExtra(Consts.PARAM_DEFINING_NAME);

			bookmarkManager.handleAddTabAction(tabType, definingName);
		}
	}
}
