/*
 * A single-choice dialog over a fixed table of six round tab types. Count, label and action all
 * index the same array, so each list position stands for exactly one tab type.
 */
package com.dorbenex.football.euro.bookmarkdialog;

import android.view.LayoutInflater;

import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.TabType;

/**
 * The rounds; the chosen round's tab is added.
 */
public class RoundSingleChoiceListDialog extends SingleChoiceListDialog {

    /**
     * The order here is both the order shown in the list and the meaning of the position passed to
     * onItemChosen. Reordering it changes both together.
     */
    private static final TabType[] ROUND_TAB_TYPES = { TabType.ROUND_GROUP_STAGE_MATCHES, TabType.ROUND_OF_16_MATCHES,
            TabType.ROUND_QUARTER_FINALS_MATCHES, TabType.ROUND_SEMI_FINALS_MATCHES, TabType.ROUND_THIRD_PLACE_MATCH,
            TabType.ROUND_FINAL_MATCH };

    public RoundSingleChoiceListDialog(LayoutInflater layoutInflater, BookmarkDialogsSupporter bookmarkDialogsSupporter) {
        super(layoutInflater, bookmarkDialogsSupporter);
    }

    @Override
    protected int getTitleResId() {
        return R.string.bookmark_round;
    }

    @Override
    protected int getCount() {
        return ROUND_TAB_TYPES.length;
    }

    @Override
    protected String getLabel(int position) {
        return getString(ROUND_TAB_TYPES[position].getTabNameResId());
    }

    @Override
    protected void onItemChosen(int position) {
        // Round tabs carry no extra argument, so null is passed where a team tab passes a name.
        bookmarkDialogsSupporter.addTab(ROUND_TAB_TYPES[position], null);
    }
}
