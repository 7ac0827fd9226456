/*
 * Immutable holder of four FlagTeam entries, read back through getters in the order the
 * constructor takes them; nothing checks them for null.
 */
package com.dorbenex.football.euro.tab.home.history.model;

/**
 * The first four teams of a tournament: the two finalists, then the two others
 */
public class FourTeams {

    private final FlagTeam first;
    private final FlagTeam second;
    private final FlagTeam third;
    private final FlagTeam fourth;

    public FourTeams(final FlagTeam first, final FlagTeam second, final FlagTeam third, final FlagTeam fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public FlagTeam getFirst() {
        return first;
    }

    public FlagTeam getSecond() {
        return second;
    }

    public FlagTeam getThird() {
        return third;
    }

    public FlagTeam getFourth() {
        return fourth;
    }
}
