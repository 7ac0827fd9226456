package com.dorbenex.football.common.service.model.control;

import java.util.List;

/**
 * Outcome of a control command. The fifa ids waiting in the match details load queue are filled
 * in for GetMatchDetailsLoadQueueTasks only.
 */
public class ControlResponse {

    private boolean success;
    private List<Long> matchDetailsLoadQueueTasks;

    public boolean isSuccess() {
        return success;
    }

    public List<Long> getMatchDetailsLoadQueueTasks() {
        return matchDetailsLoadQueueTasks;
    }

    public ControlResponse withSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ControlResponse withMatchDetailsLoadQueueTasks(List<Long> matchDetailsLoadQueueTasks) {
        this.matchDetailsLoadQueueTasks = matchDetailsLoadQueueTasks;
        return this;
    }
}
