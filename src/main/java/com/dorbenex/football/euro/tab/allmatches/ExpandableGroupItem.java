/*
 * Holds one day and that day's matches, which AllMatchesFragment appends through the list
 * getMatchWrappers returns; the child count is read from that list. It reports its row type as the
 * ordinal of EXPANDABLE_GROUP_ITEM and draws its row by reusing or inflating the day row layout,
 * then filling in the formatted day and the match count.
 */
package com.dorbenex.football.euro.tab.allmatches;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.data.model.MatchWrapper;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing an expandable row: one day, whose children are that day's matches.
 */
public class ExpandableGroupItem implements ExpandableListItemDefinitions.GroupItem {
    private static final boolean DEBUG = false;
    private static final String TAG = "ExpandableGroupItem";

    private final LocalDate day;
    /**
     * getMatchWrappers returns this list itself, so matches added by the caller show in the child
     * count and the row.
     */
    private final List<MatchWrapper> matchWrappers = new ArrayList<MatchWrapper>();

    public ExpandableGroupItem(final LocalDate day) {
        this.day = day;
    }

    public LocalDate getDay() {
        return day;
    }

    public List<MatchWrapper> getMatchWrappers() {
        return matchWrappers;
    }

    @Override
    public int getGroupType() {
        // The adapter counts group types from GroupRowType's values, so this ordinal is always a
        // valid type.
        return ExpandableListItemDefinitions.GroupRowType.EXPANDABLE_GROUP_ITEM.ordinal();
    }

    @Override
    public int getChildrenCount() {
        return matchWrappers.size();
    }

    /**
     * Shows the day and its number of matches; matchesCountAux is not needed for that.
     */
    @Override
    public View getGroupView(final LayoutInflater groupInflater, final DateTimeFormatter dateTimeFormatter,
                             final int[] matchesCountAux,
                             final int currentGroupPosition, final boolean currentGroupExpanded,
                             final View currentGroupView, final ViewGroup parentViewGroup) {
        View rowView = currentGroupView;
        // The list hands back a recycled view only of this row type, so it already has the day and
        // count fields.
        if (rowView == null) {
            rowView = groupInflater.inflate(R.layout.tab_all_matches_group_item_expandable_list, parentViewGroup,
                    false);
        }
        ((TextView) rowView.findViewById(R.id.dayTV)).setText(dateTimeFormatter.print(day));
        ((TextView) rowView.findViewById(R.id.matchesCountTV)).setText(String.valueOf(matchWrappers.size()));
        return rowView;
    }
}
