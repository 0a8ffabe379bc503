/*
 * Base list item carrying a mutable integer view type tag.
 */
package model;

public abstract class BaseItem {

  public int type;

  public BaseItem() {
  }
}
