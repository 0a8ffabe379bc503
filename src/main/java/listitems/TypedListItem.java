package listitems;

import app.adapter.ListItem;

/**
 * A row of the prize list. viewType picks the row layout in PrizeListAdapter: 1 a small prize,
 * 2 a web banner, 3 a native ad, 5 a large campaign row.
 */
public abstract class TypedListItem extends ListItem {

    public final int viewType;

    protected TypedListItem(int viewType) {
        this.viewType = viewType;
    }
}
