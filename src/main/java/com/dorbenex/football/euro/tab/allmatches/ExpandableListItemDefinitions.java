/*
 * Defines the shared contract for group rows in the all-matches expandable list, and a row-type
 * enum whose ordinals give each row's type number.
 */
package com.dorbenex.football.euro.tab.allmatches;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.format.DateTimeFormatter;

/**
 * Definitions of the row types used in the all matches expandable list.
 */
public class ExpandableListItemDefinitions {

    /**
     * Rows report their type as an int; HeaderGroupItem returns the ordinal of its GroupRowType
     * constant.
     */
    public static interface GroupItem {
        public int getGroupType();

        public int getChildrenCount();

        public View getGroupView(LayoutInflater groupInflater, DateTimeFormatter dateTimeFormatter,
                int[] matchesCountAux, int currentGroupPosition, boolean currentGroupExpanded, View currentGroupView,
                ViewGroup parentViewGroup);
    }

    /**
     * Reordering these constants changes the type numbers that getGroupType returns.
     */
    public static enum GroupRowType {
        HEADER_GROUP_ITEM, EXPANDABLE_GROUP_ITEM
    }
}
