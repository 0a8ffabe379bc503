package app.model.element;

import app.model.item.NamedExtras;

/**
 * An item of a NamedItemGroup: a name with optional extras.
 */
public interface NamedItem extends NamedExtras {
}
