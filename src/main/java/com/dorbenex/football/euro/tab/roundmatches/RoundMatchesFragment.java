/*
 * Fills the tab's list with the match wrappers of a RoundMatchesModel keyed by tab type, reusing
 * one held in the inherited models store and otherwise fetching it from the data facade and
 * storing it.
 */
package com.dorbenex.football.euro.tab.roundmatches;

import android.widget.ListView;

import com.dorbenex.football.euro.data.TournamentProperDataFacade;
import com.dorbenex.football.euro.data.model.RoundMatchesModel;
import com.dorbenex.football.euro.tab.ModelListFragment;
import com.dorbenex.football.euro.tab.TabRowsAdapter;

/**
 * Tab with the matches of the round its tab type stands for
 */
public class RoundMatchesFragment extends ModelListFragment {

    @Override
    protected void setAdapter(ListView listView, TournamentProperDataFacade dataFacade) {
        RoundMatchesModel model = models.getRoundMatchesModel(tabType);
        if (model == null) {
            model = dataFacade.getRoundMatchesModel(tabType);
            models.addRoundMatchesModel(tabType, model);
        }
        // Unlike the group tab, there is no header row; the rows are the match wrappers alone.
        listView.setAdapter(new TabRowsAdapter(getSherlockActivity(), model.getMatchWrappers()));
    }
}
