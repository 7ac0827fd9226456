/*
 * Opens the match details screen the way a user would, from a group A match row, and checks the
 * lineups, substitutes, events, state message and reload timer. The details load on a background
 * thread, so waitFor polls with real sleeps and idles the main looper until the views fill.
 * Reloads are detected by clearing the lineups layout and waiting for rows to reappear. Match 1
 * has details; match 2 has none.
 */
package com.dorbenex.football.euro.matchdetails;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenex.football.euro.AppDriver;
import com.dorbenex.football.euro.MainFragmentActivity;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.data.model.MatchWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailsActivityTest {

    @Test
    public void showsLineupsWithEventsAndSavesTheServersInterval() throws Exception {
        // Match 1 is France's 2 : 1 match at Saint-Denis; waitForRows returns once the lineup rows
        // have arrived.
        MatchDetailsActivity activity = openMatchOfGroupA(1);
        ViewGroup lineups = waitForRows(activity, R.id.lineupsLayout);
        View root = activity.findViewById(R.id.layoutRoot);

        assertEquals("France", text(root, R.id.teamName1TV));
        assertEquals("2 : 1", text(root, R.id.finalTimeScoreTV));
        assertEquals("Saint-Denis", text(root, R.id.venueTV));
        // Eleven starter rows, each with a column per team: player1TV and events1TV for one side,
        // player2TV and events2TV for the other.
        assertEquals(11, lineups.getChildCount());
        assertEquals("1 Hugo Lloris", text(lineups.getChildAt(0), R.id.player1TV));
        // A player's events are joined with commas, and stoppage time is written as 90+2'.
        assertEquals("Goal 89', Off 90+2'", text(lineups.getChildAt(10), R.id.events1TV));
        assertEquals("Penalty goal 65', Off 84'", text(lineups.getChildAt(10), R.id.events2TV));
        assertEquals("Yellow card 31'", text(lineups.getChildAt(9), R.id.events2TV));
        ViewGroup substitutes = (ViewGroup) activity.findViewById(R.id.substitutesLayout);
        // Four substitute rows; the fourth leaves the second team's name empty.
        assertEquals(4, substitutes.getChildCount());
        assertEquals("20 Kingsley Coman", text(substitutes.getChildAt(1), R.id.player1TV));
        assertEquals("On 66'", text(substitutes.getChildAt(1), R.id.events1TV));
        assertEquals("", text(substitutes.getChildAt(3), R.id.player2TV));
        // The state message is hidden once the details load, and the server's 30-second refresh
        // interval is kept in preferences.
        assertEquals(View.GONE, activity.findViewById(R.id.stateTV).getVisibility());
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(activity).getInt(
            "matchDetailsRefreshIntervalInSeconds", 0));
    }

    @Test
    public void showsTheMatchWithoutDetailsAsNotAvailable() throws Exception {
        // Match 2 is Albania's and has no details, so the state text, not rows, marks the end of
        // loading.
        MatchDetailsActivity activity = openMatchOfGroupA(2);
        TextView stateTV = (TextView) activity.findViewById(R.id.stateTV);
        waitFor(() -> stateTV.getVisibility() == View.VISIBLE);
        View root = activity.findViewById(R.id.layoutRoot);

        assertEquals("Details of this match are not available.", stateTV.getText().toString());
        assertEquals("Albania", text(root, R.id.teamName1TV));
        // With no details the lineups title is hidden and no rows are added.
        assertEquals(View.GONE, activity.findViewById(R.id.lineupsTitleTV).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.lineupsLayout)).getChildCount());
    }

    @Test
    public void showsTheMatchWithTheErrorWhenTheServiceIsUnreachable() throws Exception {
        MatchDetailsActivity activity = openMatchOfGroupA(1);
        ViewGroup lineups = waitForRows(activity, R.id.lineupsLayout);
        // Going offline after a good load makes the next refresh fail.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TextView stateTV = (TextView) activity.findViewById(R.id.stateTV);

        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_match_details_refresh));
        waitFor(() -> stateTV.getVisibility() == View.VISIBLE);

        // The failure message shows while the match header stays visible and the earlier lineup
        // rows are gone.
        assertEquals("Could not load the match details.", stateTV.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.matchLayout).getVisibility());
        assertEquals("France", text(activity.findViewById(R.id.layoutRoot), R.id.teamName1TV));
        assertEquals(0, lineups.getChildCount());
    }

    @Test
    public void reloadsFromTheRefreshMenuAndAtTheSavedInterval() throws Exception {
        MatchDetailsActivity activity = openMatchOfGroupA(1);
        ViewGroup lineups = waitForRows(activity, R.id.lineupsLayout);

        // Emptying the layout first makes new rows proof of a reload.
        lineups.removeAllViews();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_match_details_refresh));
        waitForRows(activity, R.id.lineupsLayout);

        lineups.removeAllViews();
        // 29 seconds of looper time must not reload; one more second reaches the 30-second
        // interval from the server, and the rows return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, lineups.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForRows(activity, R.id.lineupsLayout);
    }

    /**
     * From the app's start: adds the tab of group A through the bookmark dialogs, clicks the row of
     * the match with the given number and opens the screen that the click starts.
     */
    private static MatchDetailsActivity openMatchOfGroupA(final long matchId) throws Exception {
        // Answers the two add dialogs by position, 1 then 0, idling after each so that the next
        // dialog exists.
        MainFragmentActivity main = AppDriver.launchWithData();
        main.findViewById(R.id.addRemoveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The new tab's list is searched by match id, and rows that are not MatchWrapper are
        // skipped.
        ListView listView = (ListView) main.findViewById(R.id.listLV);
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            if (row instanceof MatchWrapper && ((MatchWrapper) row).getMatch().getId() == matchId) {
                // A fresh row view is clicked, and its click starts the details activity.
                adapter.getView(i, null, listView).performClick();
            }
        }
        // Robolectric only records the started intent, so it is used to build the details
        // activity.
        return Robolectric.buildActivity(MatchDetailsActivity.class, shadowOf(main).getNextStartedActivity())
            .setup().get();
    }

    private static ViewGroup waitForRows(final MatchDetailsActivity activity, final int layoutId) throws Exception {
        ViewGroup layout = (ViewGroup) activity.findViewById(layoutId);
        waitFor(() -> layout.getChildCount() > 0);
        return layout;
    }

    /**
     * Runs the main looper until the loader's background work has been delivered.
     */
    private static void waitFor(final java.util.function.BooleanSupplier condition) throws Exception {
        // The wait is bounded at twenty seconds of wall time, after which the assertion fails the
        // test.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The real sleep lets the background thread progress; the idle then runs whatever it
            // posted to the main thread.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(final View parent, final int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
