/*
 * Background service that refreshes data from the server. Each handled intent calls the
 * application's pullAndInsertResults on the worker thread, passing a main-thread Handler and
 * whether to show a network message. onStartCommand runs on the main thread and marks intents that
 * arrive after one was accepted as no-action, so refreshes do not pile up.
 */
package com.dorbenex.football.euro;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.dorbenex.football.euro.util.Consts;

/**
 * Service class for refreshing data from server
 */
public class DataRefreshService extends IntentService {

    private static final boolean DEBUG = false;
    public static final String TAG = "ResultRefreshService";

    private FootballApp application;

    private Handler handler;

    private boolean processing = false;

    public DataRefreshService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        application = (FootballApp) getApplication();
        // onCreate runs on the main thread, so this handler posts to the main looper even though
        // onHandleIntent runs on a worker thread.
        handler = new Handler();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (DEBUG) {
            Log.d(TAG, "Called startService: ResultRefreshService");
        }

        if (processing) {
            /*
             * Don't stack up service intents, but just take the first one.
             */

            intent.setAction(Consts.NO_ACTION);
            if (DEBUG) {
                Log.d(TAG, "IntentService already has an intent in the queue.");
            }
        }
        processing = true;

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!Consts.NO_ACTION.equals(intent.getAction())) {
            boolean showNetworkMessage = IntentUtils.shouldShowNetworkMessage(intent);
            application.pullAndInsertResults(handler, showNetworkMessage);
        } else {
            if (DEBUG) {
                Log.d(TAG, "ServiceIntent not handled: ACTION_NO_ACTION");
            }
        }
    }
}
