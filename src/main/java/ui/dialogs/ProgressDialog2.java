/*
 * Progress-only dialog that showProgress keeps to one per fragment manager under the tag
 * "progress_dialog". It reuses the fragment found under that tag and otherwise adds a new one.
 * onCreateDialog inflates the progress layout into the full-screen transparent window from
 * BaseDialogFragment.
 */
package ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;

import app.databinding.ProgressOnlyBinding;

/**
 * Preloader dialog
 */
public class ProgressDialog2 extends BaseDialogFragment {

  public ProgressDialog2() {
  }

  public static ProgressDialog2 showProgress(AppCompatActivity host) {
    FragmentManager manager = host.getSupportFragmentManager();
    String tag = "progress_dialog";
    Fragment dialog = manager.findFragmentByTag(tag);
    // A fragment already under the tag is returned as is; another type under that tag makes the
    // cast throw.
    if (dialog != null) {
      return (ProgressDialog2) dialog;
    }
    ProgressDialog2 createdDialog = new ProgressDialog2();
    if (createdDialog.isDetached()) return null;
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.add(createdDialog, tag);
    // The commit runs asynchronously with state loss allowed, so the returned dialog may not be on
    // screen yet.
    transaction.commitAllowingStateLoss();
    return createdDialog;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressOnlyBinding
        binding = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()),
        R.layout.dialog_fragment_progress, null, false);
    return createDialog(binding.getRoot());
  }
}
