/*
 * Builds the all-matches tab by walking the matches of the cached or newly built AllMatchesModel
 * in order and grouping them: a grey header when the round changes, and an ExpandableGroupItem
 * when the day changes within a round. The groups go to AllMatchesExpandableListAdapter on the
 * layout's expandable list, and each group is expanded. Round names come from two parallel arrays.
 */
package com.dorbenex.football.euro.tab.allmatches;

import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.data.TournamentProperDataFacade;
import com.dorbenex.football.euro.data.model.AllMatchesModel;
import com.dorbenex.football.euro.data.model.MatchWrapper;
import com.dorbenex.football.euro.tab.ModelListFragment;
import com.dorbenex.football.euro.tab.TabRowsAdapter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab with all matches in date order: a header row where a round begins, then a row for each day
 * of it, expanded to that day's matches.
 */
public class AllMatchesFragment extends ModelListFragment {

    /**
     * ROUNDS and ROUND_NAME_RES_IDS are parallel, so the name at index i belongs to the round at
     * index i; both must keep the same order and length.
     */
    private static final Round[] ROUNDS = { TournamentProperRoundConsts.groupSubstageRound(),
            TournamentProperRoundConsts.roundOf16(), TournamentProperRoundConsts.quarterFinalsRound(),
            TournamentProperRoundConsts.semiFinalsRound(), TournamentProperRoundConsts.thirdPlaceRound(),
            TournamentProperRoundConsts.finalRound() };

    private static final int[] ROUND_NAME_RES_IDS = { R.string.tab_name_round_group_stage,
            R.string.tab_name_round_of_16_matches, R.string.tab_name_quarter_finals, R.string.tab_name_semi_finals,
            R.string.tab_name_third_place, R.string.tab_name_final };

    @Override
    protected int getLayoutResId() {
        return R.layout.tab_all_matches;
    }

    @Override
    protected void setAdapter(ListView listView, TournamentProperDataFacade dataFacade) {
        AllMatchesModel model = models.getAllMatchesModel();
        if (model == null) {
            model = dataFacade.getAllMatchesModel();
            models.addAllMatchesModel(model);
        }
        List<ExpandableListItemDefinitions.GroupItem> groupItems = new ArrayList<ExpandableListItemDefinitions.GroupItem>();
        Round lastRound = null;
        ExpandableGroupItem dayItem = null;
        for (MatchWrapper matchWrapper : model.getMatchWrappers()) {
            // The day uses the same rule as the plain list rows, so both lists split days alike.
            LocalDate day = TabRowsAdapter.getDay(matchWrapper.getMatch().getDateTime(), application.getDateFunctions());
            // Rounds are compared by key names, and only between consecutive matches, so a round
            // that comes back after another gets a second header.
            if (lastRound == null || !lastRound.isEqualByKeyNames(matchWrapper.getRound())) {
                lastRound = matchWrapper.getRound();
                groupItems.add(new HeaderGroupItem(getRoundNameResId(lastRound)).withBackgroundColorResId(R.color.grey));
                // Clearing the day row means each round starts with its own day row, even when its
                // first match shares a day with the previous round's last match.
                dayItem = null;
            }
            if (dayItem == null || !dayItem.getDay().equals(day)) {
                dayItem = new ExpandableGroupItem(day);
                groupItems.add(dayItem);
            }
            dayItem.getMatchWrappers().add(matchWrapper);
        }

        // The cast relies on the tab_all_matches layout holding an ExpandableListView under the
        // list id.
        ExpandableListView expandableListView = (ExpandableListView) listView;
        expandableListView.setAdapter(new AllMatchesExpandableListAdapter(getSherlockActivity(), groupItems));
        for (int i = 0; i < groupItems.size(); i++) {
            // Every group is expanded, so each day shows its matches at once.
            expandableListView.expandGroup(i);
        }
    }

    private int getRoundNameResId(Round round) {
        for (int i = 0; i < ROUNDS.length; i++) {
            if (ROUNDS[i].isEqualByKeyNames(round)) {
                return ROUND_NAME_RES_IDS[i];
            }
        }
        // A round not in ROUNDS gets the empty string as its header.
        return R.string.empty;
    }
}
