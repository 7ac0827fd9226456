package com.dorbenex.football.euro.pref;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.widget.ListAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.util.Consts;

/**
 * Settings screen: time zone, date format, refresh frequency and refresh at start, kept in the
 * default shared preferences that FootballApp listens to. With the "showTimeZones" extra the time
 * zone list is shown at once.
 */
public class PrefsActivity extends SherlockPreferenceActivity {

    private static final boolean DEBUG = false;
    private static final String TAG = "PrefsActivity";

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.prefs_title);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // A recreated screen restores an open dialog itself.
        if (savedInstanceState == null && getIntent().getBooleanExtra(Consts.PARAM_SHOW_TIME_ZONES, false)) {
            showTimeZones();
        }
    }

    /**
     * Opens the time zone list as a tap on its row does.
     */
    @SuppressWarnings("deprecation")
    private void showTimeZones() {
        if (DEBUG) {
            Log.d(TAG, "Called showTimeZones()");
        }

        PreferenceScreen preferenceScreen = getPreferenceScreen();
        Preference timeZonePreference = findPreference(Consts.PREFS_TIME_ZONE);
        ListAdapter rootAdapter = preferenceScreen.getRootAdapter();
        for (int position = 0; position < rootAdapter.getCount(); position++) {
            if (rootAdapter.getItem(position) == timeZonePreference) {
                preferenceScreen.onItemClick(null, null, position, position);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
