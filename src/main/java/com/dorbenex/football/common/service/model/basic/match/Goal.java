/*
 * Mutable model of a goal in a match: the scoring player's id, the event time and the goal type.
 * The constructor takes playerId, time and type in that order, and each with-method returns this
 * for chaining; withPlayer is the chaining setter for playerId.
 */
package com.dorbenex.football.common.service.model.basic.match;

public class Goal {

    private EventTime time;
    private GoalType type;
    private Long playerId;

    public Goal() {
    }

    public Goal(Long playerId, EventTime time, GoalType type) {
        this.playerId = playerId;
        this.time = time;
        this.type = type;
    }

    public EventTime getTime() {
        return time;
    }

    public void setTime(EventTime time) {
        this.time = time;
    }

    public GoalType getType() {
        return type;
    }

    public void setType(GoalType type) {
        this.type = type;
    }

    public Long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Long playerId) {
        this.playerId = playerId;
    }

    public Goal withTime(EventTime time) {
        this.time = time;
        return this;
    }

    public Goal withType(GoalType type) {
        this.type = type;
        return this;
    }

    public Goal withPlayer(Long player) {
        this.playerId = player;
        return this;
    }
}
