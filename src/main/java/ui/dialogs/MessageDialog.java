/*
 * Message dialog fragment configured only through its arguments Bundle, which MessageDialogBuilder
 * fills. onCreateDialog reads the title, message, button labels, flags, request code, extras and
 * serialized callbacks from those arguments, then builds either a custom full-screen layout or an
 * AlertDialog. Every button press dismisses while resumed, reports the choice to the callback,
 * then reports to the close callback. When a target fragment is set, each report that reaches a
 * non-null listener is also sent to it through onActivityResult. Listeners come from the host
 * context, the target fragment or the arguments, and are dropped in onDetach.
 */
package ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.ItemBaseBinding;

import java.io.Serializable;
import java.util.Objects;

import timber.log.Timber;

public class MessageDialog extends DialogFragment {

  /**
   * Receives positive, negative, neutral and cancel reports; set in captureListeners and replaced
   * by the one in the arguments when that is non-null.
   */
  private Callback2 callback = null;
  private CloseCallback closeCallback = null;

  /**
   * True until onResume and again after onPause; dismissIfPaused reads it.
   */
  private boolean paused = true;
  private int requestCode;
  private Bundle extras;
  /**
   * Built from extras in onCreateDialog and passed to the target fragment's onActivityResult;
   * stays null when no extras were given.
   */
  private Intent resultIntent;

  public MessageDialog() {
  }

  public void showIn(@NonNull FragmentManager manager,
                        @NonNull String tag) {
    // A dialog already showing under the same tag is dismissed before this one is added.
    dismissExisting(manager, tag);
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.add(this, tag);
    transaction.commitAllowingStateLoss();
  }

  private void dismissExisting(FragmentManager manager, String tag) {
    // Assumes any fragment under the tag is a MessageDialog, so another type makes the cast throw;
    // a dialog whose window is missing or not showing is left as is.
    MessageDialog dialog = (MessageDialog) manager.findFragmentByTag(tag);
    if (dialog == null) return;
    Dialog underlying = dialog.getDialog();
    if (underlying != null && underlying.isShowing()) {
      dialog.dismiss();
    }
  }

  private void dismissIfPaused() {
    // Dismisses only while resumed, since paused is false only between onResume and onPause.
    if (!paused) dismiss();
  }

  @Override
  public void onDestroyView() {
    if (getView() instanceof ViewGroup) {
      ((ViewGroup) getView()).removeAllViews();
    }
    super.onDestroyView();
    Timber.d("onDestroyView()");
  }

  @Override
  public void onDetach() {
    // References to the host, the target and the extras are cleared so the detached fragment holds
    // none of them.
    callback = null;
    closeCallback = null;
    extras = null;
    resultIntent = null;
    super.onDetach();
    Timber.d("onDetach()");
  }

  @Override
  public void onPause() {
    super.onPause();
    paused = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    paused = false;
  }

  /**
   * Handles the custom layout's action button in the same order as the AlertDialog buttons:
   * dismiss while resumed, positive report, then close report.
   */
  private void onCustomPositiveClick(View view) {
    dismissIfPaused();
    notifyPositive();
    notifyCloseListener();
  }

  private void onPositiveClick(BaseActivity activity,
                                 DialogInterface dialogInterface,
                                 int whichButton) {
    activity.playTapSound();
    dismissIfPaused();
    notifyPositive();
    notifyCloseListener();
  }

  private void onNeutralClick(BaseActivity activity,
                                DialogInterface dialogInterface,
                                int whichButton) {
    activity.playTapSound();
    dismissIfPaused();
    notifyNeutral();
    notifyCloseListener();
  }

  private void onNegativeClick(BaseActivity activity,
                                 DialogInterface dialogInterface,
                                 int whichButton) {
    activity.playTapSound();
    dismissIfPaused();
    notifyNegative();
    notifyCloseListener();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // On API 23 and above, onAttach(Context) alone captures the listeners; this overload does so
    // only on older versions.
    if (Build.VERSION.SDK_INT > 22) return;
    captureListeners(activity);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    captureListeners(context);
  }

