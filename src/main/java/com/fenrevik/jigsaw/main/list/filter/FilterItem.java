/*
 * Check-list entry for one filter value. Each constructor takes one of the four PuzzleFilter
 * enums, asks the filter for its label and whether it is selected, passes the constant's ordinal
 * as the item's number, and sets the category that FilterAdapter switches on.
 */
package com.fenrevik.jigsaw.main.list.filter;

import android.content.Context;

import com.fenrevik.jigsaw.data.PuzzleFilter;

import app.ui.list.CheckItem;

class FilterItem extends CheckItem {

    final FilterCategory category;

    public FilterItem(PuzzleFilter.Piece piece, PuzzleFilter filter, Context context) {
        super(filter.getPieceLabel(piece, context), piece.ordinal());
        checked = filter.hasPiece(piece);
        this.category = FilterCategory.PIECE;
    }

    public FilterItem(PuzzleFilter.Attribute attribute, PuzzleFilter filter, Context context) {
        super(filter.getAttributeLabel(attribute, context), attribute.ordinal());
        checked = filter.hasAttribute(attribute);
        this.category = FilterCategory.ATTRIBUTE;
    }

    public FilterItem(PuzzleFilter.Level level, PuzzleFilter filter, Context context) {
        super(filter.getLevelLabel(level, context), level.ordinal());
        checked = filter.hasLevel(level);
        this.category = FilterCategory.LEVEL;
    }

    public FilterItem(PuzzleFilter.Status status, PuzzleFilter filter, Context context) {
        super(filter.getStatusLabel(status, context), status.ordinal());
        checked = filter.hasStatus(status);
        this.category = FilterCategory.STATUS;
    }


    /**
     * Only routes toggles in FilterAdapter; its constant order has no effect on display order,
     * which FilterFragment.createItems sets.
     */
    enum FilterCategory {
        PIECE,
        ATTRIBUTE,
        STATUS,
        LEVEL,
    }


}
