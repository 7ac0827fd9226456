/*
 * Manages the tabs (bookmarks) of a view pager and the dialogs used to add or remove them. It
 * builds a TabsAdapter and passes itself in as the dialog supporter, so dialogs and the adapter
 * call back into handleClick, addTab and removeTabsAtPos. init must be called after construction
 * to put the fixed tabs in place and restore saved ones. Each change to the tab set is followed by
 * saving the tabs to preferences, so the next restore sees the same tabs.
 */
package com.dorbenex.football.euro;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dorbenex.football.euro.bookmarkdialog.AddTabDialog;
import com.dorbenex.football.euro.bookmarkdialog.BookmarkDialogsSupporter;
import com.dorbenex.football.euro.bookmarkdialog.GroupSingleChoiceListDialog;
import com.dorbenex.football.euro.bookmarkdialog.MainBookmarkSingleChoiceListDialog;
import com.dorbenex.football.euro.bookmarkdialog.RemoveTabsMultiChoiceListDialog;
import com.dorbenex.football.euro.bookmarkdialog.RoundSingleChoiceListDialog;
import com.dorbenex.football.euro.bookmarkdialog.TeamSingleChoiceListDialog;
import com.dorbenex.football.euro.data.GeneratedModelsHolder;
import com.dorbenex.football.euro.data.model.comparator.TeamObjectComparator;
import com.dorbenex.football.euro.data.model.object.ObjectMaps;
import com.dorbenex.football.euro.data.model.object.TeamObject;
import com.dorbenex.football.euro.tab.TabsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class managing bookmarks (their choosing and display)
 */
public class BookmarkManager implements BookmarkDialogsSupporter {

    private static final boolean DEBUG = false;
    public static final String TAG = "BookmarkManager";

    private TabsAdapter tabsAdapter;
    private FragmentManager fragmentManager;
    private LayoutInflater layoutInflater;
    private List<TeamObject> sortedTeamObjectsList;
    private Resources resources;
    /**
     * Shared singleton of object maps; the team list and the group list for the dialogs are taken
     * from it.
     */
    private ObjectMaps objectsMaps = ObjectMaps.getInstance();


    public BookmarkManager(SherlockFragmentActivity activity, ViewPager vp,
                           GeneratedModelsHolder models) {
        tabsAdapter = new TabsAdapter(activity, this, vp, models);
        fragmentManager = activity.getSupportFragmentManager();
        layoutInflater = LayoutInflater.from(activity);
        resources = activity.getResources();

        // Copies the team values into a new list before sorting, so the sorted order is kept here
        // and handed to the team dialog on each TEAM_MATCHES click. The list is built only once,
        // in this constructor.
        sortedTeamObjectsList = new ArrayList<TeamObject>(objectsMaps.valuesForTeams());
        Collections.sort(sortedTeamObjectsList, new TeamObjectComparator(activity.getResources()));

    }

    /**
     * The home tab and the plus-sign tab are added first, so they are in place before the saved
     * tabs are restored.
     */
    public void init() {
        tabsAdapter.addStaticTab(TabType.STATIC_TAB_HOME);
        tabsAdapter.addPlusSignTab();
        tabsAdapter.restoreTabsFromPreferences();
    }

    /*
     * Implementation of BookmarkDialogsSupporter methods
     */

    /* (non-Javadoc)
     * @see com.dorbenex.football.euro.bookmarkdialog.BookmarkDialogsSupporter#openMainBookmarkDialog()
     */
    @Override
    public void openMainBookmarkDialog() {
        new MainBookmarkSingleChoiceListDialog(layoutInflater, this)
                .show(fragmentManager, "dialog_fragment_add_remove_tabs");
    }

    /* (non-Javadoc)
     * @see com.dorbenex.football.euro.bookmarkdialog.BookmarkDialogsSupporter#handleClick(com.dorbenex.football.euro.TabType)
     */
    @Override
    public void handleClick(TabType type) {
        // Tab types that need a further choice (a team, a group, a round, or the tabs to remove)
        // open a second dialog. Every other type goes straight to addTab with a null name.
        switch (type) {
            case TEAM_MATCHES:
                new TeamSingleChoiceListDialog(layoutInflater, this, sortedTeamObjectsList)
                        .show(fragmentManager, "dialog_fragment_teams");
                break;
            case ONE_GROUP_STANDINGS_AND_MATCHES:
                new GroupSingleChoiceListDialog(layoutInflater, this,
                        objectsMaps.getDialogGroupObjectSortedList()).show(fragmentManager,
                        "dialog_fragment_one_group");
                break;
            case ROUND:
                new RoundSingleChoiceListDialog(layoutInflater, this)
                        .show(fragmentManager, "dialog_frament_round");
                break;
            case REMOVE_TABS:
                new RemoveTabsMultiChoiceListDialog(this, tabsAdapter.getTabNames()).show(
                        fragmentManager, "dialog_fragment_remove_tabs");
                break;
            default:
                addTab(type, null);
        }
    }

    /* (non-Javadoc)
     * @see com.dorbenex.football.euro.bookmarkdialog.BookmarkDialogsSupporter#addTab(com.dorbenex.football.euro.TabType, java.lang.String)
     */
    @Override
    public void addTab(TabType type, String name) {
        // The new tab is selected, and the full tab list is saved right after it is added, so the
        // next restore brings it back.
        tabsAdapter.addTab(type, name, false);
        tabsAdapter.setLastTabSelected();
        tabsAdapter.saveTabsToPreferences();
    }

    /* (non-Javadoc)
     * @see com.dorbenex.football.euro.bookmarkdialog.BookmarkDialogsSupporter#removeTabsAtPos(java.util.List)
     */
    @Override
    public void removeTabsAtPos(List<Integer> positionsToRemove) {
        // Passes all the positions in one call, then saves once afterwards.
        tabsAdapter.removeTabAtPos(positionsToRemove);
        tabsAdapter.saveTabsToPreferences();
    }

    /**
     * containsTab returns a negative value when no tab with this type and defining name exists; in
     * that case a dialog for adding it is shown. Otherwise the existing tab at the returned
     * position is selected, so this path never adds a duplicate.
     */
    public void handleAddTabAction(TabType tabType, String definingName) {
        int pos = tabsAdapter.containsTab(tabType, definingName);
        if (pos < 0) {
            /*
             * tab does not exists, creat a new one
             */

            new AddTabDialog(tabType, definingName, resources, this).show(fragmentManager,
                    "dialog_fragment_add_tab_action");
        } else {
            /*
             * the tab already is among available tabs, show it
             */

            tabsAdapter.setTabToBeSelected(pos);
        }
    }

}
