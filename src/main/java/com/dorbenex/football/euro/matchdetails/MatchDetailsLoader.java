package com.dorbenex.football.euro.matchdetails;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.dorbenex.football.common.service.model.GetMatchesResponse;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.euro.FootballApp;
import com.dorbenex.football.euro.data.TournamentProperDataFacade;
import com.dorbenex.football.euro.data.model.MatchWrapper;
import com.dorbenex.football.euro.util.Consts;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a MatchDetailsModel on a background thread and caches the last result. It reloads when the
 * refresh broadcast arrives. The receiver stays registered from the first start until reset.
 */
public class MatchDetailsLoader extends AsyncTaskLoader<MatchDetailsModel> {

    private static final boolean DEBUG = false;

    private static final String TAG = "MatchDetailsLoader";

    private TournamentProperDataFacade dataFacade;

    private FootballApp application;

    private Bundle argsBundle;

    private MatchDetailsModel matchDetailsModel;

    private ModelChangeReceiver modelChangeReceiver;

    private Handler handler;

    public MatchDetailsLoader(final Activity activity, final Bundle args) {
        // Keeps the application context rather than the activity.
        super(activity.getApplicationContext());
        application = (FootballApp) activity.getApplication();
        argsBundle = args;
        dataFacade = application.getDataFacade();
        // The Handler binds to the looper of the thread that constructs the loader. It is passed
        // on to getMatchDetails.
        handler = new Handler();
    }

    @Override
    public MatchDetailsModel loadInBackground() {
        // get params
        long matchId = argsBundle.getLong(Consts.PARAM_MATCH_ID);
        MatchDetailsModel model;
        // With no local data, the model gets hasData false and no interval, so the activity keeps
        // its saved interval.
        if (!dataFacade.hasData()) {
            // there is no data in local db, return empty model and nothing needs to be refreshed
            model = new MatchDetailsModel();
        } else {
            try {
                // 1. get match wrapper from local db
                final MatchWrapper matchWrapperFromLocalDb = dataFacade.getMatchWrapperForId(matchId);
                Match matchFromLocalDb = matchWrapperFromLocalDb.getMatch();
                // The server is not asked when details are not flagged as available:
                // areDetailsAvailable false, error false.
                if (!matchFromLocalDb.areDetailsAvailable()) {
                    model = new MatchDetailsModel(matchWrapperFromLocalDb, false, false);
                } else {
                    // 2. get match details from server
                    ArrayList<Match> requestedMatches = new ArrayList<Match>();
                    requestedMatches.add(matchFromLocalDb);
                    GetMatchesResponse response = application.getMatchDetails(requestedMatches, handler);
                    List<Match> matches = response == null ? null : response.getMatches();
                    // A null response (offline or a failed call), or a null or empty list, is
                    // treated as a failed detail fetch. The local match is still shown, with error
                    // true.
                    if (matches == null || matches.size() == 0) {
                        // 3. match detail was not available
                        model = new MatchDetailsModel(matchWrapperFromLocalDb, false, true);
                    } else {
                        // 4. some details were returned by server, use them
                        Match match = matches.get(0);
                        // Only the first returned match is used. This is the only path that
                        // attaches a refresh interval.
                        model = new MatchDetailsModel(matchWrapperFromLocalDb.withMatch(match), true, false)
                            .withMatchDetailsIntervalInSeconds(getMatchDetailsRefreshIntervalInSeconds(response));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "exception", e);
                // Any other failure, including a missing match for this id, yields the same empty
                // model as having no local data.
                model = new MatchDetailsModel(); // match detail could not be loaded
            }
        }
        return model;
    }

    private Integer getMatchDetailsRefreshIntervalInSeconds(final GetMatchesResponse response) {
        // A response without configuration gives a null interval, which the activity ignores.
        return response.getConfiguration() != null ? Integer.valueOf(response.getConfiguration()
            .getMatchDetailsRefreshIntervalInSeconds()) : null;
    }

    @Override
    public void deliverResult(final MatchDetailsModel matchDetailsModel) {
        // Results arriving after reset are released and never delivered.
        if (isReset()) {
            onReleaseResources(matchDetailsModel);
        } else {
            // Hold a reference to the old data so it doesn't get garbage collected.
            // We must protect it until the new data has been delivered.
            MatchDetailsModel oldData = this.matchDetailsModel;
            this.matchDetailsModel = matchDetailsModel;
            if (isStarted()) {
                // If the Loader is in a started state, deliver the results to the
                // client. The superclass method does this for us.
                super.deliverResult(matchDetailsModel);
            }
            // Invalidate the old data as we don't need it any more.
            if (oldData != null && oldData != matchDetailsModel) {
                // The old model is released only after the new one has been delivered, and never
                // when it is the same instance.
                onReleaseResources(oldData);
            }
        }
    }

    @Override
    protected void onStartLoading() {
        if (matchDetailsModel != null) {
            deliverResult(matchDetailsModel);
        }
        // Registration happens once, on the first start, and is undone only in onReset. A
        // broadcast while stopped is remembered as a content change.
        if (modelChangeReceiver == null) {
            modelChangeReceiver = new ModelChangeReceiver();
            getContext().registerReceiver(modelChangeReceiver, new IntentFilter(Consts.ACTION_REFRESH_MATCH_DETAILS));
        }
        // This reloads when a broadcast arrived while stopped, or when nothing has been loaded
        // yet.
        if (takeContentChanged() || matchDetailsModel == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        // The API documentation says that calling this method causes the
        // loader to call onCanceled(Object).
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Ensure the loader is stopped
        onStopLoading();
        // Handle the release of any associated resources here.
        if (matchDetailsModel != null) {
            onReleaseResources(matchDetailsModel);
            matchDetailsModel = null;
        }
        // unregister receiver
        if (modelChangeReceiver != null) {
            getContext().unregisterReceiver(modelChangeReceiver);
            modelChangeReceiver = null;
        }
    }

    @Override
    public void onCanceled(final MatchDetailsModel data) {
        // A task was canceled, now onLoadInBackground() has exited; release
        // any resources associated with it.
        super.onCanceled(data);
        onReleaseResources(data);
    }

    /**
     * Helper method to take care of releasing resources associated with an actively loaded data set.
     */
    protected void onReleaseResources(final MatchDetailsModel data) {
    }

    private class ModelChangeReceiver extends BroadcastReceiver {
        private static final String TAG = "ModelChangeReceiver";

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // This forces a load if the loader is started. Otherwise it sets the flag read by
            // takeContentChanged in onStartLoading.
            onContentChanged();
        }
    }
}
