/*
 * Goal kinds; with Gson's default mapping, the names are the JSON values.
 */
package com.dorbenex.football.common.service.model.basic.match;

public enum GoalType {
    NORMAL, PENALTY, OWN_GOAL
}
