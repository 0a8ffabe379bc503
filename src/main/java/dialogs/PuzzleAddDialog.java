/*
 * Shows two strings, passed through newInstance into the arguments, in a layout bound to a
 * PuzzleAddActions model. The model's close request comes back to this dialog's close method. On
 * the container's first layout pass, the dialog sets the divider's height to the fixed chrome
 * height plus the content height, capped at a resource maximum, and then stops listening. Closing
 * or cancelling notifies a PuzzleAddListener taken from the host context or a target fragment.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.DetailBinding2;
import ui.dialogs.BaseDialogFragment;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class PuzzleAddDialog
        extends BaseDialogFragment
        implements PuzzleAddActions.Closer
{
    /**
     * Interface to handle close event.
     */
    public interface PuzzleAddListener
    {
        void onClosed();
    }

    /**
     * Kept as a field so the layout callback can read measured sizes; cleared in onDestroyView.
     */
    private DetailBinding2 binding;
    /**
     * Set in onAttach and replaced in onCreateDialog by a target fragment that implements the
     * interface.
     */
    private PuzzleAddListener listener;

    public PuzzleAddDialog() {}

    /**
     * If a fragment is already registered under this class name (the tag MainTabActivity adds it with), it is returned as is, keeping
     * its original arguments, so the strings passed here are ignored. Otherwise a new instance
     * carries both strings as arguments. Callers must handle a null result.
     */
    public static PuzzleAddDialog newInstance(BaseActivity activity, String information, String updated)
    {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(PuzzleAddDialog.class.getName());
        if (fragment != null)
        {
            return (PuzzleAddDialog) fragment;
        }

        PuzzleAddDialog dialog = new PuzzleAddDialog();
        if (dialog.isDetached())
        {
            return null;
        }

        Bundle bundle = new Bundle();
        // These keys must match the reads in onCreateDialog; a null string is stored and read back
        // as null.
        bundle.putString("information", information);
        bundle.putString("updated", updated);

        dialog.setArguments(bundle);
        return dialog;
    }

    private void attachListener(Context context)
    {
        if (context instanceof PuzzleAddListener)
        {
            this.listener = (PuzzleAddListener) context;
        }
    }

    @Override
    public void close()
    {
        // Reached through PuzzleAddActions.requestClose. requireNonNull throws
        // NullPointerException when the fragment is detached, and the cast requires a
        // BaseActivity. The listener is told after the dismiss request.
        Objects.requireNonNull(getActivity());
        ((BaseActivity) getActivity()).playTapSound();

        dismissIfPaused();

        if (this.listener != null)
        {
            this.listener.onClosed();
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
            this.listener.onClosed();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        if (getTargetFragment() instanceof PuzzleAddListener)
        {
            this.listener = (PuzzleAddListener) getTargetFragment();
        }

        Bundle bundle = getArguments();
        // Throws NullPointerException when the fragment was created without arguments.
        Objects.requireNonNull(bundle);

        String information = bundle.getString("information");
        String updated = bundle.getString("updated");

        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_change_log, null, false);
        // Passing this as the Closer routes the model's requestClose to close.
        this.binding.setModel(new PuzzleAddActions(information, updated, this));

        // Measured heights are known only after layout, so the divider is sized in a global layout
        // callback.
        ViewTreeObserver observer = this.binding.container.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                int contentHeight = binding.container.getMeasuredHeight();
                int paddingHeight = (2 * getResources().getDimensionPixelSize(R.dimen.puzzle_add_padding));
                // Adds the fixed parts: padding twice, the button plus two button margins, and the
                // title plus two title margins. Example: padding 16, button 48, button margin 8,
                // title 24 and title margin 12 give 32+48+16+24+24 = 144. Content 300 then gives
                // 444, capped to a maximum of 400; content 200 gives 344, which stays under the
                // cap.
                int minHeight = paddingHeight + binding.button.getMeasuredHeight()
                        + (2 * getResources().getDimensionPixelSize(R.dimen.puzzle_add_button_margin))
                        + binding.titleText.getMeasuredHeight()
                        + (2 * getResources().getDimensionPixelSize(R.dimen.puzzle_add_title_margin));
                int maxHeight = getResources().getDimensionPixelSize(R.dimen.puzzle_add_max_height);

                Timber.d("minHeight:%d maxHeight:%d contentHeight:%d",
                        minHeight,
                        maxHeight,
                        contentHeight);

                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) binding.divider.getLayoutParams();
                // The result becomes the divider's height. The cast above requires the divider's
                // parent to be a ConstraintLayout.
                params.height = Math.min(minHeight + contentHeight, maxHeight);
                binding.divider.setLayoutParams(params);

                // Removing the listener makes the sizing run once. Without it, the layout that
                // setLayoutParams requests would trigger this callback again.
                binding.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return createDialog(this.binding.getRoot());
    }

    @Override
    public void onDestroyView()
    {
        // Drops references to the listener and the bound views.
        this.listener = null;
        this.binding = null;
        super.onDestroyView();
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
        this.attachListener(activity);
    }
}
