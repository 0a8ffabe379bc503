/*
 * Shows a confirmation dialog for adding a puzzle, with one action button and no arguments.
 * Pressing the button plays a tap sound, asks the base class to dismiss and then notifies a
 * PuzzleAddConfirmListener. Cancelling calls the same onConfirmed callback. The listener comes
 * from the host context, or from a target fragment that implements it, and each resume logs an
 * analytics event.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.CardActionBinding;
import ui.dialogs.BaseDialogFragment;

import app.imaging.AnalyticsEvents;

import org.jetbrains.annotations.NotNull;

public class PuzzleAddConfirmDialog
        extends BaseDialogFragment
{
    /**
     * Interface to handle close event.
     */
    public interface PuzzleAddConfirmListener
    {
        void onConfirmed();
    }

    /**
     * Set in onAttach, replaced in onCreateDialog by a target fragment that implements the
     * interface, and cleared in onDestroyView.
     */
    private PuzzleAddConfirmListener listener;

    public PuzzleAddConfirmDialog() {}

    /**
     * Returns the fragment registered under this class name (the tag MainTabActivity adds it with), or a new instance with no
     * arguments. Callers must handle a null result.
     */
    public static PuzzleAddConfirmDialog newInstance(BaseActivity activity)
    {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(PuzzleAddConfirmDialog.class.getName());
        if (fragment != null)
        {
            return (PuzzleAddConfirmDialog) fragment;
        }

        PuzzleAddConfirmDialog dialog = new PuzzleAddConfirmDialog();
        return dialog.isDetached() ? null : dialog;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * requires a BaseActivity host. The listener is notified after the dismiss request.
     */
    private void onConfirm(View v)
    {
        ((BaseActivity) requireActivity()).playTapSound();
        dismissIfPaused();

        if (this.listener != null)
        {
            this.listener.onConfirmed();
        }
    }

    private void attachListener(Context context)
    {
        if (context instanceof PuzzleAddConfirmListener)
        {
            this.listener = (PuzzleAddConfirmListener) context;
        }
    }

    /**
     * Support Android M and above.
     */
    @Override
    public void onAttach(@NotNull Context context)
    {
        super.onAttach(context);
        attachListener(context);
    }

    /**
     * Called when the user dismisses the dialog.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog)
    {
        if (this.listener != null)
        {
            this.listener.onConfirmed();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Runs after onAttach, so a target fragment that implements the listener overrides the
        // host.
        if (getTargetFragment() instanceof PuzzleAddConfirmListener)
        {
            this.listener = (PuzzleAddConfirmListener) getTargetFragment();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        CardActionBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_fragment_puzzle_add, null, false);

        // actionButton is the only view given a click handler.
        binding.actionButton.setOnClickListener((v) -> onConfirm(v));
        return createDialog(binding.getRoot());
    }

    @Override
    public void onDestroyView()
    {
        this.listener = null;
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Context context = this.getContext();
        if (context != null)
        {
            // Logged on every onResume, so coming back to the dialog after a pause logs the event
            // again; it is skipped when the fragment has no context.
            AnalyticsEvents.logEvent(context, "puzzle_add_dialog_shown");
        }
    }

    /**
     * Support Android 5.x and below.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(@NotNull Activity activity)
    {
        super.onAttach(activity);
        // On API levels above 22 the listener comes only through onAttach(Context); on 22 and
        // below, this call sets it as well.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            return;
        }
        attachListener(activity);
    }
}
