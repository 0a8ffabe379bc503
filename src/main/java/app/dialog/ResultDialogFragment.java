/*
 * Base for fixed-width result dialogs that report back to a host activity implementing
 * ResultListener. Attaching captures the listener and the host. Subclasses end the dialog with
 * confirmAndDismiss, passing a result bundle, or with cancelAndDismiss; each plays the tap sound,
 * notifies the listener and dismisses. onActivityCreated sets the window width from a dimension
 * resource.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ui.dialogs.BaseDialogFragment;

public abstract class ResultDialogFragment extends BaseDialogFragment {

    protected BaseActivity host;
    protected ResultListener listener;

    /**
     * host comes from getActivity, so the cast requires a BaseActivity host. The listener stays
     * null when the context does not implement the interface.
     */
    private void captureHost(Context context) {
        if (context instanceof ResultListener) {
            listener = (ResultListener) context;
        }
        host = (BaseActivity) getActivity();
    }

    /**
     * Needs host set by onAttach; the listener hears the result before the dialog is dismissed.
     */
    protected void confirmAndDismiss(Bundle args) {
        host.playTapSound();
        if (listener != null) {
            listener.onResult(args);
        }
        dismiss();
    }

    protected void cancelAndDismiss() {
        host.playTapSound();
        if (listener != null) {
            listener.onDismissed4();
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
        // Only the width is replaced; the other window attributes are written back unchanged.
        lp.width = getResources().getDimensionPixelSize(R.dimen.A);
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        captureHost(context);
    }

    /**
     * A cancel reports onDismissed4 like cancelAndDismiss, but without the sound or an explicit
     * dismiss.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissed4();
        }
    }

    @Override
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        captureHost(activity);
    }

    public interface ResultListener {
        void onResult(Bundle result);

        void onDismissed4();

    }
}
