package com.dorbenex.football.common.service.model.control;

/**
 * Control command asking for the match details load queue
 */
public class GetMatchDetailsLoadQueueTasks extends ControlCommand {

}
