/*
 * Orders match wrappers by when their match is played. Each side contributes either a full
 * date-time or, when none is set, a local date. Two date-times are compared as instants, and two
 * dates are compared by calendar day. A timed match always sorts before a date-only one.
 */
package com.dorbenex.football.euro.data.model.comparator;

import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.euro.data.model.MatchWrapper;

import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class MatchWrapperDatesComparator implements Comparator<MatchWrapper> {

    /**
     * @return a negative integer, zero, or a positive integer as the
     *         first argument is less than, equal to, or greater than the
     *         second.
     */
    @Override
    public int compare(MatchWrapper lMatchData, MatchWrapper rMatchData) {
        int result = 0;

        DateTime lDateTime = null;
        LocalDate lLocalDate = null;
        DateTime rDateTime = null;
        LocalDate rLocalDate = null;

        Match lMatch = lMatchData.getMatch();
        Match rMatch = rMatchData.getMatch();

        // Only one of the two left-hand locals is set. The other stays null, and the branch chosen
        // below depends on which one it is.
        if (lMatch.getDateTime().hasDateTime()) {
            lDateTime = lMatch.getDateTime().getDateTime();
        } else {
            lLocalDate = lMatch.getDateTime().getLocalDate();
        }

        if (rMatch.getDateTime().hasDateTime()) {
            rDateTime = rMatch.getDateTime().getDateTime();
        } else {
            rLocalDate = rMatch.getDateTime().getLocalDate();
        }

        // Joda's isEqual and isBefore compare instants, so the same moment given in two time zones
        // yields 0.
        if ((lDateTime != null) && (rDateTime != null)) {
            if (!lDateTime.isEqual(rDateTime)) {
                result = lDateTime.isBefore(rDateTime) ? -1 : 1;
            }
        } else if ((lDateTime != null) && (rDateTime == null)) {
            // The days are not compared here: a timed match on day 20 still sorts before a
            // date-only match on day 10.
            result = -1;
        } else if ((lDateTime == null) && (rDateTime != null)) {
            result = 1;
        } else {
            // This branch is reached only when neither side has a date-time, so both local dates
            // were read.
            if (!lLocalDate.isEqual(rLocalDate)) {
                result = lLocalDate.isBefore(rLocalDate) ? -1 : 1;
            }
        }
        return result;
    }

}
