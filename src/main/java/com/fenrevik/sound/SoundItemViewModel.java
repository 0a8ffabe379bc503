/*
 * Binds one track toggle to SoundSettings, reading and flipping the item's id in the puzzle or the
 * other selection according to the item type. The category's master switch decides isEnabled.
 */
package com.fenrevik.sound;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.sound.SoundSettings;

public class SoundItemViewModel extends BaseObservable {

  public interface SoundItemListener {
    void onSettingsAboutToChange();
    void onPuzzleItemToggled();
    void onOtherItemToggled();
  }

  private final SoundItem item;
  private SoundSettings settings;
  private SoundItemListener listener;

  SoundItemViewModel(Context context, SoundItem item, SoundItemListener listener) {
    this.item = item;
    this.listener = listener;
    settings = SoundSettings.getInstance(context);
  }


  /**
   * Tells the listener before the change and, after it, calls the callback of the item's category.
   * In SoundActivity that plays the tap sound and may then queue a music restart.
   */
  public void toggle() {
    if (listener != null) {
      listener.onSettingsAboutToChange();
    }
    // Any type other than TYPE_PUZZLE is handled as the other category.
    if (item.type == SoundItem.TYPE_PUZZLE) {
      if (settings.hasPuzzleBgm(item.id)) {
        settings.removePuzzleBgm(item.id);
      } else {
        settings.addPuzzleBgm(item.id);
      }
      if (listener != null) {
        listener.onPuzzleItemToggled();
      }
    } else {
      if (settings.hasBgm(item.id)) {
        settings.removeBgm(item.id);
      } else {
        settings.addBgm(item.id);
      }
      if (listener != null) {
        listener.onOtherItemToggled();
      }
    }
  }


  @Bindable
  public boolean isEnabled() {
    if (item.type == SoundItem.TYPE_PUZZLE) {
      return settings.isBgmPuzzleEnabled();
    } else {
      return settings.isBgmEnabled();
    }
  }


  @Bindable
  public String getText() {
    return item.text;
  }


  @Bindable
  public boolean isSelected() {
    if (item.type == SoundItem.TYPE_PUZZLE) {
      return settings.hasPuzzleBgm(item.id);
    } else {
      return settings.hasBgm(item.id);
    }
  }
}
