/*
 * Pairs a group entity with the table rows the data facade built for it. Both are stored as given
 * and never changed here.
 */
package com.dorbenex.football.euro.data.model;

import com.dorbenex.football.common.service.model.basic.Group;

import java.util.List;

/**
 * A group with its table rows, in table order
 */
public class GroupWrapper {

    private Group group;
    private List<SingleRowGroupWrapper> singleRowGroupDataList;

    public GroupWrapper(Group group, List<SingleRowGroupWrapper> singleRowGroupDataList) {
        this.group = group;
        this.singleRowGroupDataList = singleRowGroupDataList;
    }

    public Group getGroup() {
        return group;
    }

    public List<SingleRowGroupWrapper> getSingleRowGroupDataList() {
        return singleRowGroupDataList;
    }
}
