package com.dorbenex.football.common.service.model;

import com.dorbenex.football.common.service.model.basic.Round;

/**
 * The rounds of the tournament proper, by their key names. Each call gives a new Round, to be
 * compared with Round.isEqualByKeyNames.
 */
public class TournamentProperRoundConsts {

    public static final String TOURNAMENT_PROPER = "TOURNAMENT_PROPER";

    public static Round groupSubstageRound() {
        return new Round(TOURNAMENT_PROPER, "GROUP_SUBSTAGE");
    }

    public static Round roundOf16() {
        return new Round(TOURNAMENT_PROPER, "ROUND_OF_16");
    }

    public static Round quarterFinalsRound() {
        return new Round(TOURNAMENT_PROPER, "QUARTER_FINALS");
    }

    public static Round semiFinalsRound() {
        return new Round(TOURNAMENT_PROPER, "SEMI_FINALS");
    }

    public static Round thirdPlaceRound() {
        return new Round(TOURNAMENT_PROPER, "THIRD_PLACE");
    }

    public static Round finalRound() {
        return new Round(TOURNAMENT_PROPER, "FINAL");
    }
}
