package com.dorbenex.football.common.service.model.control;

/**
 * Control command emptying the match details load queue
 */
public class ReinitializeMatchDetailsLoadQueue extends ControlCommand {

}
