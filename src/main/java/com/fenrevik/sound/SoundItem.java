/*
 * Immutable row data: the label text, the id used as key in the track selections, and the category
 * type.
 */
package com.fenrevik.sound;

import app.adapter.ListItem;

public class SoundItem extends ListItem {

  static final int TYPE_PUZZLE = 0;
  static final int TYPE_OTHER = 1;

  public final int id;
  public final String text;
  public final int type;

  SoundItem(int id, String text, int type) {

    this.id = id;
    this.text = text;
    this.type = type;
  }
}
