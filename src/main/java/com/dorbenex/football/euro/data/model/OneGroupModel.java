package com.dorbenex.football.euro.data.model;

import java.util.List;

/**
 * Model of a one group tab: the group's table and its matches in date order
 */
public class OneGroupModel {

    private GroupWrapper groupWrapper;
    private List<MatchWrapper> matchWrappers;

    public OneGroupModel(GroupWrapper groupWrapper, List<MatchWrapper> matchWrappers) {
        this.groupWrapper = groupWrapper;
        this.matchWrappers = matchWrappers;
    }

    public GroupWrapper getGroupWrapper() {
        return groupWrapper;
    }

    public List<MatchWrapper> getMatchWrappers() {
        return matchWrappers;
    }
}
