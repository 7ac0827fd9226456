/*
 * Pairs a base name with the Android string resource id used for a conference's display name.
 */
package com.dorbenex.football.euro.data.model.object;

public class ConferenceObject extends BaseObject {

    private int nameResId;

    public ConferenceObject(String name, int nameResId) {
        super(name);
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }

}
