/*
 * Adapts a mixed list of rows for a ListView: a GroupWrapper row is drawn by GroupView, and every
 * other row is cast to MatchWrapper and drawn by MatchView. The list is kept as given, so getCount
 * and getItem read it directly and item ids are positions. For a match row, getView compares its
 * day with the previous row's day, both through getDay, to tell MatchView whether the row starts a
 * new day.
 */
package com.dorbenex.football.euro.tab;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorbenex.football.common.service.model.basic.DateTimeTO;
import com.dorbenex.football.euro.FootballApp;
import com.dorbenex.football.euro.data.DateFunctions;
import com.dorbenex.football.euro.data.model.GroupWrapper;
import com.dorbenex.football.euro.data.model.MatchWrapper;
import com.dorbenex.football.euro.view.GroupView;
import com.dorbenex.football.euro.view.MatchView;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Rows of a tournament tab: a GroupWrapper shows as a group table, a MatchWrapper as a match row
 * with its top line strong on the first match of a day.
 */
public class TabRowsAdapter extends BaseAdapter {

    private final Activity activity;
    private final LayoutInflater layoutInflater;
    private final DateFunctions dateFunctions;
    private final List<?> rows;

    public TabRowsAdapter(Activity activity, List<?> rows) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        // The date functions are fetched once from the application; getView uses them through
        // getDay to turn each match time into a day.
        this.dateFunctions = ((FootballApp) activity.getApplication()).getDateFunctions();
        this.rows = rows;
    }

    /**
     * The calendar day of a match in the chosen time zone.
     */
    public static LocalDate getDay(DateTimeTO dateTimeTO, DateFunctions dateFunctions) {
        // A DateTimeTO with a full date-time is converted through dateFunctions; one without it
        // gives its stored local date unchanged.
        return dateTimeTO.hasDateTime() ? dateFunctions.convertDateTimetoLocalDate(dateTimeTO.getDateTime())
                : dateTimeTO.getLocalDate();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView hand back a recycled group view only to group rows and a
        // recycled match view only to match rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a GroupWrapper and type 1 is anything else, which is the same test getView
        // uses before its cast.
        return rows.get(position) instanceof GroupWrapper ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        if (row instanceof GroupWrapper) {
            return new GroupView((GroupWrapper) row, convertView, layoutInflater, activity, position).getView();
        }
        MatchWrapper matchWrapper = (MatchWrapper) row;
        // The row starts a day at position 0, after a non-match row such as a group table, or when
        // the previous match falls on another day; e.g. matches on the 10th, 10th and 11th give
        // true, false, true.
        boolean firstOfDay = position == 0 || !(rows.get(position - 1) instanceof MatchWrapper)
                || !getDay(((MatchWrapper) rows.get(position - 1)).getMatch().getDateTime(), dateFunctions)
                        .equals(getDay(matchWrapper.getMatch().getDateTime(), dateFunctions));
        return new MatchView(matchWrapper, convertView, layoutInflater, activity.getResources(), dateFunctions,
                activity, position, firstOfDay).getView();
    }
}
