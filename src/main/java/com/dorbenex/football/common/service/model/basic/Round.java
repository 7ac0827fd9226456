package com.dorbenex.football.common.service.model.basic;

/**
 * A round of a stage. Rounds are told apart by their stage and round key names, see
 * TournamentProperRoundConsts.
 */
public class Round {

    private long id;
    private String stageKeyName;
    private String roundKeyName;

    public Round(String stageKeyName, String roundKeyName) {
        this.stageKeyName = stageKeyName;
        this.roundKeyName = roundKeyName;
    }

    public long getId() {
        return id;
    }

    /**
     * Ids are left out, so a round from the service equals the constant of the same keys.
     */
    public boolean isEqualByKeyNames(Round round) {
        return round != null && equal(stageKeyName, round.stageKeyName) && equal(roundKeyName, round.roundKeyName);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
