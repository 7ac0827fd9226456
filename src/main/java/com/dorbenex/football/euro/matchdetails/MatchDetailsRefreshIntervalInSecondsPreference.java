/*
 * Stores the match-details refresh interval, in seconds, in the default shared preferences under a
 * Consts key. read returns 60 until a value has been written.
 */
package com.dorbenex.football.euro.matchdetails;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorbenex.football.euro.util.Consts;

public class MatchDetailsRefreshIntervalInSecondsPreference {

    private static final int DEFAULT_INTERVAL_IN_SECONDS = 60;

    private final SharedPreferences sharedPreferences;

    public MatchDetailsRefreshIntervalInSecondsPreference(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int read() {
        return sharedPreferences.getInt(Consts.PREFS_MATCH_DETAILS_REFRESH_INTERVAL_IN_SECONDS, DEFAULT_INTERVAL_IN_SECONDS);
    }

    public void write(int newRefreshIntervalInSeconds) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(Consts.PREFS_MATCH_DETAILS_REFRESH_INTERVAL_IN_SECONDS, newRefreshIntervalInSeconds);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        edit.commit();
    }
}
