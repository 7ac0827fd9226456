/*
 * Wraps a single control command for the control call, together with the base request's client
 * deployment id.
 */
package com.dorbenex.football.common.service.model.control;

import com.dorbenex.football.common.service.model.BaseRequest;

/**
 * Request carrying one control command for the service
 */
public class ControlRequest extends BaseRequest {

    private ControlCommand command;

    public ControlCommand getCommand() {
        return command;
    }

    /**
     * Returns this, for chaining.
     */
    public ControlRequest withCommand(ControlCommand command) {
        this.command = command;
        return this;
    }
}
