/*
 * Offers the tab kinds a user can add, plus tab removal, and hands the chosen kind to the
 * supporter's handleClick, which decides what follows.
 */
package com.dorbenex.football.euro.bookmarkdialog;

import android.view.LayoutInflater;

import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.TabType;

/**
 * The kinds of tab to add, and the removal of tabs; the chosen kind goes to handleClick.
 */
public class MainBookmarkSingleChoiceListDialog extends SingleChoiceListDialog {

    /**
     * Runs parallel to LABEL_RES_IDS: the same index pairs a kind with its label. For example,
     * position 1 is ONE_GROUP_STANDINGS_AND_MATCHES, labelled bookmark_one_group, so both arrays
     * must keep the same order and length.
     */
    private static final TabType[] TAB_TYPES = { TabType.TEAM_MATCHES, TabType.ONE_GROUP_STANDINGS_AND_MATCHES,
            TabType.ALL_MATCHES, TabType.ALL_GROUPS_STANDINGS, TabType.ROUND, TabType.REMOVE_TABS };

    private static final int[] LABEL_RES_IDS = { R.string.bookmark_team_matches, R.string.bookmark_one_group,
            R.string.tab_name_all_matches, R.string.tab_name_all_groups_standings, R.string.bookmark_round,
            R.string.bookmark_remove_tabs };

    public MainBookmarkSingleChoiceListDialog(LayoutInflater layoutInflater,
            BookmarkDialogsSupporter bookmarkDialogsSupporter) {
        super(layoutInflater, bookmarkDialogsSupporter);
    }

    @Override
    protected int getTitleResId() {
        return R.string.bookmark_main_title;
    }

    @Override
    protected int getCount() {
        // The count comes from TAB_TYPES, so a shorter label array would throw when its missing
        // labels are asked for.
        return TAB_TYPES.length;
    }

    @Override
    protected String getLabel(int position) {
        return getString(LABEL_RES_IDS[position]);
    }

    @Override
    protected void onItemChosen(int position) {
        bookmarkDialogsSupporter.handleClick(TAB_TYPES[position]);
    }
}
