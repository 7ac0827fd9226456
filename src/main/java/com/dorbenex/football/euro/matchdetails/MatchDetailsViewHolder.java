/*
 * Finds its views once in the constructor and starts them blank. setData then resets every section
 * and fills the ones the model has. The match row is built through MatchView from the app's data
 * facade, created once and reused on later calls. Player rows are rebuilt from scratch on each
 * call, with each side's events joined into one text.
 */
package com.dorbenex.football.euro.matchdetails;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.football.common.service.model.basic.match.Card;
import com.dorbenex.football.common.service.model.basic.match.EventTime;
import com.dorbenex.football.common.service.model.basic.match.Goal;
import com.dorbenex.football.common.service.model.basic.match.MatchPlayer;
import com.dorbenex.football.common.service.model.basic.match.Substitution;
import com.dorbenex.football.euro.FootballApp;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.data.DateFunctions;
import com.dorbenex.football.euro.data.NoDataException;
import com.dorbenex.football.euro.data.model.MatchPlayerSingleRow;
import com.dorbenex.football.euro.data.model.MatchWrapper;
import com.dorbenex.football.euro.view.MatchView;

import java.util.List;

/**
 * Binds a MatchDetailsModel to the views of activity_match_details: the match as its row in the
 * tabs shows it, a text for the states without details, and one row per joined lineup and
 * substitute pair with each player's goals, cards and substitution.
 */
public class MatchDetailsViewHolder {

    private static final boolean DEBUG = false;

    private static final String TAG = "MatchDetailsViewHolder";

    /**
     * Indexed by GoalType ordinal: NORMAL, PENALTY, OWN_GOAL.
     */
    private static final int[] GOAL_RES_IDS = { R.string.match_details_goal, R.string.match_details_penalty_goal,
        R.string.match_details_own_goal };

    /**
     * Indexed by CardType ordinal: YELLOW, SECOND_YELLOW, RED.
     */
    private static final int[] CARD_RES_IDS = { R.string.match_details_yellow_card,
        R.string.match_details_second_yellow_card, R.string.match_details_red_card };

    private final Activity activity;
    private final DateFunctions dateFunctions;
    private final LayoutInflater layoutInflater;
    private final ViewGroup matchLayout;
    private final TextView stateTV;
    private final View lineupsTitleTV;
    private final ViewGroup lineupsLayout;
    private final View substitutesTitleTV;
    private final ViewGroup substitutesLayout;
    /**
     * Null until the first successful setMatch. After that it is passed to MatchView as the view
     * to reuse, so the row is added to matchLayout only once.
     */
    private View matchRow;

    public MatchDetailsViewHolder(final View view, final Activity activity, final DateFunctions dateFunctions) {
        this.activity = activity;
        this.dateFunctions = dateFunctions;
        layoutInflater = activity.getLayoutInflater();
        matchLayout = (ViewGroup) view.findViewById(R.id.matchLayout);
        stateTV = (TextView) view.findViewById(R.id.stateTV);
        lineupsTitleTV = view.findViewById(R.id.lineupsTitleTV);
        lineupsLayout = (ViewGroup) view.findViewById(R.id.lineupsLayout);
        substitutesTitleTV = view.findViewById(R.id.substitutesTitleTV);
        substitutesLayout = (ViewGroup) view.findViewById(R.id.substitutesLayout);
        // Called with null so that every section starts hidden and empty before any model arrives.
        setData(null);
    }

    /**
     * Shows the model; null clears every view.
     */
    public void setData(final MatchDetailsModel data) {
        // stateTV is hidden first so that a state text from an earlier call does not linger when
        // the new model needs none.
        matchLayout.setVisibility(data != null && data.hasData() ? View.VISIBLE : View.GONE);
        stateTV.setVisibility(View.GONE);
        // Both row lists are cleared and refilled before the early returns below, so a null model,
        // or one without data, still empties them.
        setRows(lineupsTitleTV, lineupsLayout, data != null && data.hasLineups() ? data.getJoinedLineups() : null);
        setRows(substitutesTitleTV, substitutesLayout, data != null && data.hasSubstitutes() ? data
            .getJoinedSubstitutes() : null);
        if (data == null) {
            return;
        }
        // The order of checks sets priority: missing data wins over everything. With data, the
        // match row always shows, and the error text takes priority over the not-available text.
        // An error model with lineups therefore shows the match row, the error text and the
        // lineups.
        if (!data.hasData()) {
            showState(R.string.match_details_no_data);
            return;
        }
        setMatch(data);
        if (data.isError()) {
            showState(R.string.match_details_error);
        } else if (!data.hasAnyDetails()) {
            showState(R.string.match_details_not_available);
        }
    }

