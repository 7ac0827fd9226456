package com.dorbenex.football.common.service.model.control;

/**
 * Control command queueing the load of one match's details, by fifa id
 */
public class AddMatchToDetailsLoadQueue extends ControlCommand {

    private Long fifaId;

    public Long getFifaId() {
        return fifaId;
    }

    public AddMatchToDetailsLoadQueue withFifaId(Long fifaId) {
        this.fifaId = fifaId;
        return this;
    }
}
