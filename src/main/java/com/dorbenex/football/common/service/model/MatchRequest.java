package com.dorbenex.football.common.service.model;

/**
 * Names one requested match by its fifa id
 */
public class MatchRequest {

    private Long fifaId;

    public Long getFifaId() {
        return fifaId;
    }

    public MatchRequest withFifaId(Long fifaId) {
        this.fifaId = fifaId;
        return this;
    }
}
