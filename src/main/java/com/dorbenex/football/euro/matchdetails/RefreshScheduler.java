package com.dorbenex.football.euro.matchdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dorbenex.football.euro.util.Consts;

/**
 * Sends the REFRESH_MATCH_DETAILS broadcast, which MatchDetailsLoader listens for, every interval
 * while scheduled. The interval is the one saved in MatchDetailsRefreshIntervalInSecondsPreference.
 */
public class RefreshScheduler {

    private static final boolean DEBUG = false;

    private static final String TAG = "RefreshScheduler";

    private final Context context;

    private final MatchDetailsRefreshIntervalInSecondsPreference intervalPreference;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean scheduled = false;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            context.sendBroadcast(new Intent(Consts.ACTION_REFRESH_MATCH_DETAILS));
            handler.postDelayed(this, intervalPreference.read() * 1000L);
        }
    };

    public RefreshScheduler(final Context context) {
        this.context = context;
        intervalPreference = new MatchDetailsRefreshIntervalInSecondsPreference(context);
    }

    /**
     * The first broadcast goes one interval from now; a schedule already running starts over.
     */
    public void schedulePeriodicRefresh() {
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, intervalPreference.read() * 1000L);
        scheduled = true;
    }

    public void cancelScheduledRefresh() {
        handler.removeCallbacks(refresh);
        scheduled = false;
    }

    /**
     * Saves the interval, and schedules again with it when a refresh is scheduled.
     */
    public void setIntervalAndSaveToPreferences(final int intervalInSeconds) {
        intervalPreference.write(intervalInSeconds);
        if (scheduled) {
            schedulePeriodicRefresh();
        }
    }
}
