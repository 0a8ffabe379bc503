/*
 * Shows a full-screen dialog with a transparent background for one CampaignPrize and reports an
 * accepted application back to the fragment that opened it. The prize is put in the arguments
 * bundle when the dialog is shown and read back in onCreateDialog, which builds a
 * PrizeApplyViewModel with this dialog as its callback and binds it to the layout. The view model
 * calls close or confirm; confirm also hands the prize to the target fragment if that fragment
 * implements PrizeApplyListener. A paused flag, kept by onPause and onResume, decides whether
 * those calls may dismiss. onDestroyView detaches the view model and drops both references.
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

import app.databinding.PageDataBinding;

import java.util.Objects;

import model.CampaignPrize;

public class PrizeApplyDialog extends DialogFragment implements PrizeApplyViewModel.PrizeApplyCallback {
    public interface PrizeApplyListener {
        void onPrizeApplied(CampaignPrize prize);
    }

    protected PrizeApplyListener listener;
    private PrizeApplyViewModel presenter;
    /**
     * Starts true, so a close or confirm that arrives before the first onResume leaves the dialog
     * open.
     */
    private boolean paused = true;

    // Dismisses only while the fragment is resumed.
    private void dismissIfPaused() {
        if (!paused) {
            dismiss();
        }
    }

    public static void show(Fragment fragment, CampaignPrize prize) {
        PrizeApplyDialog dialog = new PrizeApplyDialog();
        showDialog(dialog, fragment, prize);
    }

    /**
     * Takes the instance rather than creating it, so a subclass instance can go through the same
     * path. If the fragment has no fragment manager, nothing is shown and no error is raised.
     */
    protected static void showDialog(PrizeApplyDialog dialog, Fragment fragment, CampaignPrize prize) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("prize", prize);
        dialog.setArguments(bundle);
        dialog.setTargetFragment(fragment, 0);
        if (fragment.getFragmentManager() != null) {
            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            transaction.add(dialog, "apply_dialog");
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void close() {
        dismissIfPaused();
    }

    @Override
    public void confirm(CampaignPrize prize) {
        // Dismisses first, then notifies. While paused the dialog stays open, but the listener is
        // still told.
        dismissIfPaused();
        if (listener != null) {
            listener.onPrizeApplied(prize);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((MainTabActivity) Objects.requireNonNull(getActivity())).getAppInstance().onRefresh();
        if (getTargetFragment() instanceof PrizeApplyListener) {
            listener = (PrizeApplyListener) getTargetFragment();
        }
        Bundle bundle = Objects.requireNonNull(getArguments());
        CampaignPrize prize = (CampaignPrize) bundle.getSerializable("prize");
        presenter = new PrizeApplyViewModel((MainTabActivity) getActivity(), this, Objects.requireNonNull(prize));
        PageDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_fragment_campaign_apply, null, false);
        binding.setData(presenter);
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        // requestFeature must come before setContentView, or the platform throws.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        presenter.detach();
        presenter = null;
        listener = null;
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
