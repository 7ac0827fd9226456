/*
 * Lists the groups for choosing one, labelling each with its name and its teams. Choosing a group
 * adds that group's standings-and-matches tab through the supporter.
 */
package com.dorbenex.football.euro.bookmarkdialog;

import android.view.LayoutInflater;

import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.TabType;
import com.dorbenex.football.euro.data.model.object.DialogGroupObject;
import com.dorbenex.football.euro.data.model.object.TeamObject;

import java.util.List;

/**
 * The groups, each with its teams' names; the chosen group's tab is added.
 */
public class GroupSingleChoiceListDialog extends SingleChoiceListDialog {

    private final List<DialogGroupObject> groups;

    public GroupSingleChoiceListDialog(LayoutInflater layoutInflater, BookmarkDialogsSupporter bookmarkDialogsSupporter,
            List<DialogGroupObject> groups) {
        super(layoutInflater, bookmarkDialogsSupporter);
        this.groups = groups;
    }

    @Override
    protected int getTitleResId() {
        return R.string.bookmark_one_group;
    }

    @Override
    protected int getCount() {
        return groups.size();
    }

    @Override
    protected String getLabel(int position) {
        DialogGroupObject group = groups.get(position);
        // Builds a two-line label: the group word and the group's name, then the team names after
        // a line break, separated by commas. With teams X, Y and Z, the second line reads "X, Y,
        // Z".
        StringBuilder label = new StringBuilder(getString(R.string.tab_name_group)).append(" ").append(group.getName());
        String separator = "\n";
        for (TeamObject team : group.getTeams()) {
            label.append(separator).append(getString(team.getNameResId()));
            // After the first team, the separator switches from the line break to a comma.
            separator = ", ";
        }
        return label.toString();
    }

    @Override
    protected void onItemChosen(int position) {
        bookmarkDialogsSupporter.addTab(TabType.ONE_GROUP_STANDINGS_AND_MATCHES, groups.get(position).getName());
    }
}
