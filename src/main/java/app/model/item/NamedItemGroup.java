/*
 * Adds a set of NamedItem members to the name and extras contract.
 */
package app.model.item;

import java.util.Set;

import app.model.element.NamedItem;

public interface NamedItemGroup extends NamedExtras {
    Set<NamedItem> getItems();
}
