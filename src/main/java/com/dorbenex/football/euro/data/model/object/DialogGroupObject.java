/*
 * Holds a group's name and the team objects listed under it, keeping the list reference exactly as
 * it was passed.
 */
package com.dorbenex.football.euro.data.model.object;

import java.util.List;

public class DialogGroupObject extends BaseObject {

    private List<TeamObject> teams;

    public DialogGroupObject(String name, List<TeamObject> teams) {
        super(name);
        this.teams = teams;
    }

    public List<TeamObject> getTeams() {
        return teams;
    }

}
