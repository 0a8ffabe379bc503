/*
 * Turns each check-box toggle in the puzzle filter list into an add or remove call on
 * PuzzleFilter. The item's category picks which group of the filter changes, and its count is
 * passed as the position, so the items must be the FilterItem objects that FilterFragment builds.
 */
package com.fenrevik.jigsaw.main.list.filter;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.jigsaw.data.PuzzleFilter;

import java.util.List;

import app.ui.list.CheckItem;
import app.ui.list.ItemAdapter;
import app.ui.list.ListItem;

public class FilterAdapter extends ItemAdapter {
    /**
     * Fetched once when the adapter is built; every toggle writes to this instance.
     */
    private PuzzleFilter filter = PuzzleFilter.getInstance();

    FilterAdapter(List<ListItem> items, BaseActivity activity) {
        super(items, activity);
    }

    @Override
    protected void onItemChanged(CheckItem item) {
        // Throws ClassCastException if a CheckItem that is not a FilterItem reaches here.
        FilterItem item2 = (FilterItem) item;
        switch (item2.category) {
            case PIECE:
                if (item2.checked) {
                    filter.addPieceAt(item2.count);
                } else {
                    filter.removePieceAt(item2.count);
                }
                break;
            case ATTRIBUTE:
                if (item2.checked) {
                    filter.addAttributeAt(item2.count);
                } else {
                    filter.removeAttributeAt(item2.count);
                }
                break;
            case LEVEL:
                if (item2.checked) {
                    filter.addLevelAt(item2.count);
                } else {
                    filter.removeLevelAt(item2.count);
                }
                break;
            case STATUS:
                if (item2.checked) {
                    filter.addStatusAt(item2.count);
                } else {
                    filter.removeStatusAt(item2.count);
                }
                break;
        }
    }
}
