/*
 * Shows a full-screen result dialog after a puzzle is cleared, filling a data-bound layout from
 * the arguments packed by showDialog and from counts read off the hosting PuzzleActivity2.
 * onCreateDialog inflates the binding and picks which reward texts, buttons and badge to show from
 * a resource flag, a remote-config flag, tutorial state and the hint and bonus counts, then defers
 * the intro animations to the first layout pass. Until the icon zoom ends, taps only cancel
 * animations and both buttons ignore clicks. After that, a tap outside the bottom divider or the
 * primary button closes the dialog. An optional CountDownTimer writes a reward-reset countdown
 * into infoText, and a ClearBonusListener receives close, action and timer events.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;

import app.databinding.PromotionLayoutBinding;
import app.imaging.AppUtils;
import app.puzzle.PuzzleActivity2;
import ui.dialogs.BaseDialogFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class ClearBonusDialog extends BaseDialogFragment {

    /**
     * Each animation started through animateViews, mapped to the views it runs on so
     * cancelAnimations can clear them; emptied when the zoom animation ends.
     */
    private final HashMap<Animation, List<View>> animationViews = new HashMap<>();

    /**
     * Host activity, set in onCreateDialog and set to null in onDestroyView; the timer and the
     * delayed accent sound check it for null.
     */
    private PuzzleActivity2 activity;

    /**
     * Receiver of close, action and timer events, taken from the attaching context or, in
     * onCreateDialog, from a target fragment that implements the interface.
     */
    private ClearBonusListener listener;

    /**
     * Posts the delayed accent sound; created in the instance initializer so it exists before
     * onCreateDialog, and set to null in onDestroyView.
     */
    private Handler handler;
    /**
     * The running reward countdown, or null when none runs; stopTimer and onFinish reset it.
     */
    private CountDownTimer timer;

    private PromotionLayoutBinding binding;

    /**
     * Lets startIntroOnce run the intro on the first layout pass only.
     */
    private boolean introPlayed = false;
    /**
     * False while the intro runs; it gates both buttons, the outside-tap close and the accent
     * sound.
     */
    private boolean animationEnded = false;
    /**
     * Read from the visible_best_playtime argument; false hides the best-time title, its subtitle
     * and divider.
     */
    private boolean showBestPlaytime = true;

    /**
     * Seconds left until the reward limit resets, read from the activity when the timer starts and
     * lowered by one on each tick.
     */
    private int rewardResetSeconds;

    {
        // A no-argument Handler binds to the looper of the thread that constructs the dialog.
        handler = new Handler();
    }

    /**
     * Returns the dialog already registered under the tag, if any, so repeated calls don't stack
     * dialogs. Otherwise it packs the values into the bundle that onCreateDialog reads and adds a
     * new instance. unlocked decides whether the best-playtime rows are shown.
     */
    public static ClearBonusDialog showDialog(PuzzleActivity2 activity, int earnedPoint,
                                              int earnedBonus,
                                              int totalPoint,
                                              int playTime,
                                              int bestPlayTime,
                                              boolean unlocked,
                                              boolean darkTheme) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("clear_bonus_dialog");
        if (fragment != null) {
            return (ClearBonusDialog) fragment;
        }
        Bundle args = new Bundle();
        args.putInt("earned_point", earnedPoint);
        args.putInt("additional_point", earnedBonus);
        args.putInt("current_point", totalPoint);
        args.putInt("current_playtime", playTime);
        args.putInt("best_playtime", bestPlayTime);
        args.putBoolean("visible_best_playtime", unlocked);
        args.putBoolean("is_dark_theme", darkTheme);
        ClearBonusDialog cbd = new ClearBonusDialog();
        cbd.setArguments(args);
        if (cbd.isDetached()) {
            return cbd;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(cbd, "clear_bonus_dialog");
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost of the add being lost if that state is restored.
        transaction.commitAllowingStateLoss();
        return cbd;
    }

    /**
     * Detaches each tracked animation from its views and cancels it, which is how a tap skips the
     * intro.
     */
    private void cancelAnimations() {
        Set<Animation> animations = animationViews.keySet();
        for (Animation animation : animations) {
            List<View> views = animationViews.get(animation);
            if (views != null) { // possibility of NPE
                for (View view : views) {
                    view.clearAnimation();
                }
            }
            animation.cancel();
        }
    }

    /**
     * Fades in the whole root layout with a duration from a resource. After twice the platform's
     * medium animation time, it zooms in the icon and plays the accent sound. Only the end of the
     * zoom marks the intro as finished.
     */
    private void startIntroAnimations(PromotionLayoutBinding binding) {
        // duration
        final Context context = requireContext();
        final Resources res = context.getResources();
        int da = res.getInteger(R.integer.a);
        int db = res.getInteger(android.R.integer.config_mediumAnimTime);
        int dc = res.getInteger(R.integer.c);
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.a);
        fadeIn.setDuration(da);
        animateViews(fadeIn, binding.rootLayout);
        Animation zoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.d);
        // The zoom offset and the sound delay use the same db * 2, so the sound plays as the icon
        // starts to grow.
        zoomIn.setStartOffset(db * 2);
        zoomIn.setDuration(dc);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade has no listener, so only this end unlocks input.
                ClearBonusDialog.this.onAnimationsFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // If the intro has already ended when this runs, applyAccentTheme plays nothing.
        handler.postDelayed(this::applyAccentTheme, db * 2);
        animateViews(zoomIn, binding.iconImage);
    }

    /**
     * Starts the countdown unless the activity is gone or the remote-config flag is on. It hides
     * infoText first and leaves it hidden when the activity reports zero or fewer seconds.
     * Otherwise it ticks once per second for that many seconds.
     */
    private void startTimer2() {
        Timber.d("startTimer() mRewardLimitResetTime:%,d", rewardResetSeconds);
        if (activity == null) return;
        if (FirebaseRemoteConfig.getInstance().getBoolean(getString(R.string.B3))) return;
        rewardResetSeconds = activity.getRewardCount();
        binding.infoText.setAlpha(0f);
        if (rewardResetSeconds <= 0) return;
        // The count shown comes from the field rather than from millisUntilFinished, so it falls
        // by exactly one per tick.
        timer = new CountDownTimer(rewardResetSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each tick lowers the count, formats the remainder into the countdown string and
                // fades infoText in.
                activity.runOnUiThread(() -> {
                    rewardResetSeconds--;
                    Context context = getContext();
                    // getContext returns null once the fragment is detached; the tick then still
                    // lowers the count but skips the text update.
                    if (context != null) {
                        String text = context.getString(R.string.p0, AppUtils.formatDuration(rewardResetSeconds, context));
                        binding.infoText.setText(text);
                        binding.infoText.animate().alpha(1.0f).start();
                    }
                });
            }

            public void onFinish() {
                // Cleared before notifying, so stopTimer or restartTimer called from the listener
                // sees no running timer.
                timer = null;
                if (listener != null) {
                    listener.onTimerFinished();
                }
            }
        }.start();
    }

    /**
     * Starts one Animation object on every given view and records them under it. A later call with
     * the same animation replaces the recorded views.
     */
    private void animateViews(Animation animation, View... v) {
        for (View view : v) {
            view.startAnimation(animation);
        }
        animation.start();
        animationViews.put(animation, Arrays.asList(v));
    }

    /**
     * With no timer running, this only clears the field.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * Looks up the dialog by the tag used in showDialog and dismisses it if present. The cast
     * assumes no other fragment uses that tag.
     */
    public static void dismissIfShowing(PuzzleActivity2 activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("clear_bonus_dialog");
        if (fragment != null) {
            ((ClearBonusDialog) fragment).dismiss();
        }
    }

    /**
     * Primary button: ignored during the intro. Afterwards it plays the tap sound, logs the close
     * to analytics and closes through dismissIfPaused, which also notifies the listener.
     */
    private void onCloseClicked(View view) {
        if (!animationEnded) {
            return;
        }
        activity.playTapSound();
        logCloseEvent(view.getContext());
        dismissIfPaused();
    }

    /**
     * Secondary button: ignored during the intro. Afterwards it forwards to onActionPressed
     * without closing the dialog.
     */
    private void onActionClicked(View view) {
        if (!animationEnded) {
            return;
        }

        activity.playTapSound();
        if (listener != null) {
            listener.onActionPressed();
        }
    }

    /**
     * Runs on every global layout pass; the flag limits the intro to the first pass.
     */
    private void startIntroOnce() {
        if (!introPlayed) {
            startIntroAnimations(binding);
        }
        introPlayed = true;
    }

    /**
     * Runs from the delayed post; skipped once the view is destroyed or the intro has been cut
     * short.
     */
    private void applyAccentTheme() {
        if (activity != null && !animationEnded) {
            activity.playSoundEffect(BaseApplication.SoundEffect.DIALOG_ACCENT);
        }
    }

    private void logCloseEvent(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("tap_clear_dialog_close", null);
    }

    /**
     * Leaves the listener unchanged when the context does not implement the interface.
     */
    private void captureListener(Context context) {
        if (context instanceof ClearBonusListener) {
            this.listener = (ClearBonusListener) context;
        }
    }

    /**
     * Drops the tracked animations and unlocks the buttons and the outside-tap close.
     */
    private void onAnimationsFinished() {
        Timber.d("onEndAnimation()");
        animationViews.clear();
        animationEnded = true;
    }

    /**
     * Builds a title-less, fullscreen dialog with a transparent background around the given root.
     * The back press and the platform's outside-touch cancel are both off, so closing goes through
     * this touch handler and the buttons.
     */
    @Override
    protected Dialog createDialog(View root) {
        Dialog dialog = new Dialog(requireActivity()) {

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                Timber.d("onTouchEvent() Action:%s EndedAnim:%b", event.getAction(), animationEnded);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // a tap during the intro only skips the animations
                    if (!animationEnded) {
                        cancelAnimations();
                        return true;
                    }
                    // After the intro, a press outside the bottom divider's hit rect closes the
                    // dialog; presses inside fall through to normal handling.
                    Rect hitRect = new Rect();
                    binding.bottomDivider.getHitRect(hitRect);
                    Timber.d("rect:%s, pos(%d, %d)", hitRect.toShortString(), (int) event.getX(), (int) event.getY());
                    if (!hitRect.contains((int) event.getX(), (int) event.getY())) {
                        logCloseEvent(requireContext());
                        ClearBonusDialog.this.dismissIfPaused();
                        return true;
                    }
                }
                return super.onTouchEvent(event);
            }
        };

        final Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // requestFeature must come before setContentView, so the window is set up before the
        // content is attached.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(root);

        dialog.setCanceledOnTouchOutside(false);
        // This turns off the back-button cancel for the whole dialog fragment, not just for this
        // Dialog object.
        setCancelable(false); // disable back button;

        return dialog;
    }

    /**
     * Runs the base dismissal and then reports onCloseRequested, so closing by button or by
     * outside tap both reach the listener.
     */
    @Override
    protected void dismissIfPaused() {
        super.dismissIfPaused();
        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        captureListener(context);
    }

    /**
     * A cancel reports the same close request, without logging or sound.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    /**
     * Inflates the binding and casts the host to PuzzleActivity2, which fails for any other
     * activity. It fills texts and visibility from the arguments and activity counts, wires both
     * buttons and defers the intro to the first layout pass.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_fragment_puzzle_clear_bonus, null, false);
        activity = (PuzzleActivity2) requireActivity();
        // retrieve arguments
        Bundle bundle = requireArguments();
        int hintCount = activity.getHintCount();
        int bonusCount = activity.getBonusCount();
        int earned = bundle.getInt("earned_point");
        int additional = bundle.getInt("additional_point");
        int current = bundle.getInt("current_point");
        int currentTime = bundle.getInt("current_playtime");
        int bestTime = bundle.getInt("best_playtime");
        showBestPlaytime = bundle.getBoolean("visible_best_playtime");
        boolean darkTheme = bundle.getBoolean("is_dark_theme");
        int colorEarnedText = ContextCompat.getColor(activity, R.color.v);
        int colorBonusText = ContextCompat.getColor(activity, R.color.i);
        Timber.d("show dialog. earnedPoint:%d additionalPoint:%d", earned, additional);

        // A target fragment that implements the listener overrides the one captured in onAttach.
        if (getTargetFragment() instanceof ClearBonusListener) {
            this.listener = (ClearBonusListener) getTargetFragment();
        }
        // main text
        binding.statusText.setText(AppUtils.formatDuration(currentTime, activity));
        binding.titleText.setText(AppUtils.formatDuration(bestTime, activity));
        binding.labelText.setText(activity.getString(R.string.k0, current));
        // set badge
        if (additional > 0) {
            binding.valueText.setText(getString(R.string.n0, additional));
            binding.pointBadge.setVisibility(View.VISIBLE);
            binding.pointBadge.setAdditionalPoint(additional);
            earned += additional;
        } else {
            binding.pointBadge.setVisibility(View.GONE);
            binding.valueText.setVisibility(View.GONE);
        }
        String pointString = activity.getString(R.string.m0, earned);
        AppUtils.setStyledText(activity, pointString, binding.noteText, 1.4f, colorEarnedText, Typeface.BOLD);
        String bonusString = activity.getString(R.string.o0, bonusCount);
        AppUtils.setStyledText(activity, bonusString, binding.detailText, 1.4f, colorBonusText, Typeface.BOLD);
        // bonus
        boolean promotion = requireContext().getResources().getBoolean(R.bool.g);
        boolean rewardLimited = FirebaseRemoteConfig.getInstance().getBoolean(getString(R.string.B3));
        if (PlayableTutorialHelper.isTutorialActive(activity.getApplication()) || !promotion) {
            binding.detailText.setVisibility(View.GONE);
            binding.secondaryButton.setVisibility(View.GONE);
            binding.badgeImage.setVisibility(View.GONE);
            binding.primaryButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.r));
            String rewards = activity.getString(R.string.l0, earned);
            binding.infoText.setText(rewards);
            // set primary button width
            ViewGroup.LayoutParams params = binding.primaryButton.getLayoutParams();
            params.width = requireContext().getResources().getDimensionPixelOffset(R.dimen.b);
            binding.primaryButton.setLayoutParams(params);
        } else {
            if (rewardLimited) {
                binding.detailText.setVisibility(View.GONE);
                // A hint count of zero shows a fixed message instead of a formatted count.
                if (hintCount == 0) {
                    binding.infoText.setText(R.string.r0);
                } else {
                    String rewards = activity.getString(R.string.q0, hintCount);
                    AppUtils.setStyledText(activity, rewards, binding.infoText, 1.2f, colorEarnedText, Typeface.BOLD);
                }
            } else {
                if (hintCount == 0) {
                    binding.detailText.setVisibility(View.GONE);
                    binding.infoText.setText(R.string.r0);
                } else if (bonusCount > 0) {
                    String rewards3 = activity.getString(R.string.q0, hintCount);
                    AppUtils.setStyledText(activity, rewards3, binding.infoText, 1.2f, colorEarnedText, Typeface.BOLD);
                } else {
                    // Hints left but no bonus: the secondary action is greyed out and disabled,
                    // and the countdown fills infoText until the reset.
                    Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.a0, null);
                    binding.detailText.setBackground(drawable);
                    binding.secondaryButton.setTextColor(ContextCompat.getColor(activity, R.color.s));
                    binding.secondaryButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.t));
                    binding.secondaryButton.setEnabled(false);
                    binding.badgeImage.setColorFilter(ContextCompat.getColor(activity, R.color.s));
                    // Start the timer
                    startTimer2();
                }
            }
        }
        // Hides the best-playtime row together with its subtitle and divider.
        if (!showBestPlaytime) {
            binding.titleText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }
        // Recolors text and separators for the dark theme and swaps the divider and spacer
        // backgrounds.
        if (darkTheme) {
            int textColor = getResources().getColor(R.color.p);
            int separatorColor = getResources().getColor(R.color.w);
            binding.bottomDivider.setBackgroundResource(R.drawable.F);
            binding.spacerView.setBackgroundResource(R.drawable.H);
            binding.hintText.setTextColor(textColor);
            binding.subtitleText.setTextColor(textColor);
            binding.footerText.setTextColor(textColor);
            binding.captionText.setTextColor(textColor);
            binding.statusText.setTextColor(textColor);
            binding.titleText.setTextColor(textColor);
            binding.labelText.setTextColor(textColor);
            binding.noteText.setTextColor(textColor);
            binding.infoText.setTextColor(textColor);
            binding.divider.setBackgroundColor(separatorColor);
            binding.separatorView.setBackgroundColor(separatorColor);
            binding.footerDivider.setBackgroundColor(separatorColor);
            binding.topDivider.setBackgroundColor(separatorColor);
        }
        binding.primaryButton.setOnClickListener(this::onCloseClicked);
        binding.secondaryButton.setOnClickListener(this::onActionClicked);
        // The listener is never removed, so startIntroOnce relies on introPlayed to run the intro
        // once.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this::startIntroOnce);
        return createDialog(binding.getRoot());
    }

    /**
     * Stops the countdown and drops the activity, listener and handler. An accent post already
     * queued still runs, but it finds activity null.
     */
    @Override
    public void onDestroyView() {
        stopTimer();
        listener = null;
        activity = null;
        handler = null;
        super.onDestroyView();
    }

    /**
     * Replaces any running countdown with a fresh one built from the activity's current count.
     */
    public void restartTimer() {
        stopTimer();
        startTimer2();
    }

    /**
     * Only on API 22 and below is the listener captured here as well; newer versions take it from
     * onAttach(Context) alone.
     */
    @Override
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        // deprecated
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        captureListener(activity);
    }

    /**
     * Host callbacks: the countdown ending; a close by button, outside tap or cancel; and the
     * secondary action.
     */
    public interface ClearBonusListener {
        void onTimerFinished();

        void onCloseRequested();

        void onActionPressed();
    }
}
