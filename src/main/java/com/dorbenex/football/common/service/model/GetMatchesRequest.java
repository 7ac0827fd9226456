package com.dorbenex.football.common.service.model;

import java.util.List;

/**
 * Request for the matches, with their details, named by fifa id
 */
public class GetMatchesRequest extends BaseRequest {

    private List<MatchRequest> matches;

    public List<MatchRequest> getMatches() {
        return matches;
    }

    public GetMatchesRequest withMatches(List<MatchRequest> matches) {
        this.matches = matches;
        return this;
    }
}