  private void captureListeners(Context context) {
    // Each listener comes from the host context first and from the target fragment only as a
    // fallback. The two interfaces are resolved independently, so an activity can supply one and a
    // target fragment the other.
    if (context instanceof Callback2) {
      callback = (Callback2) context;
    } else if (getTargetFragment() instanceof Callback2) {
      callback = (Callback2) getTargetFragment();
    }
    if (context instanceof CloseCallback) {
      closeCallback = (CloseCallback) context;
    } else if (getTargetFragment() instanceof CloseCallback) {
      closeCallback = (CloseCallback) getTargetFragment();
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    notifyCancelled();
    notifyCloseListener();
  }

  private void notifyCancelled() {
    // Nothing reaches the target fragment unless a callback is set. With one set, the target gets
    // RESULT_CANCELED here and again from notifyCloseListener when a close callback exists.
    if (callback != null) {
      callback.onCancel2(requestCode, extras);
      if (getTargetFragment() != null) {
        getTargetFragment().onActivityResult(requestCode, Activity.RESULT_CANCELED, resultIntent);
      }
    }
  }

  private void notifyCloseListener() {
    // Sends RESULT_CANCELED even after a positive press, so a target with both listeners set sees
    // RESULT_OK followed by RESULT_CANCELED.
    if (closeCallback != null) {
      closeCallback.onClose(requestCode, extras);
      if (getTargetFragment() != null) {
        getTargetFragment().onActivityResult(requestCode, Activity.RESULT_CANCELED, resultIntent);
      }
    }
  }

  private void notifyNegative() {
    if (callback != null) {
      callback.onNegative(requestCode, extras);
      if (getTargetFragment() != null) {
        getTargetFragment().onActivityResult(requestCode, Activity.RESULT_CANCELED, resultIntent);
      }
    }
  }

  private void notifyNeutral() {
    if (callback != null) {
      callback.onNeutral(requestCode, extras);
      if (getTargetFragment() != null) {
        getTargetFragment().onActivityResult(requestCode, Activity.RESULT_CANCELED, resultIntent);
      }
    }
  }

  private void notifyPositive() {
    if (callback != null) {
      // The only report that sends RESULT_OK to the target fragment; every other report sends
      // RESULT_CANCELED.
      callback.onPositive(requestCode, extras);
      if (getTargetFragment() != null) {
        getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, resultIntent);
      }
    }
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BaseActivity activity = (BaseActivity) getActivity();
    // Expects a BaseActivity host with arguments set; a missing host or missing arguments throws,
    // and another activity type makes the cast throw.
    Objects.requireNonNull(activity);

    Bundle args = getArguments();

    String
        title = Objects.requireNonNull(args).getString("title"),
        message = args.getString("message"),
        positiveLabel = args.getString("positive_label"),
        neutralLabel = args.getString("neutral_label"),
        negativeLabel = args.getString("negative_label");
    boolean useCustom = args.getBoolean("custom_layout"),
          darkTheme = args.getBoolean("dark_theme");
    // Missing keys read as null, false or 0. The builder always stores the request code, flags and
    // callbacks, but stores the bundle only when it was set.
    requestCode = args.getInt("request_code");
    extras = args.getBundle("bundle");
    if (extras != null) {
      resultIntent = new Intent();
      resultIntent.putExtras(extras);
    }
    setCancelable(args.getBoolean("cancelable"));

    // Callbacks in the arguments replace the attach-time ones only when non-null, so a host or
    // target listener survives when the builder passed none.
    Callback2
        newCallback = (Callback2) args.getSerializable("callback");
    CloseCallback
        newCloseCallback = (CloseCallback) args.getSerializable("close_callback");
    if (newCallback != null) {
      callback = newCallback;
    }
    if (newCloseCallback != null) {
      closeCallback = newCloseCallback;
    }

    // The custom layout shows the title in messageText and the message in noteText. It has no
    // neutral button and hides its footer when there is no negative label.
    if (useCustom) {
      ItemBaseBinding binding = DataBindingUtil.inflate(
          LayoutInflater.from(getContext()),
          R.layout.i, null, false);

      if (!TextUtils.isEmpty(title)) {
        binding.messageText.setText(title);
      } else {
        binding.messageText.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(message)) {
        binding.noteText.setText(message);
      }
      if (!TextUtils.isEmpty(positiveLabel)) {
        binding.actionButton.setText(positiveLabel);
      }
      binding.actionButton.setOnClickListener(this::onCustomPositiveClick);
      if (!TextUtils.isEmpty(negativeLabel)) {
        Button negativeButton = binding.getRoot().findViewById(R.id.rowButton);
        negativeButton.setText(negativeLabel);
        negativeButton.setOnClickListener(v -> {
          dismissIfPaused();
          notifyNegative();
          notifyCloseListener();
        });
      } else {
        binding.footerLayout.setVisibility(View.GONE);
      }

      // Requests no title before setContentView, as the window requires, then makes the window
      // full-screen with a transparent background.
      Dialog dialog = new Dialog(activity);
      Window window = dialog.getWindow();
      Objects.requireNonNull(window);
      window.requestFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(binding.getRoot());
      dialog.setCanceledOnTouchOutside(true);

      return dialog;
    }

    AlertDialog.Builder builder;
    // Without the dark flag the builder uses the activity's default dialog theme; with it, the
    // style R.style.a.
    if (!darkTheme) {
      builder = new AlertDialog.Builder(activity);
    } else {
      builder = new AlertDialog.Builder(activity, darkTheme ? R.style.a : 0 );
    }

    if (!TextUtils.isEmpty(title)) {
      builder.setTitle(title);
    }
    if (!TextUtils.isEmpty(message)) {
      builder.setMessage(message);
    }
    // Each button is added only for a non-empty label, so with no labels the AlertDialog has no
    // buttons at all.
    if (!TextUtils.isEmpty(positiveLabel)) {
      builder.setPositiveButton(positiveLabel,
          (dialog, whichButton) -> onPositiveClick(activity, dialog, whichButton));
    }
    if (!TextUtils.isEmpty(neutralLabel)) {
      builder.setNeutralButton(neutralLabel,
          (dialog, whichButton) -> onNeutralClick(activity, dialog, whichButton));
    }
    if (!TextUtils.isEmpty(negativeLabel)) {
      builder.setNegativeButton(negativeLabel,
          (dialog, whichButton) -> onNegativeClick(activity, dialog, whichButton));
    }

    return builder.create();
  }

