/*
 * Checks how DateFunctions formats a DateTimeTO parsed from JSON, for a given format length,
 * display zone and local-time flag. The cases cover a date with no time and a kickoff instant
 * shown in the venue's own zone.
 */
package com.dorbenex.football.euro.data;

import com.dorbenex.football.common.service.json.GsonUtil;
import com.dorbenex.football.common.service.model.basic.DateTimeTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateFunctionsTest {

    /**
     * Parses with the same Gson builder the app uses, so the timezone object and the date fields
     * map as they do for real data.
     */
    private static DateTimeTO dateTime(String json) {
        return new GsonUtil().getGsonBuilder().create().fromJson(json, DateTimeTO.class);
    }

    @Test
    public void aDateWithoutTimeShowsOnlyThatDayInTheChosenZone() {
        DateTimeTO dateOnly = dateTime("{\"localDate\":\"2016-06-10\",\"timezone\":{\"id\":\"Europe/Paris\"}}");

        // A date with no time stays June 10 whether shown in Los Angeles or Tokyo, since there is
        // no instant to shift across zones.
        assertEquals("6/10/16", new DateFunctions(DateFunctions.DateType.SHORT, TimeZone.getTimeZone("America/Los_Angeles"), false).convert(dateOnly));
        assertEquals("Friday, June 10, 2016", new DateFunctions(DateFunctions.DateType.FULL, TimeZone.getTimeZone("Asia/Tokyo"), false).convert(dateOnly));
    }

    @Test
    public void inLocalTimeTheWeekdayFollowsTheVenueZone() {
        DateTimeTO kickoff = dateTime("{\"dateTime\":\"2016-06-10T21:00:00.000+02:00\",\"timezone\":{\"id\":\"Europe/Paris\"}}");

        // 21:00+02:00 is 19:00 UTC, which in Tokyo would be 04:00 on June 11; with the local flag
        // set, the Paris venue's 9:00 on Friday June 10 is shown instead.
        String shown = new DateFunctions(DateFunctions.DateType.MEDIUM, TimeZone.getTimeZone("Asia/Tokyo"), true).convert(kickoff);
        assertTrue(shown, shown.startsWith("Fri, Jun 10, 2016, 9:00"));
    }
}
