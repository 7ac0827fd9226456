package com.dorbenex.football.euro.data.model;

import com.dorbenex.football.common.service.model.basic.Group;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.common.service.model.basic.Team;

/**
 * A match with its teams, round and group resolved from the entities. A team not known yet, and
 * the group of a knockout match, are null.
 */
public class MatchWrapper {

    private Match match;
    private Team team1;
    private Team team2;
    private Round round;
    private Group group;

    public MatchWrapper(Match match, Team team1, Team team2, Round round, Group group) {
        this.match = match;
        this.team1 = team1;
        this.team2 = team2;
        this.round = round;
        this.group = group;
    }

    public Match getMatch() {
        return match;
    }

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }

    public Round getRound() {
        return round;
    }

    public Group getGroup() {
        return group;
    }

    /**
     * Replaces the match, e.g. by the same match with its details, keeping teams, round and group.
     */
    public MatchWrapper withMatch(Match match) {
        this.match = match;
        return this;
    }
}
