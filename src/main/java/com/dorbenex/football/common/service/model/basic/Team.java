package com.dorbenex.football.common.service.model.basic;

/**
 * A team. The name is the key the client's team objects are looked up by.
 */
public class Team {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
