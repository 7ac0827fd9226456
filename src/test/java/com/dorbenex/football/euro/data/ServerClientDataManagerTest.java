/*
 * Checks the data refresh cycle. The main activity starts the refresh service at launch or from
 * the download button, and AppDriver.runStartedServices runs those services so that their results
 * appear in files, preferences, broadcasts and toasts. Network state is controlled through the
 * ConnectivityManager shadow and a proxy system property. The tests read the same default shared
 * preferences the app writes, through the two fields.
 */
package com.dorbenex.football.euro.data;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenex.football.euro.AppDriver;
import com.dorbenex.football.euro.FootballApp;
import com.dorbenex.football.euro.MainFragmentActivity;
import com.dorbenex.football.euro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerClientDataManagerTest {

    /**
     * The app's own instance, shared by the assertions and by goOffline.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);

    @Test
    public void theRefreshAtStartStoresTheEntitiesAndTellsTheScreens() throws Exception {
        MainFragmentActivity activity = AppDriver.launch().get();
        TextView lastUpdate = (TextView) activity.findViewById(R.id.lastUpdateTV);
        // Before any service runs there is no stored data.
        assertEquals("No local data yet", lastUpdate.getText().toString());

        AppDriver.runStartedServices();

        // The downloaded JSON is saved as a private app file, versionGreaterThan becomes 1 and
        // lastUpdate holds a positive time.
        assertTrue(application.getFileStreamPath("proper_tournament_json_base").length() > 0);
        assertEquals("1", preferences.getString("versionGreaterThan", null));
        assertTrue(preferences.getLong("lastUpdate", 0) > 0);
        List<String> broadcasts = new ArrayList<String>();
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            broadcasts.add(intent.getAction());
        }
        // The two broadcasts let open screens update: the last-update label changes and the data
        // facade reports data.
        assertTrue(broadcasts.contains("com.dorbenex.football.euro.NEW_LAST_UPDATE"));
        assertTrue(broadcasts.contains("com.dorbenex.football.euro.NEW_DATA"));
        assertTrue(((FootballApp) application).getDataFacade().hasData());
        assertTrue(!lastUpdate.getText().toString().equals("No local data yet"));
    }

    @Test
    public void aRestartWithoutNetworkShowsTheStoredDataAndAnUpgradeAsksForAllAgain() throws Exception {
        ActivityController<MainFragmentActivity> first = AppDriver.launch();
        AppDriver.runStartedServices();
        // The first run leaves stored data behind before the network goes away.
        first.pause().stop().destroy();

        goOffline();
        // versionCode 0 and an all-groups tab prepare the next start; calling onCreate again
        // reruns the application's start-up code, which then empties versionGreaterThan so that
        // the next download asks for all entities.
        preferences.edit().putInt("versionCode", 0)
                .putString("tabListProperTournament", "ALL_GROUPS_STANDINGS:").commit();
        // The process starts again: the application is created anew.
        application.onCreate();
        assertEquals("", preferences.getString("versionGreaterThan", null));

        // Offline, the refresh cannot download, yet tab 2 lists all six groups from the stored
        // file.
        MainFragmentActivity activity = AppDriver.launch().get();
        AppDriver.runStartedServices();
        activity.getSupportActionBar().getTabAt(2).select();
        ListView groups = (ListView) AppDriver.shownFragment(activity).getView().findViewById(R.id.listLV);
        assertEquals(6, groups.getCount());
    }

    @Test
    public void theDownloadButtonToldWhatCameOfIt() throws Exception {
        // With refreshAtStart off the launch starts no refresh, so each toast comes only from a
        // button click.
        preferences.edit().putBoolean("refreshAtStart", false).commit();
        MainFragmentActivity activity = AppDriver.launch().get();

        // The first download brings data; the second finds nothing newer on the server.
        assertEquals("New data downloaded", download(activity));
        assertEquals("No new data on the server", download(activity));

        // The .invalid domain never resolves, so the request fails while the device still counts
        // as online; the property is cleared in finally so that later tests reach the network.
        System.setProperty("https.proxyHost", "proxy.invalid");
        try {
            assertEquals("Could not download the data", download(activity));
        } finally {
            System.clearProperty("https.proxyHost");
        }

        // With no active network the toast names the missing connection, not a download failure.
        goOffline();
        assertEquals("No internet connection", download(activity));
    }

    private static String download(MainFragmentActivity activity) {
        // Clicks, runs the started service, then reads the toast it left; getTextOfLatestToast
        // returns whichever toast was shown last.
        activity.findViewById(R.id.downloadBtn).performClick();
        AppDriver.runStartedServices();
        return ShadowToast.getTextOfLatestToast();
    }

    private void goOffline() {
        // A null active network is how the app sees being offline.
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }
}
