/*
 * Shows the daily login bonus as a dialog fragment hosted by MainTabActivity. It builds its view
 * in onCreateDialog from two inputs: the bonus value the activity reports and the hint flag stored
 * in its arguments. With the hint, the dialog shows a prize label and a hint title, and fades in
 * the left icon with a delayed accent sound. Without it, several views are hidden and a plainer
 * message is shown. A boolean resource can then switch to a simple style that hides more views and
 * resizes two of them, and dismissal and cancellation are reported to a LoginBonusListener.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.MainTabActivity;

import app.databinding.BaseDetailBinding;
import ui.dialogs.BaseDialogFragment;

import app.imaging.AppUtils;

import org.jetbrains.annotations.NotNull;

public class LoginBonusDialog
        extends BaseDialogFragment
        implements FlagProvider
{
    /**
     * Interface to handle dismiss event.
     */
    public interface LoginBonusListener
    {
        /**
         * Invoked by the dismiss override and by onCancel.
         */
        void onDismissed2();
    }

    /**
     * Set in onAttach from the host context and replaced in onCreateDialog when the target
     * fragment implements the interface. It is cleared in onDestroyView, after which no callbacks
     * are delivered.
     */
    private LoginBonusListener listener;
    /**
     * Stays false until onCreateDialog reads it from the arguments, so needsToShowHint and
     * isHintNeeded report false before the dialog is created.
     */
    private boolean needToShowHint;
    /**
     * Guards startFadeIn so the fade and sound run once per instance. The layout listener that
     * calls it is never removed and fires on every layout pass.
     */
    private boolean animationPlayed;
    /**
     * Runs the delayed accent sound; set to null in onDestroyView.
     */
    private Handler handler;

    public LoginBonusDialog()
    {
        this.animationPlayed = false;
        this.needToShowHint = false;
        // Handler() with no arguments binds to the looper of the constructing thread, so the
        // fragment must be created on a thread that has a looper.
        this.handler = new Handler();
    }

    /**
     * An existing fragment under this class name (the tag MainTabActivity adds it with) is returned with its original arguments, so the
     * flag passed here only reaches a new instance. Callers must handle a null result.
     */
    public static LoginBonusDialog newInstance(BaseActivity activity, boolean needToShowHint)
    {
        Fragment fragment = activity.
                getSupportFragmentManager().
                findFragmentByTag(LoginBonusDialog.class.getName());
        if (fragment != null) {
            return (LoginBonusDialog) fragment;
        }

        LoginBonusDialog dialog = new LoginBonusDialog();
        if (dialog.isDetached()) {
            return null;
        }

        Bundle bundle = new Bundle();
        // Read back under the same key in onCreateDialog; changing the key on one side alone makes
        // the flag read as false there.
        bundle.putBoolean("need_to_show_hint", needToShowHint);

        dialog.setArguments(bundle);
        return dialog;
    }

    private void hideViews(BaseDetailBinding binding)
    {
        binding.dividerEnd.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
        binding.iconRight.setVisibility(View.GONE);
        binding.iconLeft.setVisibility(View.GONE);
    }

    /**
     * The confirm button does not call the listener itself; the listener hears of it only if the
     * dialog ends up going through the dismiss override.
     */
    private void onConfirm(MainTabActivity activity, View v)
    {
        activity.playTapSound();
        dismissIfPaused();
    }

    /**
     * Leaves the dialog open; it only asks the activity to update the pending daily bonus.
     */
    private static void onDetailsClicked(MainTabActivity activity, View v)
    {
        activity.playTapSound();
        activity.updateDailyBonusPending();
    }

    /**
     * Plays the dialog accent sound. It runs from a delayed post, so the fragment may have lost
     * its activity by then, and the null check skips the sound in that case.
     */
    private void applyAccentTheme()
    {
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            activity.playSoundEffect(BaseApplication.SoundEffect.DIALOG_ACCENT);
        }
    }

    /**
     * The fade's start offset and the post delay share the same 300 ms, so the sound starts with
     * the fade. Example: a first layout pass at time t starts the icon fading at t+300 ms and
     * plays the sound at about t+300 ms; later passes only set the flag again.
     */
    private void startFadeIn(View anchor)
    {
        if (!this.animationPlayed)
        {
            Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            long delay = 300;
            fadeInAnimation.setStartOffset(delay);
            anchor.startAnimation(fadeInAnimation);

            this.handler.postDelayed(
                    () -> applyAccentTheme(), delay);
        }
        this.animationPlayed = true;
    }

    private void attachListener(Context context) {
        if (context instanceof LoginBonusListener) {
            this.listener = (LoginBonusListener) context;
        }
    }

    /**
     * Applies the simple style when login_bonus_detailed_style is false; when it is true, the
     * layout built in onCreateDialog is left as is.
     */
    private void configureLayout(BaseDetailBinding binding)
    {
        Context context = requireContext();

        if (!context.getResources().getBoolean(R.bool.login_bonus_detailed_style))
        {
            // Hide these views.
            binding.dividerTop.setVisibility(View.GONE);
            binding.priceText.setVisibility(View.GONE);
            binding.iconCenter.setVisibility(View.GONE);
            binding.iconTop.setVisibility(View.GONE);
            binding.rightButton.setVisibility(View.GONE);

            binding.leftButton.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.login_bonus_button_background));

            // Example: a threshold of 5 becomes the format argument of the simple title, replacing
            // the title text set earlier in onCreateDialog.
            int threshold = context.getResources().getInteger(R.integer.login_bonus_threshold);

            String message = context.getString(R.string.login_bonus_simple_title, threshold);
            binding.titleText.setText(message);

            // Resize this view.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)
                    binding.dividerBottom.getLayoutParams();
            // The cast above requires dividerBottom's parent to be a ConstraintLayout, or it
            // throws ClassCastException. setLayoutParams is needed after changing the height so
            // the new size takes effect on the next layout.
            params.height = context.getResources().getDimensionPixelOffset(
                    R.dimen.login_bonus_divider_height);
            binding.dividerBottom.setLayoutParams(params);

            // Resize this view.
            params = (ConstraintLayout.LayoutParams)
                    binding.leftButton.getLayoutParams();
            params.width = context.getResources().getDimensionPixelOffset(
                    R.dimen.login_bonus_button_width);
            binding.leftButton.setLayoutParams(params);
        }
    }

    /**
     * The listener is never removed, so it fires on every global layout pass; startFadeIn's flag
     * keeps the effect to the first pass.
     */
    private void animateOnLayout(ViewTreeObserver vto, View anchor)
    {
        vto.addOnGlobalLayoutListener(() -> startFadeIn(anchor));
    }

    /**
     * Implement {@link FlagProvider}.
     */
    @Override
    public boolean needsToShowHint()
    {
        return this.needToShowHint;
    }

    /**
     * Dismiss this dialog.
     */
    @Override
    public void dismiss()
    {
        // super.dismiss runs first, then the listener is told. Once onDestroyView has cleared the
        // listener, a dismiss notifies nobody.
        super.dismiss();
        if (this.listener != null) {
            this.listener.onDismissed2();
        }
    }

    /**
     * Returns the same field as needsToShowHint.
     */
    public boolean isHintNeeded()
    {
        return this.needToShowHint;
    }

    /**
     * Support Android M and above.
     */
    @Override
    public void onAttach(@NotNull Context context)
    {
        super.onAttach(context);
        // Only picks up a host that implements the listener; a target fragment can replace it
        // later in onCreateDialog.
        attachListener(context);
    }

    /**
     * Called when the user dismisses the dialog.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog)
    {
        // Cancelling notifies the listener here, separately from the dismiss override.
        if (this.listener != null)
        {
            this.listener.onDismissed2();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The cast requires the host to be a MainTabActivity; any other host throws
        // ClassCastException.
        MainTabActivity activity = (MainTabActivity) requireActivity();

        // onCreateDialog runs after onAttach, so a target fragment implementing the listener takes
        // precedence over the host activity.
        if (getTargetFragment() instanceof LoginBonusListener)
        {
            this.listener = (LoginBonusListener) getTargetFragment();
        }

        // requireArguments throws IllegalStateException when the fragment carries no arguments, as
        // when it was not obtained through newInstance.
        this.needToShowHint = requireArguments().getBoolean("need_to_show_hint");

        LayoutInflater inflater = LayoutInflater.from(getContext());
        BaseDetailBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_fragment_daily_bonus, null, false);
        binding.leftButton.setOnClickListener(
                (v) -> onConfirm(activity, v));
        binding.rightButton.setOnClickListener(
                (v) -> onDetailsClicked(activity, v));

        int threshold = activity.getResources().getInteger(R.integer.login_bonus_threshold);
        // Example: a bonus of 50 gives the prize text "50". A bonus of 0 uses the no-prize string
        // instead, and that text feeds the prize and title messages below.
        int earnedCoins = activity.getDailyBonusValue();
        String prize = String.valueOf(earnedCoins);
        if (earnedCoins == 0)
        {
            prize = getString(R.string.login_bonus_no_prize);
        }
        int primaryTextColor = ContextCompat.
                getColor(activity, R.color.dialog_text_primary);
        int accentTextColor = ContextCompat.
                getColor(activity, R.color.dialog_text_accent);

        String message = activity.getString(R.string.login_bonus_threshold_label, threshold);
        AppUtils.setStyledText(
                activity,
                message,
                binding.subtitleText,
                1.4f,
                primaryTextColor,
                1);

        // Both branches hide iconTop; only this branch keeps iconLeft and schedules its fade-in.
        if (this.needToShowHint)
        {
            binding.iconTop.setVisibility(View.GONE);

            message = activity.getString(R.string.login_bonus_prize_label, prize);
            AppUtils.setStyledText(
                    activity,
                    message,
                    binding.priceText,
                    1.4f,
                    accentTextColor,
                    1);

            message = activity.getString(R.string.login_bonus_hint_message, threshold, prize);
            AppUtils.setStyledText(
                    activity,
                    message,
                    binding.titleText,
                    1.2f,
                    primaryTextColor,
                    1);

            ViewTreeObserver vto = binding.getRoot().getViewTreeObserver();
            animateOnLayout(vto, binding.iconLeft);
        }
        else
        {
            // Hides iconLeft among others, and no layout listener is added on this path, so the
            // fade and accent sound never run without the hint.
            hideViews(binding);
            binding.iconTop.setVisibility(View.GONE);

            message = activity.getString(R.string.login_bonus_prize_label, prize);
            AppUtils.setStyledText(
                    activity,
                    message,
                    binding.priceText,
                    1.4f,
                    accentTextColor,
                    1);

            message = activity.getString(R.string.login_bonus_message, prize);
            AppUtils.setStyledText(
                    activity,
                    message,
                    binding.titleText,
                    1.2f,
                    primaryTextColor,
                    1);
        }

        // Must follow the branch above, since the simple style overwrites the title text and hides
        // views that were set up there.
        configureLayout(binding);
        return createDialog(binding.getRoot());
    }

    @Override
    public void onDestroyView()
    {
        // Removing the child views and clearing the listener and handler drops this fragment's
        // references to the destroyed view tree and its host.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }

        this.listener = null;
        this.handler = null;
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
        attachListener(activity);
    }
}
