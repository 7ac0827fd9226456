/*
 * A mutable holder filled one side at a time through setters. The two sides are independent, so
 * one side may be set while the other stays null. Each setter replaces all four fields of its side
 * together.
 */
package com.dorbenex.football.euro.data.model;

import com.dorbenex.football.common.service.model.basic.match.Card;
import com.dorbenex.football.common.service.model.basic.match.Goal;
import com.dorbenex.football.common.service.model.basic.match.MatchPlayer;
import com.dorbenex.football.common.service.model.basic.match.Substitution;

import java.util.List;

/**
 * One row of the match details: a player of the first team beside one of the second, each with
 * his goals, cards and substitution. A side without a player, or a player without such events,
 * holds null.
 */
public class MatchPlayerSingleRow {

    private MatchPlayer player1;
    private List<Goal> goals1;
    private List<Card> cards1;
    private Substitution substitution1;
    private MatchPlayer player2;
    private List<Goal> goals2;
    private List<Card> cards2;
    private Substitution substitution2;

    public void setPlayer1(MatchPlayer player1) {
        // The short form clears goals, cards and substitution for this side. Calling it after the
        // long form drops the events set earlier.
        setPlayer1(player1, null, null, null);
    }

    /**
     * The lists are stored as given, without copying, so later changes to them show through the
     * getters.
     */
    public void setPlayer1(MatchPlayer player1, List<Goal> goals1, List<Card> cards1, Substitution substitution1) {
        this.player1 = player1;
        this.goals1 = goals1;
        this.cards1 = cards1;
        this.substitution1 = substitution1;
    }

    public void setPlayer2(MatchPlayer player2) {
        setPlayer2(player2, null, null, null);
    }

    public void setPlayer2(MatchPlayer player2, List<Goal> goals2, List<Card> cards2, Substitution substitution2) {
        this.player2 = player2;
        this.goals2 = goals2;
        this.cards2 = cards2;
        this.substitution2 = substitution2;
    }

    public MatchPlayer getPlayer1() {
        return player1;
    }

    public List<Goal> getGoals1() {
        return goals1;
    }

    public List<Card> getCards1() {
        return cards1;
    }

    public Substitution getSubstitution1() {
        return substitution1;
    }

    public MatchPlayer getPlayer2() {
        return player2;
    }

    public List<Goal> getGoals2() {
        return goals2;
    }

    public List<Card> getCards2() {
        return cards2;
    }

    public Substitution getSubstitution2() {
        return substitution2;
    }
}
