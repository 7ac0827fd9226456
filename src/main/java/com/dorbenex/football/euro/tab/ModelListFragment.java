package com.dorbenex.football.euro.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.euro.FootballApp;
import com.dorbenex.football.euro.MainFragmentActivity;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.TabType;
import com.dorbenex.football.euro.data.GeneratedModelsHolder;
import com.dorbenex.football.euro.data.TournamentProperDataFacade;
import com.dorbenex.football.euro.util.Consts;

/**
 * A tournament tab: a list built from the tab's model, or the "no data" text while the facade has
 * none. The tab type and defining name come from the arguments. The list is built again on
 * NEW_RELOAD_VIEWS, from the models kept in the activity's holder, while the list is shown.
 */
public abstract class ModelListFragment extends SherlockFragment {

    protected TabType tabType;
    protected String definingName;
    protected FootballApp application;
    protected GeneratedModelsHolder models;

    private ListView listView;
    private View noDataTV;
    private ReloadViewsReceiver reloadViewsReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabType = (TabType) getArguments().getSerializable(Consts.PARAM_TAB_TYPE);
        definingName = getArguments().getString(Consts.PARAM_DEFINING_NAME);
        application = (FootballApp) getSherlockActivity().getApplication();
        models = ((MainFragmentActivity) getSherlockActivity()).getAddedTabsModelHolder();

        View rootView = inflater.inflate(getLayoutResId(), container, false);
        listView = (ListView) rootView.findViewById(R.id.listLV);
        noDataTV = rootView.findViewById(R.id.noDataTV);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showData();

        reloadViewsReceiver = new ReloadViewsReceiver();
        getSherlockActivity().registerReceiver(reloadViewsReceiver, new IntentFilter(Consts.ACTION_RELOAD_VIEWS));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getSherlockActivity().unregisterReceiver(reloadViewsReceiver);
    }

    private void showData() {
        TournamentProperDataFacade dataFacade = application.getDataFacade();
        boolean hasData = dataFacade.hasData();
        noDataTV.setVisibility(hasData ? View.GONE : View.VISIBLE);
        listView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        if (hasData) {
            setAdapter(listView, dataFacade);
        }
    }

    protected int getLayoutResId() {
        return R.layout.tab_list;
    }

    /**
     * Sets the adapter of the tab's model, taken from the holder or built and put there.
     */
    protected abstract void setAdapter(ListView listView, TournamentProperDataFacade dataFacade);

    private class ReloadViewsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showData();
        }
    }
}
