package com.dorbenex.football.common.service.model.control;

/**
 * Control command queueing the load of every match's details
 */
public class AddAllMatchesToDetailsLoadQueue extends ControlCommand {

}
