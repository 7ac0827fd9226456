/*
 * Carries the client display messages returned by the service; withMessages stores the given list
 * reference and returns this, so a response can be built in one chained expression.
 */
package com.dorbenex.football.common.service.model;

import java.util.List;

/**
 * Response with client display messages
 */
public class GetClientDisplayMessagesResponse {

    private List<ClientDisplayMessage> messages;

    public List<ClientDisplayMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ClientDisplayMessage> messages) {
        this.messages = messages;
    }

    public GetClientDisplayMessagesResponse withMessages(List<ClientDisplayMessage> messages) {
        this.messages = messages;
        return this;
    }
}
