/*
 * Application object that creates and holds the data manager, the data facade over its entities,
 * and the date and time zone settings used by the UI. onCreate creates the data manager and loads
 * its stored data. It clears a stored version-dependent name when the app version has grown, and
 * only then builds the facade and the date helper. The main activity calls onMainActivityCreated
 * for first-run setup or to refresh the facade. Time zone or date type preference changes are
 * announced with a broadcast.
 */
package com.dorbenex.football.euro;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dorbenex.football.common.service.model.GetMatchesResponse;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.euro.data.DateFunctions;
import com.dorbenex.football.euro.data.NoDataException;
import com.dorbenex.football.euro.data.ServerClientDataManager;
import com.dorbenex.football.euro.data.TournamentProperDataFacade;
import com.dorbenex.football.euro.tab.home.news.NewsUtils;
import com.dorbenex.football.euro.util.Consts;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Application class holding the data manager, the data facade and date and time zone settings
 */
public class FootballApp extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final boolean DEBUG = false;
    private static final String TAG = "FootballApp";

    private static final String HOST = "api.scores.example";

    private boolean firstRun = false;
    private boolean showTips = false;

    private SharedPreferences sharedPreferences;

    private boolean refreshAtStart = true;

    private TournamentProperDataFacade dataFacade;

    private ConnectivityManager connectivityManager;

    private TimeZone timeZone;

    private DateFunctions dateFunctions;
    private String timeZoneName;

    private ServerClientDataManager dataManager;

    @Override
    public void onCreate() {

        if (DEBUG) {
            Log.d(TAG, "Called onCreate()");
        }

        super.onCreate();

        timeZoneName = "";

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // The manager is created and asked for its stored data before anything else, because the
        // version reset and the facade below both use it.
        dataManager = new ServerClientDataManager(HOST, this);
        dataManager.requestDataFromBase();

        // Defaults to 0, so on a first install any positive version code counts as an upgrade and
        // the reset below runs.
        int versionFromPref = sharedPreferences.getInt(Consts.PREFS_VERSION_CODE, 0);

        /*
         * Chceck if version was changed. If so, delete saved name for version greater then some specified
         */

        if (getVersion() > versionFromPref) {
            // On an upgrade, the stored version-greater-than name is cleared both in the data
            // manager and in preferences (as an empty string). The new version code is also saved,
            // so this runs once per version.
            dataManager.setVersionGreaterThanAsNull();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(Consts.PREFS_VERSION_CODE, getVersion());
            editor.putString(Consts.PREFS_VERSION_GREATER_THAN, "");
            editor.commit();
        }

        // Built after requestDataFromBase, so it starts with whatever entities the manager holds
        // at that point.
        dataFacade = new TournamentProperDataFacade(dataManager.getEntities());

        // Reads sharedPreferences, so it must stay after they are obtained. It also creates
        // dateFunctions, which setDatesAndTimeZonesObjects later updates in place.
        createDatesAndTimeZonesObjects();
    }

    public void onMainActivityCreated() {

        if (DEBUG) {
            Log.d(TAG, "Called onMainActivityCreated()");
        }

        // A missing flag reads as true, so the first call after install takes the first-run branch
        // and then stores false.
        firstRun = sharedPreferences.getBoolean(Consts.PREFS_FIRST_RUN, true);

        if (firstRun) {
            setLangugeForNews();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(Consts.PREFS_FIRST_RUN, false);
            editor.commit();

            showTips = true;
        } else {
            showTips = false;
            // On later starts the facade is pointed at the manager's current entities; this step
            // is skipped on the first run.
            changeDataFacadeObject();
        }
    }

    /**
     * Define language for news
     */
    private void setLangugeForNews() {
        // Chooses the news language from the device language code: for example, "de" gives DE and
        // "ja" gives JP. Any code not listed falls back to EN. The enum's int value is what gets
        // stored.
        if (Locale.getDefault().getLanguage().equals("fr"))
            setLangugeForNewsInPreferences(NewsUtils.Language.FR);
        else if (Locale.getDefault().getLanguage().equals("de"))
            setLangugeForNewsInPreferences(NewsUtils.Language.DE);
        else if (Locale.getDefault().getLanguage().equals("ru"))
            setLangugeForNewsInPreferences(NewsUtils.Language.RU);
        else if (Locale.getDefault().getLanguage().equals("es"))
            setLangugeForNewsInPreferences(NewsUtils.Language.ES);
        else if (Locale.getDefault().getLanguage().equals("it"))
            setLangugeForNewsInPreferences(NewsUtils.Language.IT);
        else if (Locale.getDefault().getLanguage().equals("pt"))
            setLangugeForNewsInPreferences(NewsUtils.Language.PT);
        else if (Locale.getDefault().getLanguage().equals("ja"))
            setLangugeForNewsInPreferences(NewsUtils.Language.JP);
        else
            setLangugeForNewsInPreferences(NewsUtils.Language.EN);
    }

    private void setLangugeForNewsInPreferences(NewsUtils.Language l) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(Consts.PREFS_NEWS_LANGUAGE_NUMBER, l.getValue());
        editor.commit();
    }

    public void changeDataFacadeObject() {
        if (DEBUG) {
            Log.d(TAG, "Called changeDataFacadeObject()");
        }

        // Swaps the entities inside the existing facade rather than creating a new one, so anyone
        // already holding it from getDataFacade sees the new data.
        dataFacade.setEntities(dataManager.getEntities());
    }

    public TournamentProperDataFacade getDataFacade() {

        if (DEBUG) {
            Log.d(TAG, "Called getDataFacade()");
        }

        return dataFacade;
    }

    /**
     * Returns the version of the application.
     *
     * @return the version code, or 0 if the package is not found
     */
    private int getVersion() {
        // Stays 0 when the package lookup fails, which makes the version check in onCreate treat
        // the app as not upgraded.
        int v = 0;

        try {
            v = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return v;
    }

    public DateFunctions getDateFunctions() {
        return dateFunctions;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public void createDatesAndTimeZonesObjects() {
        String timeZoneStr;
        boolean useLocalTime;
        // A stored default marker uses the device zone and its ID as the name. The local marker
        // also uses the device zone but shows the localized local-time label and enables local
        // time. Any other value is treated as a zone ID, for example "Europe/Paris"; an
        // unrecognized ID gives GMT, by TimeZone.getTimeZone's rule.
        timeZoneStr = sharedPreferences.getString(Consts.PREFS_TIME_ZONE, Consts.PREFS_TIME_ZONE_VALUE_DEFAULT);

        if (timeZoneStr.equals(Consts.PREFS_TIME_ZONE_VALUE_DEFAULT)) {
            this.timeZone = TimeZone.getDefault();
            timeZoneName = this.timeZone.getID();
            useLocalTime = false;
        } else if (timeZoneStr.equals(Consts.PREFS_TIME_ZONE_VALUE_LOCAL)) {
            this.timeZone = TimeZone.getDefault();
            timeZoneName = getResources().getString(R.string.prefs_tz_local);
            useLocalTime = true;
        } else {
            this.timeZone = TimeZone.getTimeZone(timeZoneStr); // time zone from preferences
            timeZoneName = this.timeZone.getID();
            useLocalTime = false;
        }

        String dateTypeStr = sharedPreferences.getString(Consts.PREFS_DATE_TYPE,
                DateFunctions.DateType.SHORT.toString());

        // The date type is stored as an enum constant name and defaults to SHORT; valueOf throws
        // IllegalArgumentException if the stored text is not a constant name.
        this.dateFunctions = new DateFunctions(DateFunctions.DateType.valueOf(dateTypeStr), this.timeZone,
                useLocalTime);
    }

    /**
     * Resolves the zone exactly as createDatesAndTimeZonesObjects does but updates the existing
     * dateFunctions in place, so it may only run after that method (onCreate calls it).
     */
    public void setDatesAndTimeZonesObjects() {
        String timeZoneStr;
        boolean useLocalTime;
        timeZoneStr = sharedPreferences.getString(Consts.PREFS_TIME_ZONE, Consts.PREFS_TIME_ZONE_VALUE_DEFAULT);

        if (timeZoneStr.equals(Consts.PREFS_TIME_ZONE_VALUE_DEFAULT)) {
            this.timeZone = TimeZone.getDefault();
            timeZoneName = this.timeZone.getID();
            useLocalTime = false;
        } else if (timeZoneStr.equals(Consts.PREFS_TIME_ZONE_VALUE_LOCAL)) {
            this.timeZone = TimeZone.getDefault();
            timeZoneName = this.getResources().getString(R.string.prefs_tz_local);
            useLocalTime = true;
        } else {
            this.timeZone = TimeZone.getTimeZone(timeZoneStr); // time zone from preferences
            timeZoneName = this.timeZone.getID();
            useLocalTime = false;
        }

        String dateTypeStr = sharedPreferences.getString(Consts.PREFS_DATE_TYPE,
                DateFunctions.DateType.SHORT.toString());

        this.dateFunctions.setDateTypeAndTimeZone(DateFunctions.DateType.valueOf(dateTypeStr), this.timeZone, useLocalTime);
    }

    public Date getLastUpdateDate() throws NoDataException {
        if (DEBUG) {
            Log.d(TAG, "Called getLastUpdateDate()");
        }

        return dataManager.getLastUpdate();
    }

    public boolean showTips() {
        return showTips;
    }

    public boolean isInternetAvailable() {
        if (DEBUG) {
            Log.d(TAG, "Called isInternetAvailable()");
        }

        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable; a network that is still connecting counts as available.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only time zone and date type changes trigger the broadcast; the date objects are not
        // rebuilt here.
        if (key.equals(Consts.PREFS_TIME_ZONE) || key.equals(Consts.PREFS_DATE_TYPE)) {
            sendBroadcast(new Intent(Consts.ACTION_NEW_CONFIGURATION));
        }
    }


    /**
     * Requests data from the server, calling the UI thread handler to perform
     * certain actions upon failure or a successful update.
     *
     * @param UIThreadHandler
     * @param showNetworkMessage
     */
    public void pullAndInsertResults(Handler UIThreadHandler, boolean showNetworkMessage) {
        // Runs on the caller's thread; DataRefreshService calls it from its worker thread with a
        // main-thread handler.
        dataManager.requestDataFromServer(UIThreadHandler, showNetworkMessage);
    }

    public GetMatchesResponse getMatchDetails(List<Match> requestedMatches, Handler UIThreadHandler) {
        return dataManager.requestMatchDetails(requestedMatches, UIThreadHandler);
    }

}
