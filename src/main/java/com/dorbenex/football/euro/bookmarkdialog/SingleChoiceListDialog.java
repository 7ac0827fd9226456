/*
 * The base for dialogs that list items and act on a single tap. Subclasses supply the title,
 * count, labels, optional icons and the action, and onCreateDialog wraps these hooks in an adapter
 * inside an AlertDialog. The adapter calls the hooks for a position each time a row is drawn, so a
 * subclass's data must keep its size while the dialog is open.
 */
package com.dorbenex.football.euro.bookmarkdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbenex.football.euro.R;

/**
 * A titled list of choices, each a text with an optional icon on its left; choosing one closes the
 * dialog and hands its position to onItemChosen.
 */
abstract class SingleChoiceListDialog extends DialogFragment {

    /**
     * Used to inflate each list row from the dialog_list_item layout.
     */
    private final LayoutInflater layoutInflater;
    /**
     * Protected so that subclasses can pass the chosen item to it from onItemChosen.
     */
    protected final BookmarkDialogsSupporter bookmarkDialogsSupporter;

    SingleChoiceListDialog(LayoutInflater layoutInflater, BookmarkDialogsSupporter bookmarkDialogsSupporter) {
        this.layoutInflater = layoutInflater;
        this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;
    }

    protected abstract int getTitleResId();

    protected abstract int getCount();

    protected abstract String getLabel(int position);

    /**
     * 0 for no icon.
     */
    protected int getIconResId(int position) {
        return 0;
    }

    protected abstract void onItemChosen(int position);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return SingleChoiceListDialog.this.getCount();
            }

            @Override
            public Object getItem(int position) {
                return getLabel(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the list offers one. The root of dialog_list_item
                // must be a TextView for this cast to hold.
                TextView textTV = (TextView) (convertView != null ? convertView
                        : layoutInflater.inflate(R.layout.dialog_list_item, parent, false));
                textTV.setText(getLabel(position));
                // A left drawable id of 0 leaves the row without an icon, which is what the
                // default getIconResId returns. The top, right and bottom drawables stay empty.
                textTV.setCompoundDrawablesWithIntrinsicBounds(getIconResId(position), 0, 0, 0);
                return textTV;
            }
        };
        return new AlertDialog.Builder(getActivity()).setTitle(getTitleResId())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's adapter position, the same index the hooks
                        // were called with.
                        onItemChosen(which);
                    }
                }).create();
    }
}
