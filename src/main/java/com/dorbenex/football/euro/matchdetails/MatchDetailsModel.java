/*
 * Turns a match into data the screen can show directly. The no-argument constructor gives an empty
 * model whose hasData is false. The other constructor copies the match and both teams from a
 * MatchWrapper, and prepareModel then sets the has-flags, sorts the event lists, and pairs the two
 * teams' players into rows. Each row carries the player's goals, cards and substitution. After
 * construction, callers can attach a refresh interval through the fluent
 * withMatchDetailsIntervalInSeconds, and the getters expose the result.
 */
package com.dorbenex.football.euro.matchdetails;

import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.match.Card;
import com.dorbenex.football.common.service.model.basic.match.Events;
import com.dorbenex.football.common.service.model.basic.match.Goal;
import com.dorbenex.football.common.service.model.basic.match.MatchPlayer;
import com.dorbenex.football.common.service.model.basic.match.Substitution;
import com.dorbenex.football.common.service.model.basic.match.TeamPlayers;
import com.dorbenex.football.euro.data.model.MatchPlayerSingleRow;
import com.dorbenex.football.euro.data.model.MatchPlayerWithPosition;
import com.dorbenex.football.euro.data.model.MatchWrapper;
import com.dorbenex.football.euro.data.model.comparator.CardComparator;
import com.dorbenex.football.euro.data.model.comparator.GoalComparator;
import com.dorbenex.football.euro.data.model.comparator.SubstitutionComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchDetailsModel {

    private static final boolean DEBUG = false;

    private static final String TAG = "MatchDetailsModel";

    private Match match;
    private Team team1;
    private Team team2;
    private boolean areDetailsAvailable = false;
    /**
     * Stays true for every model built from a MatchWrapper and is set to false only by the
     * no-argument constructor.
     */
    private boolean hasData = true;
    private boolean error = false;
    /**
     * True when lineups, substitutes, cards, goals or substitutions are present. hasEvents does
     * not count, so a non-null Events with all lists empty gives hasEvents true but hasAnyDetails
     * false.
     */
    private boolean hasAnyDetails = false;
    private boolean hasLineups = false;
    private boolean hasSubstitutes = false;
    private boolean hasEvents = false;
    private boolean hasGoals = false;
    private boolean hasCards = false;
    private boolean hasSubstitutions = false;
    private List<MatchPlayer> lineup1;
    private List<MatchPlayer> lineup2;
    private List<MatchPlayer> substitutes1;
    private List<MatchPlayer> substitutes2;
    private List<MatchPlayerSingleRow> joinedLineups;
    private List<MatchPlayerSingleRow> joinedSubstitutes;
    private Events events;
    private List<Card> cards;
    private List<Goal> goals;
    private List<Substitution> substitutions;
    private TeamPlayers teamPlayers1;
    private TeamPlayers teamPlayers2;
    /**
     * Stays null unless set after construction, and the loader sets it only on a successful server
     * fetch.
     */
    private Integer matchDetailsIntervalInSeconds;

    /**
     * Creates a model without data.
     */
    public MatchDetailsModel() {
        hasData = false;
    }

    /**
     * matchWrapper and its match must be non-null, because prepareModel dereferences match right
     * away. The loader passes (false, false) when no details exist, (false, true) when the server
     * fetch failed, and (true, false) when server details are used.
     */
    public MatchDetailsModel(MatchWrapper matchWrapper, boolean areDetailsAvailable, boolean error) {
        this.areDetailsAvailable = areDetailsAvailable;
        this.error = error;

        this.match = matchWrapper.getMatch();
        this.team1 = matchWrapper.getTeam1();
        this.team2 = matchWrapper.getTeam2();

        hasData = true;
        prepareModel();
    }

    private void prepareModel() {
        // can only be done if both are not null
        teamPlayers1 = match.getTeam1();
        teamPlayers2 = match.getTeam2();
        if (teamPlayers1 != null && teamPlayers2 != null) {
            lineup1 = match.getTeam1().getLineup();
            lineup2 = match.getTeam2().getLineup();
            substitutes1 = match.getTeam1().getSubstitutes();
            substitutes2 = match.getTeam2().getSubstitutes();
            events = match.getEvents();
            if (events != null) {
                cards = events.getCards();
                goals = events.getGoals();
                substitutions = events.getSubstitutions();
            }
        }
        // Both teams need a non-empty lineup. With 11 players in lineup1 and an empty lineup2,
        // hasLineups stays false and neither lineup is joined. Substitutes follow the same rule.
        if (lineup1 != null && lineup2 != null && lineup1.size() != 0 && lineup2.size() != 0) {
            hasLineups = true;
        }
        if (substitutes1 != null && substitutes2 != null && substitutes1.size() != 0 && substitutes2.size() != 0) {
            hasSubstitutes = true;
        }
        if (events != null) {
            hasEvents = true;
        }
        if (cards != null && cards.size() != 0) {
            hasCards = true;
            // The card, goal and substitution lists are sorted in place with their comparators,
            // which sets the order the per-player lookup scans them in.
            Collections.sort(cards, new CardComparator());
        }
        if (goals != null && goals.size() != 0) {
            hasGoals = true;
            Collections.sort(goals, new GoalComparator());
        }
        if (substitutions != null && substitutions.size() != 0) {
            hasSubstitutions = true;
            Collections.sort(substitutions, new SubstitutionComparator());
        }
        // join players into row model
        if (!hasLineups && !hasSubstitutes && !hasCards && !hasGoals && !hasSubstitutions) {
            hasAnyDetails = false;
        } else {
            hasAnyDetails = true;
        }
        if (hasAnyDetails) {
            // use each data which is present
            if (hasLineups) {
                // its is assured, that lineup 1 and lineup 2 are not null here
                int lineup1Size = lineup1.size();
                int lineup2Size = lineup2.size();
                // Rows run to the longer list, and the shorter side is padded with null. With 11
                // and 10 players, 11 rows are built and row index 10 has a null second player.
                int size = lineup1Size > lineup2Size ? lineup1Size : lineup2Size;
                joinedLineups = new ArrayList<MatchPlayerSingleRow>(size);
                for (int i = 0; i < size; i++) {
                    MatchPlayer p1 = null;
                    MatchPlayer p2 = null;
                    if (i < lineup1Size) {
                        p1 = lineup1.get(i);
                    }
                    if (i < lineup2Size) {
                        p2 = lineup2.get(i);
                    }
                    joinedLineups.add(createMatchPlayerSinglRowWithEvents(p1, p2));
                }
            }
            if (hasSubstitutes) {
                // its is assured, that substitutes 1 and substitutes 2 are not null here
                int substitutes1Size = substitutes1.size();
                int substitutes2Size = substitutes2.size();
                // Same padding as the lineups: with 7 and 9 substitutes, 9 rows are built and rows
                // 7 and 8 have a null first player.
                int size = substitutes1Size > substitutes2Size ? substitutes1Size : substitutes2Size;
                joinedSubstitutes = new ArrayList<MatchPlayerSingleRow>(size);
                for (int i = 0; i < size; i++) {
                    MatchPlayer p1 = null;
                    MatchPlayer p2 = null;
                    if (i < substitutes1Size) {
                        p1 = substitutes1.get(i);
                    }
                    if (i < substitutes2Size) {
                        p2 = substitutes2.get(i);
                    }
                    joinedSubstitutes.add(createMatchPlayerSinglRowWithEvents(p1, p2));
                }
            }
        }
    }

    /**
     * For each non-null player, this matches goals and cards by player id and takes the first
     * substitution, in sorted order, where the player is the one coming in or going out. Empty
     * goal or card lists are turned into null, so null means none. For example, a player with id 7
     * who scored twice and got one card gets a goal list of 2 and a card list of 1. A player in
     * two substitutions gets only the first one found.
     */
    private MatchPlayerSingleRow createMatchPlayerSinglRowWithEvents(final MatchPlayer matchPlayer1,
        final MatchPlayer matchPlayer2) {
        MatchPlayerSingleRow matchPlayerSingleRow = new MatchPlayerSingleRow();
        long playerId;
        if (matchPlayer1 != null) {
            // Without events, the player is stored alone, and no goals, cards or substitution are
            // attached.
            if (!hasEvents) {
                matchPlayerSingleRow.setPlayer1(matchPlayer1);
            } else {
                playerId = matchPlayer1.getId();
                ArrayList<Goal> goalsP1 = null;
                Substitution substitutionP1 = null;
                ArrayList<Card> cardP1 = null;
                // When the match has no goals, goalsP1 stays null without a scan. Cards and
                // substitutions work the same way.
                if (hasGoals) {
                    goalsP1 = new ArrayList<Goal>();
                    for (Goal goal : goals) {
                        if (goal.getPlayerId() == playerId) {
                            goalsP1.add(goal);
                        }
                    }
                    if (goalsP1.size() == 0) {
                        // no goals for given player, so set it to null
                        goalsP1 = null;
                    }
                }
                if (hasCards) {
                    cardP1 = new ArrayList<Card>();
                    for (Card card : cards) {
                        if (card.getPlayerId() == playerId) {
                            cardP1.add(card);
                        }
                    }
                    if (cardP1.size() == 0) {
                        // no cards for given player, so set it to null
                        cardP1 = null;
                    }
                }
                if (hasSubstitutions) {
                    for (Substitution substitution : substitutions) {
                        if (substitution.getPlayerInId() == playerId || substitution.getPlayerOutId() == playerId) {
                            substitutionP1 = substitution;
                            break;
                        }
                    }
                }
                matchPlayerSingleRow.setPlayer1(matchPlayer1, goalsP1, cardP1, substitutionP1);
            }

        } else {
            // A null player is the padding from a shorter list, and it leaves this column of the
            // row empty.
            matchPlayerSingleRow.setPlayer1(null);
        }
        if (matchPlayer2 != null) {
            if (!hasEvents) {
                matchPlayerSingleRow.setPlayer2(matchPlayer2);
            } else {
                // The player2 side mirrors the player1 branch and reuses playerId for the second
                // team's player.
                playerId = matchPlayer2.getId();
                ArrayList<Goal> goalsP2 = null;
                Substitution substitutionP2 = null;
                ArrayList<Card> cardP2 = null;
                if (hasGoals) {
                    goalsP2 = new ArrayList<Goal>();
                    for (Goal goal : goals) {
                        if (goal.getPlayerId() == playerId) {
                            goalsP2.add(goal);
                        }
                    }
                    if (goalsP2.size() == 0) {
                        // no goals for given player, so set it to null
                        goalsP2 = null;
                    }
                }
                if (hasCards) {
                    cardP2 = new ArrayList<Card>();
                    for (Card card : cards) {
                        if (card.getPlayerId() == playerId) {
                            cardP2.add(card);
                        }
                    }
                    if (cardP2.size() == 0) {
                        // no cards for given player, so set it to null
                        cardP2 = null;
                    }
                }
                if (hasSubstitutions) {
                    for (Substitution substitution : substitutions) {
                        if (substitution.getPlayerInId() == playerId || substitution.getPlayerOutId() == playerId) {
                            substitutionP2 = substitution;
                            break;
                        }
                    }
                }
                matchPlayerSingleRow.setPlayer2(matchPlayer2, goalsP2, cardP2, substitutionP2);
            }

        } else {
            matchPlayerSingleRow.setPlayer2(null);
        }
        return matchPlayerSingleRow;
    }

    /**
     * Searches lineup1, lineup2, substitutes1 and substitutes2 in that order, and the first id
     * match wins. Team 1 players map to column ONE and team 2 players to column TWO, and null is
     * returned when no player matches. All four lists must be non-null, which hasLineups and
     * hasSubstitutes both being true guarantees; a null list throws NullPointerException.
     */
    public MatchPlayerWithPosition getMatchPlayerWithPositionForId(final long playerId) {
        for (MatchPlayer matchPlayer : lineup1) {
            if (matchPlayer.getId() == playerId) {
                return new MatchPlayerWithPosition(matchPlayer, MatchPlayerWithPosition.PlayerColumn.ONE);
            }
        }
        for (MatchPlayer matchPlayer : lineup2) {
            if (matchPlayer.getId() == playerId) {
                return new MatchPlayerWithPosition(matchPlayer, MatchPlayerWithPosition.PlayerColumn.TWO);
            }
        }
        for (MatchPlayer matchPlayer : substitutes1) {
            if (matchPlayer.getId() == playerId) {
                return new MatchPlayerWithPosition(matchPlayer, MatchPlayerWithPosition.PlayerColumn.ONE);
            }
        }
        for (MatchPlayer matchPlayer : substitutes2) {
            if (matchPlayer.getId() == playerId) {
                return new MatchPlayerWithPosition(matchPlayer, MatchPlayerWithPosition.PlayerColumn.TWO);
            }
        }
        return null;
    }

    public boolean hasAnyDetails() {
        return hasAnyDetails;
    }

    public Match getMatch() {
        return match;
    }

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }

    /**
     * True only when the constructor was told the server fetch failed. The local match data is
     * still present in that case.
     */
    public boolean isError() {
        return error;
    }

    public boolean hasLineups() {
        return hasLineups;
    }

    public boolean hasSubstitutes() {
        return hasSubstitutes;
    }

    public boolean hasEvents() {
        return hasEvents;
    }

    public boolean hasGoals() {
        return hasGoals;
    }

    public boolean hasCards() {
        return hasCards;
    }

    public boolean hasSubstitutions() {
        return hasSubstitutions;
    }

    public List<MatchPlayer> getLineup1() {
        return lineup1;
    }

    public List<MatchPlayer> getLineup2() {
        return lineup2;
    }

    public List<MatchPlayer> getSubstitutes1() {
        return substitutes1;
    }

    public List<MatchPlayer> getSubstitutes2() {
        return substitutes2;
    }

    public Events getEvents() {
        return events;
    }

    public List<Card> getCards() {
        return cards;
    }

    public List<Goal> getGoals() {
        return goals;
    }

    public List<Substitution> getSubstitutions() {
        return substitutions;
    }

    public List<MatchPlayerSingleRow> getJoinedLineups() {
        return joinedLineups;
    }

    public List<MatchPlayerSingleRow> getJoinedSubstitutes() {
        return joinedSubstitutes;
    }

    /**
     * False for the empty model and for any model built from local data only.
     */
    public boolean areDetailsAvailable() {
        return areDetailsAvailable;
    }

    public boolean hasData() {
        return hasData;
    }

    public Integer getMatchDetailsIntervalInSeconds() {
        return matchDetailsIntervalInSeconds;
    }

    public void setMatchDetailsIntervalInSeconds(final Integer matchDetailsIntervalInSeconds) {
        this.matchDetailsIntervalInSeconds = matchDetailsIntervalInSeconds;
    }

    /**
     * Sets the interval and returns this same model so the call can be chained onto the
     * constructor.
     */
    public MatchDetailsModel withMatchDetailsIntervalInSeconds(final Integer matchDetailsIntervalInSeconds) {
        setMatchDetailsIntervalInSeconds(matchDetailsIntervalInSeconds);
        return this;
    }
}
