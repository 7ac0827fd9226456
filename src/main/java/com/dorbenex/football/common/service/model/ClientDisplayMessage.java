package com.dorbenex.football.common.service.model;

/**
 * A message the service asks clients to display
 */
public class ClientDisplayMessage {
}
