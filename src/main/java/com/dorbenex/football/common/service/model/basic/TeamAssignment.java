/*
 * Binds one team to one group by their ids and carries that team's standing figures in the group
 * as plain values.
 */
package com.dorbenex.football.common.service.model.basic;

/**
 * A team's place in a group with its table figures
 */
public class TeamAssignment {

    private long teamId;
    private long groupId;
    private int points;
    private int played;
    private int won;
    private int draw;
    private int lost;
    /**
     * Goal difference is not stored: it is goalsFor minus goalsAgainst, so 5 scored and 2 conceded
     * give 3.
     */
    private int goalsFor;
    private int goalsAgainst;

    public long getTeamId() {
        return teamId;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getPoints() {
        return points;
    }

    public int getPlayed() {
        return played;
    }

    public int getWon() {
        return won;
    }

    public int getDraw() {
        return draw;
    }

    public int getLost() {
        return lost;
    }

    public int getGoalsFor() {
        return goalsFor;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }
}
