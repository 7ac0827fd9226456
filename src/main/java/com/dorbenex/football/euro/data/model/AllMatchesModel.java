package com.dorbenex.football.euro.data.model;

import java.util.List;

/**
 * Model of the all matches tab: every match in date order
 */
public class AllMatchesModel {

    private List<MatchWrapper> matchWrappers;

    public AllMatchesModel(List<MatchWrapper> matchWrappers) {
        this.matchWrappers = matchWrappers;
    }

    public List<MatchWrapper> getMatchWrappers() {
        return matchWrappers;
    }
}
