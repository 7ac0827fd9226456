package com.dorbenex.football.euro.matchdetails;

import android.content.Context;

// SKELETON: to be written
public class RefreshScheduler {

    public RefreshScheduler(Context context) {
    }

    public void schedulePeriodicRefresh() {
    }

    public void cancelScheduledRefresh() {
    }

    public void setIntervalAndSaveToPreferences(int intervalInSeconds) {
    }
}
