package com.dorbenex.football.common.service.model.basic;

/**
 * A group of the group stage, named by its letter
 */
public class Group {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
