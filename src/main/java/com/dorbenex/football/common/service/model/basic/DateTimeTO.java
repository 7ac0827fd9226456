package com.dorbenex.football.common.service.model.basic;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * A point in time, or only a date while the time is not known, with the time zone of the place
 */
public class DateTimeTO {

    private DateTime dateTime;
    private LocalDate localDate;
    private TimezoneTO timezone;

    public boolean hasDateTime() {
        return dateTime != null;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public LocalDate getLocalDate() {
        return localDate;
    }

    public TimezoneTO getTimezone() {
        return timezone;
    }
}
