/*
 * Groups a match's goals, cards and substitutions into three lists, each handed out as held, with
 * no sorting or copying here.
 */
package com.dorbenex.football.common.service.model.basic.match;

import java.util.List;

/**
 * Goals, cards and substitutions of a match
 */
public class Events {

    private List<Goal> goals;
    private List<Card> cards;
    private List<Substitution> substitutions;

    public List<Goal> getGoals() {
        return goals;
    }

    public List<Card> getCards() {
        return cards;
    }

    public List<Substitution> getSubstitutions() {
        return substitutions;
    }
}
