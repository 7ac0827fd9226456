package com.dorbenex.football.client.restclient;

/**
 * A service call that did not give a response
 */
public class RestCommunicationException extends Exception {

    public RestCommunicationException(String message) {
        super(message);
    }

    public RestCommunicationException(Throwable cause) {
        super(cause);
    }
}
