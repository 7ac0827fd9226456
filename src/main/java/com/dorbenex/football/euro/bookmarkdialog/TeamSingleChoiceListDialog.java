/*
 * A single-choice dialog over a list of team objects. Each row shows the team's name resource with
 * its drawable as the icon, and choosing a row adds a team matches tab for that team.
 */
package com.dorbenex.football.euro.bookmarkdialog;

import android.view.LayoutInflater;

import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.TabType;
import com.dorbenex.football.euro.data.model.object.TeamObject;

import java.util.List;

/**
 * The teams with their flags, in the given order; the chosen team's tab is added.
 */
public class TeamSingleChoiceListDialog extends SingleChoiceListDialog {

    /**
     * Read on every row draw and on the choice. Its order is the list order.
     */
    private final List<TeamObject> teams;

    public TeamSingleChoiceListDialog(LayoutInflater layoutInflater, BookmarkDialogsSupporter bookmarkDialogsSupporter,
            List<TeamObject> teams) {
        super(layoutInflater, bookmarkDialogsSupporter);
        this.teams = teams;
    }

    @Override
    protected int getTitleResId() {
        return R.string.bookmark_team_matches;
    }

    @Override
    protected int getCount() {
        return teams.size();
    }

    @Override
    protected String getLabel(int position) {
        return getString(teams.get(position).getNameResId());
    }

    @Override
    protected int getIconResId(int position) {
        return teams.get(position).getDrawableResId();
    }

    @Override
    protected void onItemChosen(int position) {
        // The tab gets getName, not the localised label the list shows, so the tab is keyed by the
        // team's name.
        bookmarkDialogsSupporter.addTab(TabType.TEAM_MATCHES, teams.get(position).getName());
    }
}
