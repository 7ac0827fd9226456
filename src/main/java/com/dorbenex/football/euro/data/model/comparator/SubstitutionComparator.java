package com.dorbenex.football.euro.data.model.comparator;

import com.dorbenex.football.common.service.model.basic.match.Substitution;

import java.util.Comparator;

/**
 * Orders substitutions by match minute, then by added time. At the same minute one with no added
 * value sorts first, so 46 precedes 46+3, and two missing values compare equal.
 */
public class SubstitutionComparator implements Comparator<Substitution> {

    /**
     * @return a negative integer, zero, or a positive integer as the
     *         first argument is less than, equal to, or greater than the
     *         second.
     */
    @Override
    public int compare(Substitution lhs, Substitution rhs) {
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
