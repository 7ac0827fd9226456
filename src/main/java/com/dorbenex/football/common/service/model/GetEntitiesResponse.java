/*
 * Wraps the entities that answer a plain request for all entities.
 */
package com.dorbenex.football.common.service.model;

/**
 * Response holding the requested entities
 */
public class GetEntitiesResponse {

    private Entities entities;

    public Entities getEntities() {
        return entities;
    }

    /**
     * Returns this, so creating and filling can be chained.
     */
    public GetEntitiesResponse withEntities(Entities entities) {
        this.entities = entities;
        return this;
    }
}
