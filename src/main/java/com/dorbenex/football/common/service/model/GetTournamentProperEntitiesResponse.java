package com.dorbenex.football.common.service.model;

/**
 * Response holding the requested entities, or none when the service has no newer version
 */
public class GetTournamentProperEntitiesResponse {

    private Entities entities;

    public Entities getEntities() {
        return entities;
    }

    public GetTournamentProperEntitiesResponse withEntities(Entities entities) {
        this.entities = entities;
        return this;
    }
}
