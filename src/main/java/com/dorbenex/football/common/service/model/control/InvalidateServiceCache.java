package com.dorbenex.football.common.service.model.control;

/**
 * Control command for invalidating the service cache
 */
public class InvalidateServiceCache extends ControlCommand {

}
