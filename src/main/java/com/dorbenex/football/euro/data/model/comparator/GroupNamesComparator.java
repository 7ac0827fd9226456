package com.dorbenex.football.euro.data.model.comparator;

import com.dorbenex.football.common.service.model.basic.Group;

import java.util.Comparator;

public class GroupNamesComparator implements Comparator<Group> {

    /**
     * @return a negative integer, zero, or a positive integer as the
     *         first argument is less than, equal to, or greater than the
     *         second.
     */
    @Override
    public int compare(Group lhs, Group rhs) {

        // @NonNull fields
        String lName = lhs.getName();
        String rName = rhs.getName();

        // String.compareTo compares UTF-16 code units, so ordering is case-sensitive and not
        // locale-aware. A null name throws.
        return lName.compareTo(rName);
    }

}
