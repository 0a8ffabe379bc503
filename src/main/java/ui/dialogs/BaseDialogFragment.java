/*
 * Base for dialog fragments shown as full-screen, title-less windows with a transparent
 * background. Static helpers look up or add a dialog under a tag in an activity's fragment
 * manager. A paused flag, kept by onPause and onResume, lets subclasses dismiss only while the
 * fragment is resumed.
 */
package ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.base.BaseActivity;

import java.util.Objects;

abstract public class BaseDialogFragment extends DialogFragment {

  /**
   * Starts true, so dismissIfPaused does nothing until the first onResume.
   */
  private boolean paused = true;

  @Nullable
  protected static BaseDialogFragment findDialog(BaseActivity activity, String tag) {
    // Returns null when no fragment has the tag; a fragment of another type under that tag makes
    // the cast throw.
    Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
    return (BaseDialogFragment) dialog;
  }

  protected static void showDialog(BaseActivity activity, String tag, BaseDialogFragment dialog, Bundle args) {
    if (dialog.isDetached()) return;
    dialog.setArguments(args);
    FragmentManager manager = activity.getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.add(dialog, tag);
    // Committing with state loss allowed avoids the exception a plain commit throws after the
    // activity has saved its state.
    transaction.commitAllowingStateLoss();
  }

  protected Dialog createDialog(View view) {
    Dialog dialog = new Dialog(requireActivity());

    Window window = dialog.getWindow();
    Objects.requireNonNull(window);
    // The title feature must be requested before setContentView, otherwise the window throws.
    window.requestFeature(Window.FEATURE_NO_TITLE);
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(true);
    setCancelable(true);

    return dialog;
  }

  protected void dismissIfPaused() {
    if (!paused) {
      dismiss();
    }
  }

  @Override
  public void onDestroyView() {
    if (getView() instanceof ViewGroup) {
      ((ViewGroup) getView()).removeAllViews();
    }
    super.onDestroyView();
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
}
