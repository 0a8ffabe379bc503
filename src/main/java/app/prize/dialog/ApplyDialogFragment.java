/*
 * Shows a full-screen dialog with a transparent background in which the user applies points to a
 * prize, and binds an ApplyPrizeViewModel to the inflated layout. The prize travels as a
 * serializable argument. If the target fragment implements DialogListener, it receives the apply
 * and dismiss callbacks relayed from the view model. A paused flag records whether the fragment is
 * resumed, so dismiss only runs while it is. When the view is torn down, the view model is
 * detached and the references are dropped.
 */
package app.prize.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import app.databinding.InputDialogBinding;
import model.ApplyResponse;
import model.PrizeItem;

public class ApplyDialogFragment extends DialogFragment implements ApplyPrizeViewModel.ApplyListener {

    protected DialogListener listener;
    private ApplyPrizeViewModel presenter;
    /**
     * Starts true, so callbacks that arrive before the first onResume do not dismiss.
     */
    private boolean paused = true;

    /**
     * Only dismisses between onResume and onPause; callbacks outside that window leave the dialog
     * in place.
     */
    private void dismissIfResumed() {
        if (!paused) {
            dismiss();
        }
    }

    @Override
    public void close() {
        dismissIfResumed();
    }

    @Override
    public void onDismissed() {
        // Dismisses first and then tells the target, which is null if the target is not a
        // DialogListener.
        dismissIfResumed();
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public static void show(Fragment target, PrizeItem prize) {
        showDialog(new ApplyDialogFragment(), target, prize);
    }

    /**
     * Takes a ready-made instance so subclasses can show themselves with the same arguments and
     * tag.
     */
    protected static void showDialog(ApplyDialogFragment dialog, Fragment target, PrizeItem prize) {
        Bundle args = new Bundle();
        args.putSerializable("prize", prize);
        dialog.setArguments(args);
        dialog.setTargetFragment(target, 0);
        FragmentManager fm = target.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, "apply_dialog");
        // commitAllowingStateLoss does not throw if the host's state has already been saved.
        ft.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener is only set when the target implements DialogListener; otherwise callbacks
        // are not relayed.
        if (getTargetFragment() instanceof DialogListener) {
            listener = (DialogListener) getTargetFragment();
        }

        PrizeItem prize = (PrizeItem) getArguments().getSerializable("prize");
        // The host activity must be a MainTabActivity, or this cast throws.
        presenter = new ApplyPrizeViewModel((MainTabActivity) getActivity(), this, prize);
        InputDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_fragment_prize_apply, null, false);
        binding.setViewModel(presenter);
        Dialog theDialog = new Dialog(getActivity());

        // requestFeature has to run before setContentView, or the window rejects it.
        theDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        theDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        theDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        theDialog.setContentView(binding.getRoot());
        theDialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        // In landscape the view with id y2 is hidden.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            View view = (View) theDialog.findViewById(R.id.y2);
            view.setVisibility(View.GONE);
        }
        return theDialog;
    }

    @Override
    public void onDestroyView() {
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        // Detaching stops later network callbacks in the view model from reaching this fragment
        // after its view is gone.
        presenter.detach();
        listener = null;
        presenter = null;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, whatever caused it.
        TutorialEventBus.postEvent(new TutorialNotificationEvent("OnClosePrizeDialog"));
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

    @Override
    public void onApplied(int pointCount, ApplyResponse response, Bundle params) {
        // Dismisses before relaying, the same order as onDismissed.
        dismissIfResumed();
        if (listener != null) {
            listener.onApplied(pointCount, response, params);
        }
    }

    public interface DialogListener {
        void onApplied(int pointCount, ApplyResponse response, Bundle params);

        void onDismissed();
    }
}
