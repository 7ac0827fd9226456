/*
 * Fills the tab's list with the match wrappers of the team named by the defining name; the
 * TeamMatchesModel comes from the inherited models store, or on a miss from the data facade, and
 * is then stored under that name.
 */
package com.dorbenex.football.euro.tab.teammatches;

import android.widget.ListView;

import com.dorbenex.football.euro.data.TournamentProperDataFacade;
import com.dorbenex.football.euro.data.model.TeamMatchesModel;
import com.dorbenex.football.euro.tab.ModelListFragment;
import com.dorbenex.football.euro.tab.TabRowsAdapter;

/**
 * Tab with the matches of the team named by the defining name
 */
public class TeamMatchesFragment extends ModelListFragment {

    @Override
    protected void setAdapter(ListView listView, TournamentProperDataFacade dataFacade) {
        TeamMatchesModel model = models.getTeamMatchesModel(definingName);
        if (model == null) {
            model = dataFacade.getTeamMatchesModel(definingName);
            models.addTeamMatchesModel(definingName, model);
        }
        listView.setAdapter(new TabRowsAdapter(getSherlockActivity(), model.getMatchWrappers()));
    }
}
