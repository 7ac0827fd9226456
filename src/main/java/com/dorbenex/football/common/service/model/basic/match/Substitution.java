/*
 * One substitution: when it happened and the ids of the players coming on and going off. Both ids
 * are boxed, so either may be null.
 */
package com.dorbenex.football.common.service.model.basic.match;

public class Substitution {

    private EventTime time;
    private Long playerInId;
    private Long playerOutId;

    public EventTime getTime() {
        return time;
    }

    public Long getPlayerInId() {
        return playerInId;
    }

    public Long getPlayerOutId() {
        return playerOutId;
    }
}
