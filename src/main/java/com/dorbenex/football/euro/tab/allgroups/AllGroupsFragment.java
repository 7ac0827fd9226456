/*
 * Shows the tables of all groups through TabRowsAdapter, using the AllGroupsModel cached in the
 * activity's holder, or the one built from the data facade and cached when the holder has none.
 */
package com.dorbenex.football.euro.tab.allgroups;

import android.widget.ListView;

import com.dorbenex.football.euro.data.TournamentProperDataFacade;
import com.dorbenex.football.euro.data.model.AllGroupsModel;
import com.dorbenex.football.euro.tab.ModelListFragment;
import com.dorbenex.football.euro.tab.TabRowsAdapter;

/**
 * Tab with the tables of all groups
 */
public class AllGroupsFragment extends ModelListFragment {

    @Override
    protected void setAdapter(ListView listView, TournamentProperDataFacade dataFacade) {
        AllGroupsModel model = models.getAllGroupsModel();
        if (model == null) {
            model = dataFacade.getAllGroupsModel();
            models.addAllGroupsModel(model);
        }
        listView.setAdapter(new TabRowsAdapter(getSherlockActivity(), model.getGroupWrappers()));
    }
}
