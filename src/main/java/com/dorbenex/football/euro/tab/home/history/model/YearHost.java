package com.dorbenex.football.euro.tab.home.history.model;

/**
 * The year of a tournament and its one or two hosts; host2 is null for a single host.
 */
public class YearHost {

    private final int year;
    private final FlagTeam host;
    private final FlagTeam host2;

    public YearHost(final int year, final FlagTeam host) {
        this(year, host, null);
    }

    public YearHost(final int year, final FlagTeam host, final FlagTeam host2) {
        this.year = year;
        this.host = host;
        this.host2 = host2;
    }

    public int getYear() {
        return year;
    }

    public FlagTeam getHost() {
        return host;
    }

    public FlagTeam getHost2() {
        return host2;
    }
}
