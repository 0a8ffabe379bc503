/*
 * Shows a full-screen puzzle dialog with a transparent background for one prize and passes the
 * server's reply to the fragment that opened it. The prize is stored in the arguments when the
 * dialog is shown and read back in onCreateDialog. There it is handed to a PuzzlePrizeViewModel,
 * which gets this dialog as its PuzzleCallback and is bound to the layout. The view model sends
 * the answer and calls onPrizeResponse. That method dismisses the dialog while it is resumed and
 * hands the response to the target fragment if that fragment implements PuzzlePrizeListener. A
 * paused flag, set by onPause and onResume, gates every dismissal.
 */
package app.prize.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;
import com.fenrevik.main.MainTabActivity;

import app.databinding.RadioGroupBinding;

import java.util.Objects;

import model.CampaignPrize;
import model.PrizeItem;
import model.ApplyResponse;

/**
 * 懸賞パズル
 */
public class PuzzlePrizeDialog extends DialogFragment implements PuzzlePrizeViewModel.PuzzleCallback {
    public interface PuzzlePrizeListener {
        void onPrizeResult(ApplyResponse response);
    }

    private PuzzlePrizeViewModel viewModel;
    protected PuzzlePrizeListener listener;
    /**
     * Starts true, so a response or close that arrives before the first onResume does not dismiss.
     */
    private boolean paused = true;

    // Dismisses only while the fragment is resumed.
    private void dismissIfPaused() {
        if (!paused) {
            dismiss();
        }
    }

    public static void show(Fragment fragment, PrizeItem prize) {
        PuzzlePrizeDialog dialog = new PuzzlePrizeDialog();
        showDialog(dialog, fragment, prize);
    }

    protected static void showDialog(PuzzlePrizeDialog dialog, Fragment fragment, PrizeItem prize) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("prize", prize);
        dialog.setArguments(bundle);
        // onCreateDialog looks for the listener on this target fragment.
        dialog.setTargetFragment(fragment, 0);
        if (fragment.getFragmentManager() != null) {
            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            transaction.add(dialog, "apply_dialog");
            // Allows the add after the host has saved its state instead of throwing. With no
            // fragment manager, nothing is shown.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void close() {
        dismissIfPaused();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getTargetFragment() instanceof PuzzlePrizeDialog.PuzzlePrizeListener) {
            listener = (PuzzlePrizeDialog.PuzzlePrizeListener) getTargetFragment();
        }
        Bundle bundle = Objects.requireNonNull(getArguments());
        // The stored object must be a CampaignPrize at runtime or this cast throws. A missing
        // bundle or prize throws from requireNonNull.
        CampaignPrize prize = (CampaignPrize) bundle.getSerializable("prize");
        viewModel = new PuzzlePrizeViewModel((MainTabActivity) getActivity(), this, Objects.requireNonNull(prize));
        RadioGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_fragment_campaign_keyword, null, false);
        binding.setViewModel(viewModel);
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        // DialogFragment's own setCancelable also fulfils PuzzleCallback.setCancelable, which the
        // view model uses to block cancelling while a request runs.
        setCancelable(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        // Detaching clears the view model's callback, so a reply that arrives after this point
        // reaches neither the dialog nor the listener.
        viewModel.detach();
        listener = null;
        viewModel = null;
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

    @Override
    public void onPrizeResponse(ApplyResponse response) {
        // Dismisses first, then notifies. While paused the dialog stays open, but the listener
        // still gets the response.
        dismissIfPaused();
        if (listener != null) {
            listener.onPrizeResult(response);
        }
    }
}
