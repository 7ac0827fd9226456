package com.dorbenex.football.euro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;

import com.dorbenex.football.StubServersProcess;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device's part for the app under test: starts the stub servers, launches the main
 * screen from the launcher intent, and runs the services the app starts.
 */
public final class AppDriver {

    private AppDriver() {
    }

    public static ActivityController<MainFragmentActivity> launch() throws Exception {
        StubServersProcess.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainFragmentActivity.class.getName());
        return Robolectric.buildActivity(MainFragmentActivity.class, launcher).setup();
    }

    /**
     * Launches the main screen and runs the refresh it starts, so the app holds the server's data.
     */
    public static MainFragmentActivity launchWithData() throws Exception {
        MainFragmentActivity activity = launch().get();
        runStartedServices();
        return activity;
    }

    /**
     * Clicks the view as a user does and gives the intent of the activity it started.
     */
    public static Intent clickForIntent(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Chooses, in the dialog on show, the first item whose text starts with the label.
     */
    public static void chooseInDialog(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).toString().startsWith(label)) {
                shadowOf(dialog).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No " + label + " in the dialog");
    }

    /**
     * The fragment of the page on show; the pager keeps the pages beside it too.
     */
    public static Fragment shownFragment(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded() && fragment.getUserVisibleHint()
                    && !(fragment instanceof DialogFragment)) {
                return fragment;
            }
        }
        throw new AssertionError("No page on show");
    }

    /**
     * Runs each service started since the last call, on this thread, then delivers what they
     * posted to the main thread.
     */
    public static void runStartedServices() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            DataRefreshService service = Robolectric.buildIntentService(DataRefreshService.class, intent).create().get();
            service.onHandleIntent(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
