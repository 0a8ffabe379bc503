/*
 * Shows the result of a login bonus as a dialog fragment hosted by MainTabActivity. Its texts come
 * from the earned amount, the point total and the hint flag that newInstance stores in the
 * arguments. The threshold label, prize label, earned amount and current points are always set.
 * Without the hint, the separator, price text, background and icon are hidden. The arrow image
 * fades in once after the first layout pass with a delayed accent sound, and the confirm button
 * and cancellation both notify a LoginBonusEarnedListener.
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.MainTabActivity;

import app.databinding.PrizeLayoutBinding;
import ui.dialogs.BaseDialogFragment;

import app.imaging.AppUtils;

import org.jetbrains.annotations.NotNull;

public class LoginBonusEarnedDialog
        extends BaseDialogFragment
        implements FlagProvider
{
    /**
     * Interface to handle dismiss event.
     */
    public interface LoginBonusEarnedListener
    {
        /**
         * Called from onConfirm and from onCancel.
         */
        void onDismissed();
    }

    /**
     * Set from the host in onAttach and replaced in onCreateDialog by a target fragment that
     * implements the interface. Cleared in onDestroyView.
     */
    private LoginBonusEarnedListener listener;
    /**
     * False until onCreateDialog reads it from the arguments.
     */
    private boolean needToShowHint;
    /**
     * Makes startFadeIn act only once, since the layout listener stays registered.
     */
    private boolean animationPlayed;
    private Handler handler;

    public LoginBonusEarnedDialog()
    {
        this.animationPlayed = false;
        this.needToShowHint = false;
        // Binds to the looper of the constructing thread, which must have one.
        this.handler = new Handler();
    }

    /**
     * An existing fragment under this class name (the tag MainTabActivity adds it with) is returned with its original arguments, so
     * the values passed here only reach a new instance. Callers must handle a null result.
     */
    public static LoginBonusEarnedDialog newInstance(
            BaseActivity activity,
            boolean needToShowHint,
            int prize,
            int totalPoints)
    {
        Fragment fragment = activity.
                getSupportFragmentManager().
                findFragmentByTag(LoginBonusEarnedDialog.class.getName());

        if (fragment != null) {
            return (LoginBonusEarnedDialog) fragment;
        }

        LoginBonusEarnedDialog dialog = new LoginBonusEarnedDialog();
        if (dialog.isDetached()) {
            return null;
        }

        Bundle bundle = new Bundle();
        // These keys must match the reads in onCreateDialog; a missing int key reads as 0 there.
        // Example: newInstance(activity, true, 50, 350) shows an earned amount of 50 and current
        // points of 350.
        bundle.putBoolean("need_to_show_hint", needToShowHint);
        bundle.putInt("amount", prize);
        bundle.putInt("current_point", totalPoints);

        dialog.setArguments(bundle);
        return dialog;
    }

    private void hideViews(PrizeLayoutBinding binding)
    {
        binding.bottomSeparator.setVisibility(View.GONE);
        binding.priceText.setVisibility(View.GONE);
        binding.backgroundImage.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.GONE);
    }

    /**
     * Plays the tap sound and asks the base class to dismiss. It then notifies the listener
     * unconditionally, whatever the dismiss request did.
     */
    private void onConfirm(MainTabActivity activity, View v)
    {
        activity.playTapSound();
        dismissIfPaused();

        if (this.listener != null)
        {
            this.listener.onDismissed();
        }
    }

    /**
     * Runs on the handler after the delay; getActivity may be null by then, and then no sound
     * plays.
     */
    private void applyAccentTheme()
    {
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null)
        {
            activity.playSoundEffect(
                    BaseApplication.SoundEffect.DIALOG_ACCENT);
        }
    }

    /**
     * The fade's start offset and the sound's post delay share the same 300 ms, so they start
     * together. The flag is set after the first call either way.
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
        if (context instanceof LoginBonusEarnedListener)
        {
            this.listener = (LoginBonusEarnedListener) context;
        }
    }

    /**
     * Every global layout pass calls startFadeIn; only the first has an effect.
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
            this.listener.onDismissed();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Requires a MainTabActivity host; any other host throws ClassCastException.
        MainTabActivity activity = (MainTabActivity) requireActivity();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        PrizeLayoutBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_fragment_daily_bonus_earned, null, false);

        // Runs after onAttach, so a target fragment that implements the listener overrides the
        // host activity.
        if (getTargetFragment() instanceof LoginBonusEarnedListener)
        {
            this.listener = (LoginBonusEarnedListener) getTargetFragment();
        }

        // requireArguments throws IllegalStateException if the fragment has no arguments.
        Bundle bundle = requireArguments();
        this.needToShowHint = bundle.getBoolean("need_to_show_hint");
        int threshold = activity.getResources().getInteger(R.integer.login_bonus_threshold);
        int earnedCoins = bundle.getInt("amount");
        int totalAmount = bundle.getInt("current_point");
        // Unlike LoginBonusDialog, a zero amount is shown as "0" rather than as a no-prize text.
        String prize = String.valueOf(earnedCoins);
        int accentTextColor = ContextCompat.
                getColor(activity, R.color.dialog_text_primary);

        String message = activity.getString(R.string.login_bonus_threshold_label, threshold);
        AppUtils.setStyledText(
                activity,
                message,
                binding.priceText,
                1.4f,
                accentTextColor,
                1);

        message = activity.getString(R.string.login_bonus_prize_label, prize);
        AppUtils.setStyledText(
                activity,
                message,
                binding.descriptionText,
                1.4f,
                accentTextColor,
                1);

        // Example: with amount 50 and current_point 350, the subtitle gets the earned-amount
        // string formatted with 50, and the title gets the current-points string formatted with
        // 350.
        message = activity.getString(R.string.login_bonus_earned_amount, earnedCoins);
        binding.subtitleText.setText(message);

        message = activity.getString(R.string.login_bonus_current_points, totalAmount);
        binding.titleText.setText(message);

        ViewTreeObserver vto = binding.getRoot().getViewTreeObserver();
        animateOnLayout(vto, binding.arrowImage);

        // Hiding happens after the texts are set, so without the hint the price text is filled but
        // not shown. The arrow animation is registered in both cases.
        if (!this.needToShowHint)
        {
            hideViews(binding);
        }

        binding.shadowButton.setOnClickListener(
                (v) -> onConfirm(activity, v));
        return createDialog(binding.getRoot());
    }

    @Override
    public void onDestroyView()
    {
        // Clears the view's children, the listener and the handler, so the fragment holds no
        // references to the destroyed view or its host.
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
