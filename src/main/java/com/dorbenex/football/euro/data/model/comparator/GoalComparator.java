package com.dorbenex.football.euro.data.model.comparator;

import com.dorbenex.football.common.service.model.basic.match.Goal;

import java.util.Comparator;

/**
 * Orders goals by match minute, then by added time. At the same minute a goal with no added value
 * sorts first, so 90 precedes 90+1, and two missing values compare equal.
 */
public class GoalComparator implements Comparator<Goal> {

    /**
     * @return a negative integer, zero, or a positive integer as the
     *         first argument is less than, equal to, or greater than the
     *         second.
     */
    @Override
    public int compare(Goal lhs, Goal rhs) {
        int result = -1;

        // @NonNull fields
        int leftMinute = lhs.getTime().getMinute();
        int rightMinute = rhs.getTime().getMinute();

        if (leftMinute < rightMinute) {
            result = -1;
        } else if (leftMinute > rightMinute) {
            result = 1;
        } else {

            Integer leftAdded = lhs.getTime().getAdded();
            Integer rightAdded = rhs.getTime().getAdded();

            // A null added value is allowed here, unlike the minute.
            if (leftAdded == null && rightAdded != null) {
                result = -1;
            } else if (leftAdded != null && rightAdded == null) {
                result = 1;
            } else if (leftAdded != null && rightAdded != null) {
                result = leftAdded.compareTo(rightAdded);
            } else {
                result = 0;
            }
        }
        return result;
    }

}
