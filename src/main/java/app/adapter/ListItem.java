package app.adapter;

import java.io.Serializable;

/**
 * Serializable, so every subclass field must be serializable too.
 */
public abstract class ListItem implements Serializable {

    /** The row kind the list adapters switch on: 1 puzzle, 2 campaign puzzle, 3 ad slot. */
    public int viewType;
}
