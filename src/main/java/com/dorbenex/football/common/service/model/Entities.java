/*
 * Holds one snapshot of the tournament data as it travels in the entities responses. Its lists are
 * only read through getters, and the version is the one field with a setter.
 */
package com.dorbenex.football.common.service.model;

import com.dorbenex.football.common.service.model.basic.Group;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.TeamAssignment;

import java.util.List;

/**
 * The tournament data: teams, groups, rounds, matches and team assignments, under one version.
 * Matches and assignments refer to the other entities by id.
 */
public class Entities {

    private String version;
    private List<Team> teams;
    private List<Group> groups;
    private List<Round> rounds;
    private List<Match> matches;
    private List<TeamAssignment> teamAssignments;

    public String getVersion() {
        return version;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public List<Round> getRounds() {
        return rounds;
    }

    /**
     * Each getter hands out the held list itself, so a change made through it changes this object.
     */
    public List<Match> getMatches() {
        return matches;
    }

    public List<TeamAssignment> getTeamAssignments() {
        return teamAssignments;
    }

    /**
     * Sets the version in place and returns this, so the call can be chained on the same instance.
     */
    public Entities withVersion(String version) {
        this.version = version;
        return this;
    }
}
