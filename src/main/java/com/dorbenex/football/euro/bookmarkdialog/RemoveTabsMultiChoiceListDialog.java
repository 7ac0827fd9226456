/*
 * Shows every tab name with a checkbox and removes the ticked ones when the remove button is
 * pressed. The checked array serves as the list's starting state and is also updated by the item
 * listener on each tick. The positive button reads only that array, collects the ticked indices
 * and hands them to the supporter in a single call. Cancel has no listener, so it only closes the
 * dialog.
 */
package com.dorbenex.football.euro.bookmarkdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dorbenex.football.euro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The removable tabs by name; the ticked positions go to removeTabsAtPos, in list order.
 */
public class RemoveTabsMultiChoiceListDialog extends DialogFragment {

    private final BookmarkDialogsSupporter bookmarkDialogsSupporter;
    private final String[] tabNames;
    /**
     * One flag per entry of tabNames, at the same index. All flags start false because a new
     * boolean array is zeroed.
     */
    private final boolean[] checked;

    public RemoveTabsMultiChoiceListDialog(BookmarkDialogsSupporter bookmarkDialogsSupporter, String[] tabNames) {
        this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;
        this.tabNames = tabNames;
        this.checked = new boolean[tabNames.length];
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.bookmark_remove_tabs)
                .setMultiChoiceItems(tabNames, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Keeps the array in step with the list, because the remove button reads
                        // this array and not the dialog's own state.
                        checked[which] = isChecked;
                    }
                }).setPositiveButton(R.string.bookmark_remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<Integer> positionsToRemove = new ArrayList<Integer>();
                        // Scanning by index makes the list ascending: ticks on 0 and 3 of four
                        // tabs give [0, 3]. With nothing ticked, an empty list is still passed on.
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                positionsToRemove.add(i);
                            }
                        }
                        bookmarkDialogsSupporter.removeTabsAtPos(positionsToRemove);
                    }
                }).setNegativeButton(R.string.bookmark_cancel, null).create();
    }
}
