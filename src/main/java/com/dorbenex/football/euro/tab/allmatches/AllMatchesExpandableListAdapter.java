/*
 * Serves a flat list of GroupItems to an ExpandableListView: each item draws its own group row,
 * and children are read from ExpandableGroupItem rows. The constructor fills matchesCountAux once
 * from the items' child counts, and getChildView adds a child's position to it to get the match's
 * place in the whole list for MatchView. Ids are positions and reported as not stable.
 */
package com.dorbenex.football.euro.tab.allmatches;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dorbenex.football.euro.FootballApp;
import com.dorbenex.football.euro.data.model.MatchWrapper;
import com.dorbenex.football.euro.view.MatchView;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;

/**
 * Adapter of the all matches list: header rows and day rows, whose children are match rows. Match
 * rows alternate their backgrounds over the whole list, counted through matchesCountAux, which
 * holds for each group the number of matches in the groups before it.
 */
public class AllMatchesExpandableListAdapter extends BaseExpandableListAdapter {

    private final Activity activity;
    private final LayoutInflater layoutInflater;
    private final List<ExpandableListItemDefinitions.GroupItem> groupItems;
    private final DateTimeFormatter dateTimeFormatter = DateTimeFormat.fullDate();
    private final int[] matchesCountAux;

    public AllMatchesExpandableListAdapter(Activity activity, List<ExpandableListItemDefinitions.GroupItem> groupItems) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        this.groupItems = groupItems;
        matchesCountAux = new int[groupItems.size()];
        for (int i = 1; i < groupItems.size(); i++) {
            // Running sums of the earlier groups' child counts; e.g. counts 0 (a header), 3 and 2
            // give [0, 0, 3], so the third group's second child is match 3 + 1 = 4 of the list.
            matchesCountAux[i] = matchesCountAux[i - 1] + groupItems.get(i - 1).getChildrenCount();
        }
    }

    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupItems.get(groupPosition).getChildrenCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    @Override
    public MatchWrapper getChild(int groupPosition, int childPosition) {
        // The cast expects only ExpandableGroupItem rows to report children.
        return ((ExpandableGroupItem) groupItems.get(groupPosition)).getMatchWrappers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change whenever the list is rebuilt.
        return false;
    }

    @Override
    public int getGroupTypeCount() {
        // Group types are ordinals of GroupRowType, so counting its values keeps every type within
        // range.
        return ExpandableListItemDefinitions.GroupRowType.values().length;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return groupItems.get(groupPosition).getGroupType();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groupItems.get(groupPosition).getGroupView(layoutInflater, dateTimeFormatter, matchesCountAux,
                groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        return new MatchView(getChild(groupPosition, childPosition), convertView, layoutInflater,
                activity.getResources(), ((FootballApp) activity.getApplication()).getDateFunctions(), activity,
                matchesCountAux[groupPosition] + childPosition, childPosition == 0).getView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
