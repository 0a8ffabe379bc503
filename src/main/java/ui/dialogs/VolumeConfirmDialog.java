/*
 * Warns the user when the ringer is silent or on vibrate while media volume is above zero;
 * shouldShow combines this check with a stored preference and network connectivity. One dialog per
 * fragment manager is kept under a fixed tag. Its two buttons either open the system volume panel
 * or dismiss the dialog, optionally turning the warning off for good, and each path logs an
 * analytics event carrying the current volume state. Confirmation is reported to the host activity
 * when it implements Listener.
 */
package ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenrevik.R;

import app.databinding.DialogBinding;
import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class VolumeConfirmDialog extends DialogFragment {

  /**
   * Static, so the value set by the last showDialog call is the one every later onCreateDialog
   * reads, including after re-creation.
   */
  private static boolean darkTheme;
  private Listener listener;
  private DialogBinding binding;

  static private HashMap<String, Object> buildVolumeState(@NonNull Activity activity) {
    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    int currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    int ringerMode = audioManager.getRingerMode();
    HashMap<String, Object> state = new HashMap<>();
    // For example, music volume 5 in vibrate mode yields musicVolume 5 and audioMode
    // "RINGER_MODE_VIBRATE".
    state.put("musicVolume", currentMusicVolume);
    state.put("audioMode", ringerModeName(ringerMode));
    return state;
  }

  @NonNull
  static private String ringerModeName(int mode) {
    switch (mode) {
      case AudioManager.RINGER_MODE_NORMAL:
        return "RINGER_MODE_NORMAL";
      case AudioManager.RINGER_MODE_SILENT:
        return "RINGER_MODE_SILENT";
      case AudioManager.RINGER_MODE_VIBRATE:
        return "RINGER_MODE_VIBRATE";
      // Any other ringer mode maps to an empty name.
      default:
        return "";
    }
  }

  static private boolean isVolumeAudible(Activity activity) {
    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    int ringerMode = audioManager.getRingerMode();

    // the ringer is muted while media playback is still audible
    boolean isMutedMode =
        (ringerMode == AudioManager.RINGER_MODE_VIBRATE) ||
        (ringerMode == AudioManager.RINGER_MODE_SILENT);
    // For example, silent mode with music volume 3 gives true, while normal mode gives false at
    // any volume.
    return isMutedMode && (musicVolume > 0);
  }

  public static boolean isShowing(@NotNull FragmentManager fragmentManager) {
    Fragment fragment = fragmentManager.findFragmentByTag("volume_confirm_dialog");
    // Returns false when no fragment has the tag, when it is another type, or when its dialog is
    // not yet created.
    if (!(fragment instanceof VolumeConfirmDialog)) return false;
    VolumeConfirmDialog dialog = (VolumeConfirmDialog) fragment;
    Dialog dialog2 = dialog.getDialog();
    if (dialog2 == null) return false;
    return dialog2.isShowing();
  }

  static public boolean shouldShow(Activity activity) {
    // The checks run left to right and stop at the first false one, so the preference and the
    // network are read only when the volume check passes.
    return
        isVolumeAudible(activity) &&
        isConfirmationEnabled(activity) &&
        AppUtils.isNetworkConnected(activity);
  }

  private void saveDoNotShowAgain() {
    // Writes false under the key isConfirmationEnabled reads, which defaults to true when nothing
    // is stored.
    PrefStore.getPuzzlePrefs(getActivity())
        .putBoolean("should_confirm_volume", false);
  }

  private void onConfirm() {
    // The choice is saved before logging and dismissal, and the listener hears about it only after
    // dismiss is called.
    if (binding.agreeCheckBox.isChecked()) {
      saveDoNotShowAgain();
    }
    logDismissed(getActivity());
    dismiss();
    if (listener != null) {
      listener.onConfirmed();
    }
  }

  private void onConfirmClick(View view) {
    onConfirm();
  }

  private void onLowerVolume() {
    // The dialog stays open; only the volume panel is shown and the change logged.
    lowerVolumeStream();
    logVolumeChanged(getActivity());
  }

  private void onLowerVolumeClick(View view) {
    onLowerVolume();
  }

  static private void logShown(Activity activity) {
    if (activity == null) return;
    HashMap<String, Object> params = buildVolumeState(activity);
    AnalyticsEvents.logEventWithParams(activity, "VolumeConfirmDialog_show", params);
  }

  private void logDismissed(Activity activity) {
    if (activity == null) return;
    HashMap<String, Object> params = buildVolumeState(activity);
    params.put("doNotShowAgain", binding.agreeCheckBox.isChecked() ? "YES" : "NO");
    AnalyticsEvents.logEventWithParams(activity, "VolumeConfirmDialog_dismiss", params);
  }

  private void logVolumeChanged(Activity activity) {
    if (activity == null) return;
    HashMap<String, Object> params = buildVolumeState(activity);
    params.put("doNotShowAgain", binding.agreeCheckBox.isChecked() ? "YES" : "NO");
    AnalyticsEvents.logEventWithParams(activity, "VolumeConfirmDialog_volumeChange", params);
  }

  private static boolean isConfirmationEnabled(Activity activity) {
    return PrefStore.getPuzzlePrefs(activity)
        .getBoolean("should_confirm_volume", true);
  }

  /**
   * Shows only when shouldShow is true, and always uses the light theme.
   */
  static public void showIfNeeded(FragmentActivity activity) {
    if (shouldShow(activity)) {
      showDialog(activity, false);
    }
  }

  static public void showDialog(FragmentActivity activity, boolean darkTheme) {
    FragmentManager manager = activity.getSupportFragmentManager();
    // Any fragment already under the tag, of any type, stops a second dialog from being added.
    if (manager.findFragmentByTag("volume_confirm_dialog") != null) {
      return;
    }

    VolumeConfirmDialog dialog = new VolumeConfirmDialog();
    if (dialog.isDetached()) {
      return;
    }

    // The theme is stored before the commit because onCreateDialog reads this static field.
    VolumeConfirmDialog.darkTheme = darkTheme;
    // commitNow runs the transaction at once, so the fragment is under the tag before this method
    // returns and a repeat call sees it.
    manager.beginTransaction()
        .add(dialog, "volume_confirm_dialog")
        .commitNowAllowingStateLoss();
    logShown(activity);
  }

  // shows the system volume panel for the media stream
  private void lowerVolumeStream() {
    Activity activity = getActivity();
    if (activity == null) return;
    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
        AudioManager.ADJUST_SAME,
        AudioManager.FLAG_SHOW_UI);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The listener comes only from the host context; without it, onConfirm just saves, logs and
    // dismisses.
    if (context instanceof Listener) {
      listener = (Listener) context;
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(
        LayoutInflater.from(getActivity()),
        R.layout.volume_confirm_dialog_custum_view, null, false
    );
    // The cancel button runs the confirm path and the confirm button runs the volume-panel path;
    // the confirm button's text is underlined by adding the underline flag to its paint flags.
    binding.cancelButton.setOnClickListener(this::onConfirmClick);
    binding.confirmButton.setOnClickListener(this::onLowerVolumeClick);
    binding.confirmButton.setPaintFlags(binding.confirmButton.getPaintFlags()
        | Paint.UNDERLINE_TEXT_FLAG);

    final AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setView(binding.getRoot())
        .setOnKeyListener(this::isBackKey)
        .show();

    // Outside touches do not close the dialog, and isBackKey swallows back presses, which leaves
    // the cancel button to dismiss it.
    dialog.setCanceledOnTouchOutside(false);

    // The dark theme only recolors the container background, the three texts and the checkbox
    // tint.
    if (darkTheme) {
      Resources res = getResources();
      int brightColor = res.getColor(R.color.p);
      binding.container.setBackgroundResource(R.color.q);
      binding.detailText.setTextColor(brightColor);
      binding.messageText.setTextColor(brightColor);
      binding.titleText.setTextColor(brightColor);
      binding.agreeCheckBox.setButtonTintList(ColorStateList.valueOf(getResources()
          .getColor(R.color.p)));
    }

    return dialog;
  }

  private boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Returning true consumes both the down and up events of the back key; every other key returns
    // false and is handled normally.
    return keyCode == KeyEvent.KEYCODE_BACK;
  }

  public interface Listener {
    void onConfirmed();
  }

}
