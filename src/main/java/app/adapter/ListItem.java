package app.adapter;

import java.io.Serializable;

/**
 * Serializable, so every subclass field must be serializable too.
 */
public abstract class ListItem implements Serializable {
}
