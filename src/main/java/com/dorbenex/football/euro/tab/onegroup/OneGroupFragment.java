/*
 * Fills the tab's list from a OneGroupModel, taken from the inherited models store by defining
 * name or, on a miss, fetched from the data facade and then stored, so later calls skip the
 * facade.
 */
package com.dorbenex.football.euro.tab.onegroup;

import android.widget.ListView;

import com.dorbenex.football.euro.data.TournamentProperDataFacade;
import com.dorbenex.football.euro.data.model.OneGroupModel;
import com.dorbenex.football.euro.tab.ModelListFragment;
import com.dorbenex.football.euro.tab.TabRowsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab of one group, named by the defining name: its table, then its matches
 */
public class OneGroupFragment extends ModelListFragment {

    @Override
    protected void setAdapter(ListView listView, TournamentProperDataFacade dataFacade) {
        OneGroupModel model = models.getOneGroupModel(definingName);
        if (model == null) {
            model = dataFacade.getOneGroupModel(definingName);
            models.addOneGroupModel(definingName, model);
        }
        // The group wrapper is added first so the table row sits above the match rows in one
        // adapter.
        List<Object> rows = new ArrayList<Object>();
        rows.add(model.getGroupWrapper());
        rows.addAll(model.getMatchWrappers());
        listView.setAdapter(new TabRowsAdapter(getSherlockActivity(), rows));
    }
}
