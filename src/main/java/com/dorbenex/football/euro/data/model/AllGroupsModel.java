package com.dorbenex.football.euro.data.model;

import java.util.List;

/**
 * Model of the all groups tab: every group's table, by group name
 */
public class AllGroupsModel {

    private List<GroupWrapper> groupWrappers;

    public AllGroupsModel(List<GroupWrapper> groupWrappers) {
        this.groupWrappers = groupWrappers;
    }

    public List<GroupWrapper> getGroupWrappers() {
        return groupWrappers;
    }
}
