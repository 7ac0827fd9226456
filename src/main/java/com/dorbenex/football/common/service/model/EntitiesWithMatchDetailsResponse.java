/*
 * Wraps the entities that answer a request with match details.
 */
package com.dorbenex.football.common.service.model;

/**
 * Response holding the requested entities
 */
public class EntitiesWithMatchDetailsResponse {

    private Entities entities;

    public Entities getEntities() {
        return entities;
    }

    /**
     * Returns this, so the response can be built in one chain.
     */
    public EntitiesWithMatchDetailsResponse withEntities(Entities entities) {
        this.entities = entities;
        return this;
    }
}
