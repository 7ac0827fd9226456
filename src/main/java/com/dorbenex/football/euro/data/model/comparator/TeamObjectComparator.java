package com.dorbenex.football.euro.data.model.comparator;

import android.content.res.Resources;

import com.dorbenex.football.euro.data.model.object.TeamObject;

import java.text.Collator;
import java.util.Comparator;

/**
 * Sorts teams by their display name, which is looked up from resources on every comparison.
 */
public class TeamObjectComparator implements Comparator<TeamObject> {

    private Resources resources;
    private Collator collator;

    public TeamObjectComparator(Resources resources) {
        this.resources = resources;
        // Collator.getInstance() takes the default locale now. A later locale change is not seen
        // by this instance.
        collator = Collator.getInstance();
    }

    /**
     * @return a negative integer, zero, or a positive integer as the
     *         first argument is less than, equal to, or greater than the
     *         second.
     */
    @Override
    public int compare(TeamObject lhs, TeamObject rhs) {

        // @NonNull fields
        String lName = resources.getString(lhs.getNameResId());
        String rName = resources.getString(rhs.getNameResId());

        // The collator gives language-aware ordering rather than raw code-unit order.
        return collator.compare(lName, rName);
    }

}
