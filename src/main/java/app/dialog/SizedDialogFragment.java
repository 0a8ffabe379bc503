/*
 * Base for fixed-width choice dialogs that report a selected position and a yes/no outcome to a
 * host activity implementing ChoiceListener. Attaching captures the listener and the host.
 * Subclasses end the dialog with confirmAndDismiss(position) or cancelAndDismiss, and a cancel is
 * reported as onConfirm(false). show is overridden to ignore calls while the fragment is already
 * added.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ui.dialogs.BaseDialogFragment;

public abstract class SizedDialogFragment extends BaseDialogFragment {

    protected BaseActivity host;

    private ChoiceListener listener;

    /**
     * host comes from getActivity, so the host must be a BaseActivity. The listener stays null
     * when the context does not implement the interface.
     */
    private void captureHost(Context context) {
        if (context instanceof ChoiceListener) {
            listener = (ChoiceListener) context;
        }
        host = (BaseActivity) getActivity();
    }

    /**
     * Reports a refusal as onConfirm(false) after the tap sound, then dismisses.
     */
    protected void cancelAndDismiss() {
        host.playTapSound();
        if (listener != null) {
            listener.onConfirm(false);
        }
        dismiss();
    }

    /**
     * Calls onSelect before onConfirm(true), so the listener already knows the choice when it
     * handles the confirmation.
     */
    protected void confirmAndDismiss(int position) {
        host.playTapSound();
        if (listener != null) {
            listener.onSelect(position);
            listener.onConfirm(true);
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixes the dialog width from a dimension resource and keeps the other window attributes.
        lp.width = getResources().getDimensionPixelSize(R.dimen.t);
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        captureHost(context);
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        if (listener != null) {
            listener.onConfirm(false);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Ignores a second show while the fragment is added, so the dialog is not added twice.
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        captureHost(activity);
    }

    /**
     * A cancel produces only onConfirm(false); a confirm produces onSelect followed by
     * onConfirm(true).
     */
    public interface ChoiceListener {
        void onConfirm(boolean result);

        void onSelect(int position);

    }
}
