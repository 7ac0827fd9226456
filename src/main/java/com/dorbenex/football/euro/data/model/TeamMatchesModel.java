package com.dorbenex.football.euro.data.model;

import java.util.List;

/**
 * Model of a team tab: the team's matches in date order
 */
public class TeamMatchesModel {

    private List<MatchWrapper> matchWrappers;

    public TeamMatchesModel(List<MatchWrapper> matchWrappers) {
        this.matchWrappers = matchWrappers;
    }

    public List<MatchWrapper> getMatchWrappers() {
        return matchWrappers;
    }
}
