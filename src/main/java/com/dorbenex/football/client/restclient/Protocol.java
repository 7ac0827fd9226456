package com.dorbenex.football.client.restclient;

public enum Protocol {
    HTTP("http"), HTTPS("https");

    private final String identifier;

    Protocol(String identifier) {
        this.identifier = identifier;
    }

    /**
     * The scheme name as java.net.URL takes it, e.g. "https".
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * The start of every URL of this protocol, e.g. "https://".
     */
    public String getUrlPrefix() {
        return identifier + "://";
    }
}
