/*
 * List item holding one text string, tagged with type 1.
 */
package model;

public class TextItem extends BaseItem {

  public final String text;

  public TextItem(final String text) {
    super();
    this.type = 1;
    this.text = text;
  }
}
