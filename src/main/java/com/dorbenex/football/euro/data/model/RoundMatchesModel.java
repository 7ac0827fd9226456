package com.dorbenex.football.euro.data.model;

import java.util.List;

/**
 * Model of a round tab: the round's matches in date order
 */
public class RoundMatchesModel {

    private List<MatchWrapper> matchWrappers;

    public RoundMatchesModel(List<MatchWrapper> matchWrappers) {
        this.matchWrappers = matchWrappers;
    }

    public List<MatchWrapper> getMatchWrappers() {
        return matchWrappers;
    }
}
