package com.dorbenex.football.client.restclient;

/**
 * The names are sent as the HTTP method.
 */
public enum RequestMethod {
    GET, POST
}
