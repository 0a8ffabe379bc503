/*
 * Shows a dialog reporting the bonus points earned for clearing a puzzle, along with the player's
 * current point total. The static show method packs the earned points, current points and theme
 * flag into fragment arguments and adds the dialog under a fixed tag. onCreateDialog reads those
 * arguments back, fills the texts, applies dark colours when asked and starts the content
 * animation, while the icon animation waits for a global layout pass. The close button and a
 * cancel both log the same analytics event and notify a ClearBonusListener, taken from the
 * attaching context or from the target fragment.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.base.BaseApplication;

import app.databinding.ShadowButtonLayoutBinding;
import app.imaging.AppUtils;
import app.puzzle.PuzzleActivity2;

import ui.dialogs.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public class ClearBonusDialog2 extends BaseDialogFragment {
    /**
     * Set from the host context on attach, and replaced in onCreateDialog when the target fragment
     * implements the interface; onDestroyView clears it.
     */
    private ClearBonusListener listener;
    /**
     * Assigned by a cast in onCreateDialog, so the dialog must be hosted by PuzzleActivity2 or
     * that cast throws ClassCastException.
     */
    private PuzzleActivity2 host;
    /**
     * Needed because the global layout listener is never removed and fires on every layout pass.
     */
    private boolean animationStarted = false;
    private Handler handler = new Handler();

    /**
     * The listener is notified after dismissIfPaused, and onCancel reaches the same callback, so
     * the host gets one signal for both ways of closing.
     */
    private void onCloseClicked(View view) {
        host.playTapSound();
        logCloseEvent(view.getContext());
        dismissIfPaused();

        if (listener != null)
            listener.onClearBonusDialogClosed();
    }

    /**
     * Runs from the handler about one second after the icon animation is scheduled; the null check
     * covers a callback that arrives after onDestroyView has cleared host.
     */
    private void applyAccentStyle() {
        if (host != null) {
            host.playSoundEffect(BaseApplication.SoundEffect.DIALOG_ACCENT);
        }
    }

    private void startEntryAnimation(View view) {
        if (!animationStarted) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bonus_icon_enter);
            // The 1000 ms start offset matches the 1000 ms post delay, so the accent sound plays
            // as the icon starts to move.
            anim.setStartOffset(1000);
            handler.postDelayed(this::applyAccentStyle, 1000);
            view.startAnimation(anim);
        }
        // Set outside the if so later layout passes do nothing, even though the listener stays
        // registered.
        animationStarted = true;
    }

    private void logCloseEvent(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("tap_clear_bonus_earned_dialog_close", null);
    }

    private void attachListener(Context context) {
        if (context instanceof ClearBonusListener) {
            listener = (ClearBonusListener) context;
        }
    }

    /**
     * Returns without adding anything while a fragment tagged clear_bonus_dialog is present, so
     * repeated calls show a single dialog.
     */
    public static void show(BaseActivity activity, int earnedPoint, int point, boolean isDarkTheme) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("clear_bonus_dialog");
        if (f != null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("earned_point", earnedPoint);
        bundle.putInt("current_point", point);
        bundle.putBoolean("is_dark_theme", isDarkTheme);

        f = new ClearBonusDialog2();
        f.setArguments(bundle);

        if (f.isDetached())
            return;

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(f, "clear_bonus_dialog");
        // Lets the add go through even after the activity has saved its state, at the cost of the
        // dialog possibly not being restored.
        ft.commitAllowingStateLoss();
    }

    private void animateContent(ShadowButtonLayoutBinding binding) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_content_enter);
        Resources res = requireContext().getResources();
        // The integer resource overrides any duration set in the animation XML; ReplayDialog reads
        // the same resource.
        long duration = res.getInteger(R.integer.dialog_content_enter_duration);
        animation.setDuration(duration);
        binding.contentLayout.startAnimation(animation);
    }

    private void waitForLayout(ViewTreeObserver viewObserver, View view) {
        viewObserver.addOnGlobalLayoutListener(() -> startEntryAnimation(view));
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        attachListener(context);
    }

    @Override
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);

        // On API 23 and above this overload returns early, leaving the Context overload to attach
        // the listener.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            return;

        attachListener(activity);
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        // Unlike onCloseClicked this plays no tap sound and does not call dismissIfPaused.
        logCloseEvent(requireContext());

        if (listener != null) {
            listener.onClearBonusDialogClosed();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        host = (PuzzleActivity2) requireActivity();
        ShadowButtonLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_fragment_puzzle_clear_bonus_earned, null, false);

        Bundle bundle = requireArguments();
        int earnedPoint = bundle.getInt("earned_point");
        int currentPoint = bundle.getInt("current_point");
        boolean isDarkTheme = bundle.getBoolean("is_dark_theme");

        // A target fragment implementing the listener takes precedence over the activity found in
        // onAttach.
        if (getTargetFragment() instanceof ClearBonusListener)
            listener = (ClearBonusListener) getTargetFragment();

        binding.shadowButton.setOnClickListener(this::onCloseClicked);

        String earnedPointText = host.getString(R.string.clear_bonus_earned_point, earnedPoint);
        // AppUtils styles the earned-points line with a 1.4 size factor, the bonus accent colour
        // and bold type.
        AppUtils.setStyledText(host, earnedPointText, binding.actionText, 1.4f, ContextCompat.getColor(host, R.color.bonus_point_accent), Typeface.BOLD);

        String description = host.getString(R.string.clear_bonus_earned_description, earnedPoint);
        binding.descriptionText.setText(description);

        String title = host.getString(R.string.clear_bonus_current_point, currentPoint);
        binding.titleText.setText(title);

        animateContent(binding);
        // The content animation starts at once, but the icon animation is deferred until the root
        // has been laid out.
        waitForLayout(binding.getRoot().getViewTreeObserver(), binding.iconImage);

        // Only the dark theme needs changes here; the light look comes from the layout resources.
        if (isDarkTheme) {
            int accentTextColor = getResources().getColor(R.color.dark_theme_text);
            binding.topDivider.setBackgroundResource(R.drawable.dialog_top_background_dark);
            binding.bottomDivider.setBackgroundResource(R.drawable.dialog_bottom_background_dark);
            binding.divider.setBackgroundResource(R.drawable.dialog_middle_background_dark);
            binding.titleText.setBackgroundResource(R.drawable.point_background_dark);
            binding.descriptionText.setTextColor(accentTextColor);
            binding.titleText.setTextColor(accentTextColor);
        }

        return createDialog(binding.getRoot());
    }

    @Override
    public void onDestroyView() {
        // The accent callback already posted to the handler can still run after this, which is why
        // applyAccentStyle checks host.
        listener = null;
        host = null;
        handler = null;
        super.onDestroyView();
    }

    public interface ClearBonusListener {
        /**
         * Called when close button clicked or dialog canceled
         */
        void onClearBonusDialogClosed();
    }
}
