/*
 * Pairs a team with the team assignment that holds its group figures. The team is null when the
 * assignment's team id is not found among the teams.
 */
package com.dorbenex.football.euro.data.model;

import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.TeamAssignment;

/**
 * One row of a group table: the team and its figures
 */
public class SingleRowGroupWrapper {

    private Team team;
    private TeamAssignment teamAssignment;

    public SingleRowGroupWrapper(Team team, TeamAssignment teamAssignment) {
        this.team = team;
        this.teamAssignment = teamAssignment;
    }

    public Team getTeam() {
        return team;
    }

    public TeamAssignment getTeamAssignment() {
        return teamAssignment;
    }
}