    private void showState(final int textResId) {
        stateTV.setText(textResId);
        stateTV.setVisibility(View.VISIBLE);
    }

    /**
     * The round and group come from the local data, the rest from the model's match.
     */
    private void setMatch(final MatchDetailsModel data) {
        try {
            // Looks up the local match by id to get its teams, round and group, then swaps in the
            // model's match so the details come from the model. withMatch changes the wrapper it
            // is called on and returns that same wrapper.
            MatchWrapper matchWrapper = ((FootballApp) activity.getApplication()).getDataFacade()
                .getMatchWrapperForId(data.getMatch().getId()).withMatch(data.getMatch());
            View row = new MatchView(matchWrapper, matchRow, layoutInflater, activity.getResources(), dateFunctions,
                activity, 0, true).getView();
            // This row is the screen's own match, so it opens nothing.
            row.setOnClickListener(null);
            row.setClickable(false);
            // On later calls MatchView was given matchRow to reuse, so the row is already in the
            // layout and is not added again.
            if (matchRow == null) {
                matchRow = row;
                matchLayout.addView(row);
            }
        } catch (NoDataException e) {
            // If the id is not in the local data, the match row is left as it was and only the
            // error is logged.
            Log.e(TAG, "exception", e);
        }
    }

    private void setRows(final View titleView, final ViewGroup rowsLayout, final List<MatchPlayerSingleRow> rows) {
        // Removing the old rows first keeps repeated setData calls from stacking rows.
        rowsLayout.removeAllViews();
        titleView.setVisibility(rows != null ? View.VISIBLE : View.GONE);
        if (rows == null) {
            return;
        }
        for (MatchPlayerSingleRow row : rows) {
            // Inflated with the layout as parent for its layout params but not attached; addView
            // below attaches it.
            View rowView = layoutInflater.inflate(R.layout.match_details_player_row, rowsLayout, false);
            setPlayer(rowView, R.id.player1TV, R.id.events1TV, row.getPlayer1(), row.getGoals1(), row.getCards1(),
                row.getSubstitution1());
            setPlayer(rowView, R.id.player2TV, R.id.events2TV, row.getPlayer2(), row.getGoals2(), row.getCards2(),
                row.getSubstitution2());
            rowsLayout.addView(rowView);
        }
    }

    private void setPlayer(final View rowView, final int playerResId, final int eventsResId, final MatchPlayer player,
        final List<Goal> goals, final List<Card> cards, final Substitution substitution) {
        // Events appear in this order: all goals, then all cards, then the substitution. Each
        // group keeps its list order and is not sorted by time.
        StringBuilder events = new StringBuilder();
        if (goals != null) {
            for (Goal goal : goals) {
                appendEvent(events, GOAL_RES_IDS[goal.getType().ordinal()], goal.getTime());
            }
        }
        if (cards != null) {
            for (Card card : cards) {
                appendEvent(events, CARD_RES_IDS[card.getType().ordinal()], card.getTime());
            }
        }
        if (substitution != null) {
            // Comparing the incoming player's id with this player's id tells whether this player
            // came on or went off.
            appendEvent(events, substitution.getPlayerInId() == player.getId() ? R.string.match_details_substitution_in
                : R.string.match_details_substitution_out, substitution.getTime());
        }
        ((TextView) rowView.findViewById(playerResId)).setText(player != null ? player.getNumber() + " "
            + player.getName() : "");
        ((TextView) rowView.findViewById(eventsResId)).setText(events);
    }

    /**
     * Appends e.g. "Goal 90+2'", separated from what is there by a comma.
     */
    private void appendEvent(final StringBuilder events, final int textResId, final EventTime time) {
        // Worked example: minute 90 with 2 added minutes gives "90+2'", and minute 90 with null
        // added gives "90'". The result fills the placeholder of the event's string resource.
        String minute = time.getMinute() + (time.getAdded() != null ? "+" + time.getAdded() : "") + "'";
        // A comma and space go before every event except the first, so two events read as the
        // first, a comma, then the second.
        events.append(events.length() > 0 ? ", " : "").append(activity.getString(textResId, minute));
    }
}
