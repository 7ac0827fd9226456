/*
 * Control command that carries a set of entities for the service to apply, plus a flag saying
 * whether all existing entities should be deleted first. Both fields can be set through plain
 * setters or through chaining with-methods.
 */
package com.dorbenex.football.common.service.model.control;

import com.dorbenex.football.common.service.model.Entities;

/**
 * Control command for updating entities present on service
 */
public class UpdateEntities extends ControlCommand {

    private Entities entities;
    /**
     * Defaults to false, so a command that is built or parsed without this flag does not ask for
     * existing entities to be deleted.
     */
    private boolean deleteAllExistingEntities = false;

    public Entities getEntities() {
        return entities;
    }

    public void setEntities(Entities entities) {
        this.entities = entities;
    }

    public boolean isDeleteAllExistingEntities() {
        return deleteAllExistingEntities;
    }

    public void setDeleteAllExistingEntities(boolean deleteAllExistingEntities) {
        this.deleteAllExistingEntities = deleteAllExistingEntities;
    }

    public UpdateEntities withEntities(Entities entities) {
        this.entities = entities;
        return this;
    }

    public UpdateEntities withDeleteAllExistingEntities(boolean deleteAllExistingEntities) {
        this.deleteAllExistingEntities = deleteAllExistingEntities;
        return this;
    }
}
