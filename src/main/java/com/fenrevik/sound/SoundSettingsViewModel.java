/*
 * Backs the screen-wide switches for sound effects, puzzle BGM and other BGM, plus the disable-all
 * and reset-defaults actions on SoundSettings. Each action tells the listener first, writes the
 * setting, and raises property changes under the BR ids that data binding generates from the
 * @Bindable getters. It then reports which categories changed, so the listener can refresh its
 * lists and restart music.
 */
package com.fenrevik.sound;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.sound.SoundSettings;
import com.fenrevik.BR;

public class SoundSettingsViewModel extends BaseObservable {

  public interface SoundSettingsListener {
    void onSettingsAboutToChange();
    void onPuzzleSettingChanged();
    void onOtherSettingChanged();
  }

  private SoundSettings settings;
  private SoundSettingsListener listener;

  SoundSettingsViewModel(Context context, SoundSettingsListener listener) {
    this.listener = listener;
    settings = SoundSettings.getInstance(context);
  }


  /**
   * Reports puzzle before other. In SoundActivity only one of the two resulting schedules goes
   * ahead, chosen by its bgmType.
   */
  public void disableAll() {
    if (listener != null) {
      listener.onSettingsAboutToChange();
    }
    settings.disableAll();
    notifyPropertyChanged(BR.seEnabled);
    notifyPropertyChanged(BR.puzzleBgmEnabled);
    notifyPropertyChanged(BR.otherBgmEnabled);
    if (listener != null) {
      listener.onPuzzleSettingChanged();
      listener.onOtherSettingChanged();
    }
  }


  @Bindable
  public boolean isOtherBgmEnabled() {
    return settings.isBgmEnabled();
  }


  @Bindable
  public boolean isPuzzleBgmEnabled() {
    return settings.isBgmPuzzleEnabled();
  }


  @Bindable
  public boolean isSeEnabled() {
    return settings.isSeEnabled();
  }


  /**
   * onSettingsAboutToChange fires even when the value is unchanged; the early return then skips
   * the write and both notifications.
   */
  public void setOtherBgmEnabled(boolean enabled) {
    if (listener != null) {
      listener.onSettingsAboutToChange();
    }
    if (settings.isBgmEnabled() == enabled) {
      return;
    }
    settings.setBgmEnabled(enabled);
    notifyPropertyChanged(BR.otherBgmEnabled);
    if (listener != null) {
      listener.onOtherSettingChanged();
    }
  }


  public void setPuzzleBgmEnabled(boolean enabled) {
    if (listener != null) {
      listener.onSettingsAboutToChange();
    }
    if (settings.isBgmPuzzleEnabled() == enabled) {
      return;
    }
    settings.setBgmPuzzleEnabled(enabled);
    notifyPropertyChanged(BR.puzzleBgmEnabled);
    if (listener != null) {
      listener.onPuzzleSettingChanged();
    }
  }


  /**
   * Sound effects have no category callback, so no list refresh or music restart follows.
   */
  public void setSeEnabled(boolean enabled) {
    if (listener != null) {
      listener.onSettingsAboutToChange();
    }
    if (settings.isSeEnabled() == enabled) {
      return;
    }
    settings.setSeEnabled(enabled);
    notifyPropertyChanged(BR.seEnabled);
  }


  /**
   * Resets the settings and sends the same notifications as disableAll.
   */
  public void restoreDefaults() {
    if (listener != null) {
      listener.onSettingsAboutToChange();
    }
    settings.resetDefaults();
    notifyPropertyChanged(BR.seEnabled);
    notifyPropertyChanged(BR.puzzleBgmEnabled);
    notifyPropertyChanged(BR.otherBgmEnabled);
    if (listener != null) {
      listener.onPuzzleSettingChanged();
      listener.onOtherSettingChanged();
    }
  }
}
