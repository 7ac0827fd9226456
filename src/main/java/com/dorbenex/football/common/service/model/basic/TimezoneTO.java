package com.dorbenex.football.common.service.model.basic;

import org.joda.time.DateTimeZone;

/**
 * A time zone by its id, e.g. "Europe/Paris"
 */
public class TimezoneTO {

    private String id;

    /**
     * An unknown id throws IllegalArgumentException.
     */
    public DateTimeZone getDateTimeZone() {
        return DateTimeZone.forID(id);
    }
}
