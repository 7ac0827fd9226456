/*
 * Card kinds; with Gson's default mapping, the names are the JSON values.
 */
package com.dorbenex.football.common.service.model.basic.match;

public enum CardType {
    YELLOW, SECOND_YELLOW, RED
}
