/*
 * Callback that receives the integer index of a selected item.
 */
package app.config;

public interface SelectionListener {
    void onSelected(int index);
}
