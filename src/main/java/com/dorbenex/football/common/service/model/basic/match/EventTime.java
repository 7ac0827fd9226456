package com.dorbenex.football.common.service.model.basic.match;

/**
 * Minute of a match event, with the minutes added to it, e.g. 90+2; added is null when none.
 */
public class EventTime {

    private int minute;
    private Integer added;

    public int getMinute() {
        return minute;
    }

    public Integer getAdded() {
        return added;
    }
}
