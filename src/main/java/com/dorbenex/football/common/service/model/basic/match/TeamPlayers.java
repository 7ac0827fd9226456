package com.dorbenex.football.common.service.model.basic.match;

import java.util.List;

/**
 * One team's starting lineup and substitutes in a match
 */
public class TeamPlayers {

    private List<MatchPlayer> lineup;
    private List<MatchPlayer> substitutes;

    public List<MatchPlayer> getLineup() {
        return lineup;
    }

    public List<MatchPlayer> getSubstitutes() {
        return substitutes;
    }
}
