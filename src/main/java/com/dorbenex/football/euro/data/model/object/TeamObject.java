/*
 * Pairs a base name with two Android resource ids, one for the team's display string and one for
 * its flag drawable. The constructor takes the string id before the drawable id.
 */
package com.dorbenex.football.euro.data.model.object;

public class TeamObject extends BaseObject {

    private int drawableResId;
    private int nameResId;

    public TeamObject(String name, int nameResId, int drawableResId) {
        super(name);
        this.nameResId = nameResId;
        this.drawableResId = drawableResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getNameResId() {
        return nameResId;
    }

}