  /**
   * Extends Serializable so it can travel in the arguments Bundle through putSerializable; each
   * method gets the request code and the extras Bundle, which may be null.
   */
  public interface Callback2 extends Serializable {
    void onPositive(int requestCode, Bundle extras);

    void onNegative(int requestCode, Bundle extras);

    void onCancel2(int requestCode, Bundle extras);

    void onNeutral(int requestCode, Bundle extras);
  }

  public interface CloseCallback extends Serializable {
    void onClose(int requestCode, Bundle extras);
  }

  /**
   * Collects dialog settings and builds a MessageDialog whose arguments hold them. It is created
   * from either a BaseActivity or a Fragment, and the Fragment form makes that fragment the
   * dialog's target.
   */
  public static class MessageDialogBuilder {
    final BaseActivity activity;
    final Fragment targetFragment;
    String title, message,
        positiveLabel, neutralLabel, negativeLabel,
        tag = "default";
    boolean customLayout = false, cancelable = true, darkTheme = false;

    Callback2 callback = null;
    CloseCallback closeCallback = null;

    int requestCode = 0;

    Bundle extras = null;

    public <A extends BaseActivity> MessageDialogBuilder(@NonNull A activity) {
      this.activity = activity;
      this.targetFragment = null;
    }

    public <F extends Fragment> MessageDialogBuilder(@NonNull F fragment) {
      this.targetFragment = fragment;
      this.activity = null;
    }

