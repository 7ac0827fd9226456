package com.dorbenex.football.common.service.model.control;

/**
 * Base of the commands a ControlRequest carries. Each subtype must be registered in
 * ControlCommandGsonTypeAdapterFactoryProvider to travel as JSON.
 */
public abstract class ControlCommand {
}
