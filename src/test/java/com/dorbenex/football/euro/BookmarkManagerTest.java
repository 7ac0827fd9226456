/*
 * Drives the main screen through its bookmark dialogs with Robolectric and checks the action bar
 * tabs and the stored tab list. A dialog or click only takes effect once the main looper is idled,
 * so each step that opens a dialog or posts work is followed by an idle before the next dialog is
 * read. Tabs are saved in the default shared preferences under tabListProperTournament as
 * semicolon-separated TYPE:name entries. A fresh launch rebuilds them after Home and the plus-sign
 * tab.
 */
package com.dorbenex.football.euro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.dorbenex.football.euro.tab.ModelListFragment;
import com.dorbenex.football.euro.util.Consts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarkManagerTest {

    @Test
    public void tabsAddedThroughTheDialogsAreSelectedAndRestoredAtTheNextStart() throws Exception {
        ActivityController<MainFragmentActivity> controller = AppDriver.launch();
        ActionBar actionBar = controller.get().getSupportActionBar();

        // Tab 1 is the plus-sign tab; selecting it opens the first bookmark dialog, which only
        // shows once the looper runs.
        actionBar.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The first choice picks the kind of tab and the second its subject, so each added tab
        // takes two dialogs; the new tab is then selected at once.
        AppDriver.chooseInDialog("Team matches");
        AppDriver.chooseInDialog("Poland");
        assertEquals("Poland", actionBar.getSelectedTab().getText());

        // The add/remove button leads into the same dialogs as the plus-sign tab.
        controller.get().findViewById(R.id.addRemoveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.chooseInDialog("Round");
        AppDriver.chooseInDialog("Quarter-finals");
        assertEquals("Quarter-finals", actionBar.getSelectedTab().getText());

        // Destroying the activity and launching a new one checks that the tabs come back from
        // preferences: Home, plus, then the two added tabs in the order they were added, four in
        // all.
        controller.pause().stop().destroy();
        ActionBar restored = AppDriver.launch().get().getSupportActionBar();
        assertEquals(4, restored.getTabCount());
        assertEquals("Poland", restored.getTabAt(2).getText());
        assertEquals("Quarter-finals", restored.getTabAt(3).getText());
    }

    @Test
    public void removedTabsGoAndStayGone() throws Exception {
        // Seeds three saved tabs, so the launch shows Home, plus, all matches, Group C and Wales
        // at indices 0 to 4.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("tabListProperTournament", "ALL_MATCHES:;ONE_GROUP_STANDINGS_AND_MATCHES:C;TEAM_MATCHES:Wales")
                .commit();
        MainFragmentActivity activity = AppDriver.launch().get();
        assertEquals("Group C", activity.getSupportActionBar().getTabAt(3).getText());
        // Wales is selected and then removed, which checks where the selection moves.
        activity.getSupportActionBar().getTabAt(4).select();

        shadowOf(activity).clickMenuItem(R.id.menu_add_remove_tabs);
        shadowOf(Looper.getMainLooper()).idle();
        // The remove dialog lists the saved tabs in order, so items 0 and 2 are all matches and
        // Wales.
        AppDriver.chooseInDialog("Remove tabs");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);
        shadowOf(dialog).clickOnItem(2);
        // The positive button applies the checked removals together.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Five tabs minus two leaves three: Group C moves from index 3 to 2, takes the selection
        // from the removed Wales tab, and is the only entry left in the preference.
        assertEquals(3, activity.getSupportActionBar().getTabCount());
        assertEquals("Group C", activity.getSupportActionBar().getTabAt(2).getText());
        assertEquals("Group C", activity.getSupportActionBar().getSelectedTab().getText());
        assertEquals("ONE_GROUP_STANDINGS_AND_MATCHES:C",
                PreferenceManager.getDefaultSharedPreferences(activity).getString("tabListProperTournament", null));
    }

    @Test
    public void aTeamRowAsksToAddItsTabOrSelectsIt() throws Exception {
        MainFragmentActivity activity = AppDriver.launchWithData();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Adds the all-groups tab, which becomes tab 2 and is selected.
        AppDriver.chooseInDialog("All groups");

        ListView groups = (ListView) ((ModelListFragment) AppDriver.shownFragment(activity)).getView().findViewById(R.id.listLV);
        // France has no tab yet, so the click asks whether to add it.
        clickFirstTeamRow(groups);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Add the tab France?", shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming adds France as tab 3 and selects it: Home, plus, all groups and France make
        // four.
        assertEquals("France", actionBar.getSelectedTab().getText());
        assertEquals(4, actionBar.getTabCount());

        // With the France tab already present, a second click on its row only selects that tab and
        // the count stays four.
        actionBar.getTabAt(0).select();
        clickFirstTeamRow(groups);
        assertEquals("France", actionBar.getSelectedTab().getText());
        assertEquals(4, actionBar.getTabCount());

        // Another app's broadcast does not reach the receiver.
        actionBar.getTabAt(0).select();
        // Registers another package so that a context for it can be created; the broadcast carries
        // the same action and extras that PrefsActivityTest sends from the app's own context to
        // add France.
        PackageInfo otherApp = new PackageInfo();
        otherApp.packageName = "com.example.other";
        shadowOf(activity.getPackageManager()).installPackage(otherApp);
        activity.createPackageContext(otherApp.packageName, 0).sendBroadcast(new Intent(Consts.ACTION_ADD_TAB)
                .putExtra(Consts.PARAM_TAB_TYPE, TabType.TEAM_MATCHES).putExtra(Consts.PARAM_DEFINING_NAME, "France"));
        shadowOf(Looper.getMainLooper()).idle();
        // Home stays selected at index 0, so the broadcast switched no tab.
        assertEquals(0, actionBar.getSelectedNavigationIndex());
    }

    /**
     * Clicks France's row in the group A table, as a user taps it.
     */
    private static void clickFirstTeamRow(ListView groups) {
        // getView with no view to reuse builds the group A table, the first row of the all-groups
        // list.
        android.view.ViewGroup table = (android.view.ViewGroup) groups.getAdapter().getView(0, null, groups);
        // Child 2 of the table is France's row; TournamentTabsTest reads France at the same child
        // index. The idle lets the click's dialog or tab change take effect.
        table.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
