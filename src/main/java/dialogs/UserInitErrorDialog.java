/*
 * Shows an error dialog with retry and exit buttons, added to the activity through the static show
 * method under the tag user_init_error_dialog. Each button plays a tap sound, calls the matching
 * UserInitErrorListener method, then dismisses the dialog. The listener comes only from the host
 * context at attach time. After the activity is created, the dialog window's width is set from a
 * dimension resource.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.DialogButtonsBinding;
import ui.dialogs.BaseDialogFragment;

import java.util.Objects;

/**
 * A dialog shown when user initialization fails.
 */
public class UserInitErrorDialog
        extends BaseDialogFragment
{
    /**
     * Interface to handle retry and exit events.
     */
    public interface UserInitErrorListener
    {
        void onRetry();
        void onExit();
    }

    /**
     * Set only in onAttach from the host. It stays null if the host does not implement the
     * interface, and then the buttons only dismiss.
     */
    private UserInitErrorListener listener;

    public UserInitErrorDialog() {}

    /**
     * Looks up the same tag that show adds with, so an instance already in the fragment manager is
     * reused instead of a second one being created.
     */
    private static UserInitErrorDialog findOrCreate(BaseActivity activity)
    {
        Fragment fragment = activity.
                getSupportFragmentManager().
                findFragmentByTag("user_init_error_dialog");
        if (fragment != null)
        {
            return (UserInitErrorDialog) fragment;
        }

        UserInitErrorDialog dialog = new UserInitErrorDialog();
        return dialog.isDetached() ? null : dialog;
    }

    private void onRetryClicked(View v)
    {
        // Throws NullPointerException if the fragment is detached. The listener runs before
        // dismiss, so it sees the dialog still added.
        Objects.requireNonNull(getActivity());
        ((BaseActivity) getActivity()).playTapSound();

        if (this.listener != null)
        {
            this.listener.onRetry();
        }

        dismiss();
    }

    private void onExitClicked(View v)
    {
        Objects.requireNonNull(getActivity());
        ((BaseActivity) getActivity()).playTapSound();

        if (this.listener != null)
        {
            this.listener.onExit();
        }

        dismiss();
    }

    private void attachListener(Context context)
    {
        if (context instanceof UserInitErrorListener)
        {
            this.listener = (UserInitErrorListener) context;
        }
    }

    public static UserInitErrorDialog show(BaseActivity activity)
    {
        UserInitErrorDialog dialog = findOrCreate(activity);
        // The isAdded check keeps a reused instance from being added twice. The dialog is returned
        // whether or not it was just added, and null is passed through.
        if (dialog != null && !dialog.isAdded())
        {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(dialog, "user_init_error_dialog");
            // commitAllowingStateLoss lets this run after the activity has saved its state, where
            // commit would throw IllegalStateException; the cost is that the transaction is not
            // kept in that saved state.
            transaction.commitAllowingStateLoss();
        }
        return dialog;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        // getDialog and its window exist only after onCreateDialog has run; requireNonNull throws
        // NullPointerException if the window is missing.
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();

        int width = getResources().getDimensionPixelSize(R.dimen.user_init_error_dialog_width);
        // Only the width changes; the other window attributes are written back unchanged.
        params.width = width;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Support Android M and above.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        attachListener(context);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        DialogButtonsBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_fragment_user_init_error, null, false);
        // The confirm button maps to retry and the cancel button to exit.
        binding.confirmButton.setOnClickListener((v) -> onRetryClicked(v));
        binding.cancelButton.setOnClickListener((v) -> onExitClicked(v));
        return createDialog(binding.getRoot());
    }

    /**
     * Support Android 5.x and below.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity)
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
