/*
 * Holds service configuration: the interval for refreshing match details, with a setter and a
 * chaining with-method that returns the same object. The getter unboxes the Integer field to int,
 * so the value must be set before it is read.
 */
package com.dorbenex.football.common.service.model;

public class Configuration {

    private Integer matchDetailsRefreshIntervalInSeconds;

    public int getMatchDetailsRefreshIntervalInSeconds() {
        return matchDetailsRefreshIntervalInSeconds;
    }

    public void setMatchDetailsRefreshIntervalInSeconds(Integer matchDetailsRefreshIntervalInSeconds) {
        this.matchDetailsRefreshIntervalInSeconds = matchDetailsRefreshIntervalInSeconds;
    }

    public Configuration withMatchDetailsRefreshIntervalInSeconds(Integer matchDetailsRefreshIntervalInSeconds) {
        this.matchDetailsRefreshIntervalInSeconds = matchDetailsRefreshIntervalInSeconds;
        return this;
    }
}
