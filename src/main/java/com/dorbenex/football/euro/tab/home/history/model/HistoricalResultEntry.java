/*
 * Groups the year and hosts, the four teams and the double score of one past tournament into a row
 * with final fields; the constructor stores the three references unchecked, so a null part comes
 * back from its getter as null.
 */
package com.dorbenex.football.euro.tab.home.history.model;

/**
 * One past tournament of the history list
 */
public class HistoricalResultEntry {

    private final YearHost yearHost;
    private final FourTeams fourTeams;
    private final DoubleScore doubleScore;

    public HistoricalResultEntry(final YearHost yearHost, final FourTeams fourTeams, final DoubleScore doubleScore) {
        this.yearHost = yearHost;
        this.fourTeams = fourTeams;
        this.doubleScore = doubleScore;
    }

    public YearHost getYearHost() {
        return yearHost;
    }

    public FourTeams getFourTeams() {
        return fourTeams;
    }

    public DoubleScore getDoubleScore() {
        return doubleScore;
    }
}
