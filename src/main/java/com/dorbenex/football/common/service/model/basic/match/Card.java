/*
 * Mutable model of a card event in a match: the player's id, the event time and the card type. The
 * three-argument constructor takes playerId, then time, then type, which is not the field order.
 * Each with-method sets one field and returns this, so a Card can be built in one chained
 * expression.
 */
package com.dorbenex.football.common.service.model.basic.match;

public class Card {

    private EventTime time;
    private CardType type;
    private Long playerId;

    public Card() {
    }

    public Card(Long playerId, EventTime time, CardType type) {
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

    public CardType getType() {
        return type;
    }

    public void setType(CardType type) {
        this.type = type;
    }

    public Long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Long playerId) {
        this.playerId = playerId;
    }

    public Card withTime(EventTime time) {
        this.time = time;
        return this;
    }

    public Card withType(CardType type) {
        this.type = type;
        return this;
    }

    public Card withPlayerId(Long playerId) {
        this.playerId = playerId;
        return this;
    }

}
