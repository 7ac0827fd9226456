package com.dorbenex.football.common.service.model.basic;

/**
 * Goals of the first and the second team at some point of a match
 */
public class Score {

    private int team1;
    private int team2;

    public int getTeam1() {
        return team1;
    }

    public int getTeam2() {
        return team2;
    }
}
