package com.dorbenex.football.euro.data.model.object;

/**
 * The key name shared by the client side objects; it is the name the service uses.
 */
public class BaseObject {

    private String name;

    public BaseObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
