/*
 * Seeds six saved tabs, one of each tournament tab kind, launches the main screen and checks what
 * each tab shows before and after the refresh service delivers data. The saved tabs sit at indices
 * 2 to 7, after Home and the plus sign. The show and list helpers select a tab and read the
 * fragment AppDriver reports as shown, so the activity field must be set first. row builds a fresh
 * row view straight from the adapter.
 */
package com.dorbenex.football.euro.tab;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.dorbenex.football.euro.AppDriver;
import com.dorbenex.football.euro.MainFragmentActivity;
import com.dorbenex.football.euro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TournamentTabsTest {

    /**
     * Set by the test before show and list use it.
     */
    private MainFragmentActivity activity;

    @Test
    public void eachTabKindShowsItsMatchesOrTablesOnceTheDataArrives() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("tabListProperTournament", "ALL_MATCHES:;ALL_GROUPS_STANDINGS:;"
                        + "ONE_GROUP_STANDINGS_AND_MATCHES:B;TEAM_MATCHES:Portugal;ROUND_OF_16_MATCHES:;ROUND_FINAL_MATCH:")
                .commit();
        activity = AppDriver.launch().get();
        View allMatches = show(2);
        // Before the services run, the tab shows its no-data view.
        assertEquals(View.VISIBLE, allMatches.findViewById(R.id.noDataTV).getVisibility());

        AppDriver.runStartedServices();
        assertEquals(View.GONE, allMatches.findViewById(R.id.noDataTV).getVisibility());
        ExpandableListView expandable = (ExpandableListView) allMatches.findViewById(R.id.listLV);
        ExpandableListAdapter days = expandable.getExpandableListAdapter();
        int matches = 0;
        List<String> headers = new ArrayList<String>();
        // Sums the matches under every group and collects the text of those groups that carry a
        // round header.
        for (int i = 0; i < days.getGroupCount(); i++) {
            matches += days.getChildrenCount(i);
            View group = days.getGroupView(i, true, null, expandable);
            if (group.findViewById(R.id.headerTV) != null) {
                headers.add(text(group, R.id.headerTV));
            }
        }
        // 51 matches: 36 in the group stage plus 8, 4, 2 and 1 in the knockout rounds.
        assertEquals(51, matches);
        assertEquals(Arrays.asList("Group stage", "Round of 16", "Quarter-finals", "Semi-finals", "Final"), headers);
        View opening = days.getChildView(1, 0, false, null, expandable);
        assertEquals("France", text(opening, R.id.teamName1TV));
        assertEquals("2 : 1", text(opening, R.id.finalTimeScoreTV));

        ListView allGroups = list(3);
        assertEquals(6, allGroups.getCount());
        ViewGroup groupA = (ViewGroup) row(allGroups, 0);
        assertEquals("A", text(groupA, R.id.tableHeaderTV));
        assertEquals("France", text(groupA.getChildAt(2), R.id.teamTV));
        assertEquals("7", text(groupA.getChildAt(2), R.id.pointsTV));

        ListView groupB = list(4);
        // One standings table plus the group's six matches.
        assertEquals(1 + 6, groupB.getCount());
        assertEquals("Wales", text(((ViewGroup) row(groupB, 0)).getChildAt(2), R.id.teamTV));

        ListView portugal = list(5);
        // Portugal's three group matches, the round of 16 and the quarter-final, which is row 4.
        assertEquals(5, portugal.getCount());
        assertEquals("Quarter-final", text(row(portugal, 4), R.id.roundNameTV));

        ListView roundOf16 = list(6);
        assertEquals(8, roundOf16.getCount());
        View penalties = row(roundOf16, 0);
        // A shoot-out shows the penalty score in the half-time view and the drawn score after
        // extra time in the final-time view, with the aet marker visible.
        assertEquals("4 : 5 p.", text(penalties, R.id.halfTimeScoreTV));
        assertEquals("1:1", text(penalties, R.id.finalTimeScoreTV));
        assertEquals(View.VISIBLE, penalties.findViewById(R.id.aetTV).getVisibility());

        ListView finalMatch = list(7);
        assertEquals(1, finalMatch.getCount());
        // The final has no teams yet: each side is named by the match it comes from, and the score
        // is shown as dashes.
        assertEquals("Winner of match No. 49", text(row(finalMatch, 0), R.id.teamName1TV));
        assertEquals("- : -", text(row(finalMatch, 0), R.id.finalTimeScoreTV));
    }

    private View show(int tab) {
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.getTabAt(tab).select();
        return AppDriver.shownFragment(activity).getView();
    }

    private ListView list(int tab) {
        return (ListView) show(tab).findViewById(R.id.listLV);
    }

    private static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter build a new row each time.
        return adapter.getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
