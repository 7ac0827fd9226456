package com.dorbenex.football.euro.bookmarkdialog;

import com.dorbenex.football.euro.TabType;

import java.util.List;

/**
 * What the bookmark dialogs hand their choices to
 */
public interface BookmarkDialogsSupporter {

    void openMainBookmarkDialog();

    /**
     * A tab kind chosen in the main bookmark dialog.
     */
    void handleClick(TabType type);

    /**
     * name is the team or group name for those tab types, otherwise null.
     */
    void addTab(TabType type, String name);

    /**
     * Positions in the list of removable tabs.
     */
    void removeTabsAtPos(List<Integer> positionsToRemove);
}