    /**
     * A fragment's context is null while it is detached, so the Res setters need the target
     * fragment attached.
     */
    private Context resolveContext() {
      if (targetFragment != null) return targetFragment.getContext();
      else return activity;
    }

    @NonNull
    public MessageDialogBuilder setMessage(@NonNull String message) {
      this.message = message;
      return this;
    }

    public MessageDialogBuilder setMessageRes(@StringRes int resId) {
      return setMessage(resolveContext().getString(resId));
    }

    @NonNull
    public MessageDialogBuilder setPositive(@NonNull String label) {
      this.positiveLabel = label;
      return this;
    }

    @NonNull
    public MessageDialogBuilder setPositiveRes(@StringRes int resId) {
      return setPositive(resolveContext().getString(resId));
    }

    @NonNull
    public MessageDialogBuilder setNegative(@NonNull String label) {
      this.negativeLabel = label;
      return this;
    }

    @NonNull
    public MessageDialogBuilder setNegativeRes(@StringRes int resId) {
      return setNegative(resolveContext().getString(resId));
    }

    @NonNull
    public MessageDialogBuilder setNeutral(@NonNull String label) {
      this.neutralLabel = label;
      return this;
    }

    @NonNull
    public MessageDialogBuilder setNeutralRes(@StringRes int resId) {
      return setNeutral(resolveContext().getString(resId));
    }

    public MessageDialogBuilder setCallback(Callback2 callback) {
      this.callback = callback;
      return this;
    }

    public MessageDialogBuilder setCloseCallback(CloseCallback closeCallback) {
      this.closeCallback = closeCallback;
      return this;
    }

    public MessageDialogBuilder setExtras(Bundle extras) {
      this.extras = extras;
      return this;
    }

    public MessageDialogBuilder setRequestCode(int requestCode) {
      this.requestCode = requestCode;
      return this;
    }

    public MessageDialogBuilder setDarkTheme(boolean darkTheme) {
      this.darkTheme = darkTheme;
      return this;
    }

    /**
     * Returns null when build refuses or, with an activity host, when that activity is finishing.
     * With a target fragment, the dialog gets the request code as its target request code and is
     * shown through that fragment's manager.
     */
    public MessageDialog show() {
      MessageDialog dialog = build();
      if (dialog == null) return null;
      FragmentManager manager = null;
      if (targetFragment != null) {
        dialog.setTargetFragment(targetFragment, requestCode);
        manager = targetFragment.getFragmentManager();
      } else {
        if ((activity == null) || activity.isFinishing()) return null;
        manager = activity.getSupportFragmentManager();
      }
      dialog.showIn(manager, tag);
      return dialog;
    }

    public MessageDialog build() {
      // The host is the given activity or the target fragment's activity; a missing, destroyed
      // (API 17 and up) or finishing host yields null instead of a dialog.
      Activity host = null;
      if (activity != null) {
        host = activity;
      } else if (targetFragment != null) {
        host = targetFragment.getActivity();
      }
      if (host == null)
        return null;
      else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && host.isDestroyed() )
        return null;
      else if (host.isFinishing()) return null;

      Bundle args = new Bundle();
      args.putString("title", title);
      args.putString("message", message);
      args.putString("positive_label", positiveLabel);
      args.putString("neutral_label", neutralLabel);
      args.putString("negative_label", negativeLabel);
      args.putBoolean("custom_layout", customLayout);

      args.putInt("request_code", requestCode);
      args.putSerializable("callback", callback);
      args.putSerializable("close_callback", closeCallback);
      args.putBoolean("cancelable", cancelable);
      args.putBoolean("dark_theme", darkTheme);
      // Extras are stored only when set; otherwise the dialog's getBundle returns null and no
      // result Intent is made.
      if (extras != null) args.putBundle("bundle", extras);

      MessageDialog dialog = new MessageDialog();
      dialog.setArguments(args);

      // Extras and both callbacks are cleared after copying, so a reused builder produces a second
      // dialog without them unless they are set again.
      extras = null;
      callback = null;
      closeCallback = null;
      return dialog;
    }
  }
}
