/*
 * A childless group row in the all-matches list that shows one string resource, with an optional
 * background set through a chainable setter before the row is drawn. getGroupView inflates the
 * header layout only when no view is offered for reuse, keeping the TextView in a holder stored as
 * the view's tag. Later calls then reuse the holder instead of calling findViewById again.
 */
package com.dorbenex.football.euro.tab.allmatches;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.football.euro.R;

import org.joda.time.format.DateTimeFormatter;

/**
 * Class representing a header row, i.e. a row without children that shows a single text.
 */
public class HeaderGroupItem implements ExpandableListItemDefinitions.GroupItem {
    private static final boolean DEBUG = false;
    private static final String TAG = "HeaderGroupItem";

    private int textResId;
    private int backgroundColorResId;

    public HeaderGroupItem(final int textResId) {
        this.textResId = textResId;
        this.backgroundColorResId = 0;
    }

    /**
     * Package-private and returns this, so a background can be chained onto construction; 0 leaves
     * the background untouched.
     */
    HeaderGroupItem withBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
        return this;
    }

    @Override
    public int getChildrenCount() {
        return 0;
    }

    @Override
    public int getGroupType() {
        return ExpandableListItemDefinitions.GroupRowType.HEADER_GROUP_ITEM.ordinal();
    }

    @Override
    public View getGroupView(final LayoutInflater groupInflater, final DateTimeFormatter dateTimeFormatter,
                             final int[] matchesCountAux,
                             final int currentGroupPosition, final boolean currentGroupExpanded,
                             final View currentGroupView, final ViewGroup parentViewGroup) {
        View rowView;
        ViewHolderHeader viewHolderHeader;
        // A null view means nothing to recycle, so the layout is inflated and its holder attached
        // as the tag; otherwise the tag set here is read back.
        if (currentGroupView == null) {
            rowView = groupInflater.inflate(R.layout.tab_all_matches_header_item_expandable_list, parentViewGroup,
                    false);
            viewHolderHeader = new ViewHolderHeader();

            viewHolderHeader.headerTV = (TextView) rowView.findViewById(R.id.headerTV);
            rowView.setTag(viewHolderHeader);
        } else {
            rowView = currentGroupView;
            viewHolderHeader = (ViewHolderHeader) rowView.getTag();
        }

        // Zero is treated as no background resource, so setBackgroundResource is skipped.
        if (this.backgroundColorResId != 0) {
            rowView.setBackgroundResource(this.backgroundColorResId);
        }
        viewHolderHeader.headerTV.setText(this.textResId);

        return rowView;
    }

    /**
     * Caches the header TextView so a recycled row needs no new findViewById lookup.
     */
    private class ViewHolderHeader {
        public TextView headerTV;

        public ViewHolderHeader() {
        }
    }
}
