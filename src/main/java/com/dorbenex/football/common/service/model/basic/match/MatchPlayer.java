/*
 * One player's id, shirt number and name as listed for a match.
 */
package com.dorbenex.football.common.service.model.basic.match;

/**
 * A player on a match sheet
 */
public class MatchPlayer {

    private long id;
    private int number;
    private String name;

    public long getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
