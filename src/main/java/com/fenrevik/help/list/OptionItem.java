/*
 * Holds the label, id and selection flag of one selectable help row, typed 2 so the adapter shows
 * it as an option.
 */
package com.fenrevik.help.list;

import model.BaseItem;

public class OptionItem extends BaseItem {
    final String label;
    final int optionId;
    /**
     * Starts unselected; the adapter and fragment change it directly.
     */
    boolean selected = false;

    public OptionItem(String label, int optionId) {
        // view type of option rows
        this.type = 2;
        this.label = label;
        this.optionId = optionId;
    }
}
