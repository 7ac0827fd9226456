/*
 * Carries the matches the service returns for a matches request, together with the client
 * configuration. Both are set through with-methods that return this for chaining.
 */
package com.dorbenex.football.common.service.model;

import com.dorbenex.football.common.service.model.basic.Match;

import java.util.List;

/**
 * The requested matches and the service's configuration for clients showing them
 */
public class GetMatchesResponse {

    /**
     * A list that is never set stays null.
     */
    private List<Match> matches;
    private Configuration configuration;

    public List<Match> getMatches() {
        return matches;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public GetMatchesResponse withMatches(List<Match> matches) {
        this.matches = matches;
        return this;
    }

    public GetMatchesResponse withConfiguration(Configuration configuration) {
        this.configuration = configuration;
        return this;
    }
}
