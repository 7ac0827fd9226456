package com.dorbenex.football.euro.tab.home.history.model;

/**
 * The result of the final (12) and of the match of the other two (34), each with an optional
 * second line, e.g. a penalty shootout or "a.e.t."; a null second line is not shown.
 */
public class DoubleScore {

    private final String score_12;
    private final String score_34;
    private final String score2_12;
    private final String score2_34;

    public DoubleScore(final String score_12, final String score_34) {
        this(score_12, score_34, null, null);
    }

    public DoubleScore(final String score_12, final String score_34, final String score2_12, final String score2_34) {
        this.score_12 = score_12;
        this.score_34 = score_34;
        this.score2_12 = score2_12;
        this.score2_34 = score2_34;
    }

    public String getScore_12() {
        return score_12;
    }

    public String getScore_34() {
        return score_34;
    }

    public String getScore2_12() {
        return score2_12;
    }

    public String getScore2_34() {
        return score2_34;
    }
}
