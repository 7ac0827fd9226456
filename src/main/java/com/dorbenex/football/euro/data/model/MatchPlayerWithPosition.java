package com.dorbenex.football.euro.data.model;

import com.dorbenex.football.common.service.model.basic.match.MatchPlayer;

/**
 * A player and the column of the match details his team stands in: ONE for the first team, TWO
 * for the second
 */
public class MatchPlayerWithPosition {

    public enum PlayerColumn {
        ONE, TWO
    }

    private final MatchPlayer matchPlayer;
    private final PlayerColumn playerColumn;

    public MatchPlayerWithPosition(MatchPlayer matchPlayer, PlayerColumn playerColumn) {
        this.matchPlayer = matchPlayer;
        this.playerColumn = playerColumn;
    }
}
