/*
 * Shows a yes or no dialog for adding one tab and passes a yes on to the supporter's addTab.
 * onCreateDialog builds the shown name from the tab type and the defining name, while the
 * supporter receives the defining name unchanged.
 */
package com.dorbenex.football.euro.bookmarkdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.TabType;
import com.dorbenex.football.euro.data.model.object.ObjectMaps;

/**
 * Asks whether to add the tab of a team or of another type with its name; yes adds it.
 */
public class AddTabDialog extends DialogFragment {

    private final TabType tabType;
    private final String definingName;
    private final Resources resources;
    private final BookmarkDialogsSupporter bookmarkDialogsSupporter;

    public AddTabDialog(TabType tabType, String definingName, Resources resources,
            BookmarkDialogsSupporter bookmarkDialogsSupporter) {
        this.tabType = tabType;
        this.definingName = definingName;
        this.resources = resources;
        this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // For team tabs, definingName is a team key that is looked up in ObjectMaps to show the
        // team's localized name. Other tab types show definingName as it is.
        String tabName = tabType == TabType.TEAM_MATCHES
                ? resources.getString(ObjectMaps.getInstance().getTeamObject(definingName).getNameResId())
                : definingName;
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.bookmark_add_tab)
                .setMessage(resources.getString(R.string.bookmark_add_tab_question, tabName))
                .setPositiveButton(R.string.bookmark_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the raw definingName, not the localized text, since addTab takes
                        // the team or group name for those tab types.
                        bookmarkDialogsSupporter.addTab(tabType, definingName);
                    }
                }).setNegativeButton(R.string.bookmark_no, null).create();
    }
}
