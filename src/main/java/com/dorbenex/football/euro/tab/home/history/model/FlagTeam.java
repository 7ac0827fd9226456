package com.dorbenex.football.euro.tab.home.history.model;

/**
 * A team of the history list: its flag drawable and name string
 */
public class FlagTeam {

    private final int flag;
    private final int team;

    public FlagTeam(final int flag, final int team) {
        this.flag = flag;
        this.team = team;
    }

    public int getFlag() {
        return flag;
    }

    public int getTeam() {
        return team;
    }
}
