/*
 * Shows the end-of-puzzle replay summary with the current play time, the best play time and the
 * current point total. The static show method stores these values and a theme flag as arguments
 * and adds the dialog under a fixed tag unless one is already present; a best time of -1 hides the
 * best-time rows. After a layout pass the root view animates in; until that animation ends a touch
 * only stops it, and afterwards a press outside the middle divider dismisses the dialog. The
 * dialog cannot be cancelled, and onDismiss notifies a ReplayListener taken from the attaching
 * context.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;

import app.databinding.ShadowRowBinding;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.puzzle.PuzzleActivity2;

import ui.dialogs.BaseDialogFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class ReplayDialog extends BaseDialogFragment {
    /**
     * Kept as a field because the touch handler and the enter animation read it after
     * onCreateDialog returns.
     */
    private ShadowRowBinding binding;
    private ReplayListener listener;
    private PuzzleActivity2 host;
    /**
     * Maps each started animation to the views it runs on, so a touch can stop them;
     * onEndAnimation empties it.
     */
    private final HashMap<Animation, List<View>> animationViews = new HashMap<>();
    private boolean animationStarted = false;
    /**
     * Decides touch handling: false means a press cancels the animation, true means a press
     * outside the divider dismisses.
     */
    private boolean animationEnded = false;

    public ReplayDialog() {
        // The handler is created but not kept.
        new Handler();
    }

    /**
     * The listener is not called here; onDismiss notifies it, so every path that dismisses the
     * dialog reports it the same way.
     */
    private void onCloseClicked(View view) {
        host.playTapSound();
        dismissIfPaused();
    }

    private void startEnterAnimation() {
        if (!animationStarted) {
            playEnterAnimation(binding);
        }
        // Set outside the if so the still-registered layout listener cannot start the animation a
        // second time.
        animationStarted = true;
    }

    private void attachListener(Context context) {
        if (context instanceof ReplayListener)
            listener = (ReplayListener) context;
    }

    /**
     * Once this runs, touches switch from cancelling to dismiss handling, and cancelAnimations
     * finds nothing left to stop.
     */
    private void onEndAnimation() {
        Timber.d("onEndAnimation()");
        animationViews.clear();
        animationEnded = true;
    }

    /**
     * A fragment already tagged clear_replay_dialog makes this return, so repeated calls show a
     * single dialog.
     */
    public static void show(PuzzleActivity2 activity, int currentPoint, int currentPlaytime, int bestPlaytime, boolean isDarkTheme) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("clear_replay_dialog");
        if (f != null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("current_point", currentPoint);
        bundle.putInt("current_playtime", currentPlaytime);
        bundle.putInt("best_playtime", bestPlaytime);
        bundle.putBoolean("is_dark_theme", isDarkTheme);

        f = new ReplayDialog();
        f.setArguments(bundle);

        if (f.isDetached())
            return;

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(f, "clear_replay_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * The -1 is the marker onCreateDialog checks to hide the best-time title, subtitle and
     * divider.
     */
    public static void showWithoutBestPlaytime(PuzzleActivity2 activity, int currentPoint, int currentPlaytime, boolean isDarkTheme) {
        show(activity, currentPoint, currentPlaytime, -1, isDarkTheme);
    }

    /**
     * Each view started by startViewAnimation has its animation cleared, then the animation itself
     * is cancelled.
     */
    private void cancelAnimations() {
        for (Animation animation : animationViews.keySet()) {
            List<View> views = animationViews.get(animation);
            if (views != null)
                for (View view : views)
                    view.clearAnimation();

            animation.cancel();
        }
    }

    /**
     * onEndAnimation runs when the animation finishes or is cancelled.
     */
    private void playEnterAnimation(ShadowRowBinding binding) {
        // This integer resource overrides any duration set in the animation XML.
        long duration = requireContext().getResources().getInteger(R.integer.dialog_content_enter_duration);

        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.dialog_content_enter);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                onEndAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });

        // Only rootLayout is animated, so the map gets a single entry holding a one-element list.
        startViewAnimation(animation, binding.rootLayout);
    }

    private void startViewAnimation(Animation animation, View... views) {
        for (View view : views)
            view.startAnimation(animation);

        animation.start();
        // Recording the views lets cancelAnimations find every view this animation was applied to.
        animationViews.put(animation, Arrays.asList(views));
    }

    @Override
    protected Dialog createDialog(View view) {
        Dialog dialog = new Dialog(requireActivity()) {
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                Timber.d("onTouchEvent() Action:%s EndedAnim:%b", event.getAction(), animationEnded);
                // Only ACTION_DOWN is intercepted; moves and releases always go to the default
                // handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A touch while animating only stops the animations.
                    if (!animationEnded) {
                        cancelAnimations();
                        return true;
                    }

                    // For a divider hit rect spanning (0, 200) to (600, 500), a press at (10, 10)
                    // lies outside and dismisses, while a press at (300, 300) falls through to the
                    // default handling.
                    Rect rect = new Rect();
                    binding.middleDivider.getHitRect(rect);
                    Timber.d("rect:%s, pos(%d, %d)", rect.toShortString(), (int) event.getX(), (int) event.getY());
                    if (!rect.contains((int) event.getX(), (int) event.getY())) {
                        dismissIfPaused();

                        return true;
                    }
                }
                return super.onTouchEvent(event);
            }
        };

        Window window = Objects.requireNonNull(dialog.getWindow());
        // requestFeature has to run before setContentView below, because the window rejects
        // feature requests once content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(view);
        // Both outside-touch cancel and back-press cancel are off; onTouchEvent above decides when
        // an outside press closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);

        return dialog;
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

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_fragment_puzzle_clear_replay, null, false);
        host = (PuzzleActivity2) requireActivity();

        Bundle bundle = requireArguments();
        int currentPoint = bundle.getInt("current_point");
        int currentPlaytime = bundle.getInt("current_playtime");
        int bestPlaytime = bundle.getInt("best_playtime");
        boolean isDarkTheme = bundle.getBoolean("is_dark_theme");

        // A deleted user gets the point label and value, the best-time title and subtitle, and two
        // dividers hidden, leaving the current play time.
        boolean deletedUser = PrefStore.getPuzzlePrefs(host).getBoolean("deleted_user", false);
        if (deletedUser) {
            binding.valueText.setVisibility(View.GONE);
            binding.label.setVisibility(View.GONE);
            binding.footerDivider.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);

        }
        else if (bestPlaytime == -1) {
            binding.subtitleText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }

        binding.shadowButton.setOnClickListener(this::onCloseClicked);

        String amountText = AppUtils.formatDuration(currentPlaytime, host);
        binding.amountText.setText(amountText);

        // The best time is formatted even when it is -1, in which case titleText is already
        // hidden.
        amountText = AppUtils.formatDuration(bestPlaytime, host);
        binding.titleText.setText(amountText);

        String labelText = host.getString(R.string.clear_replay_current_point, currentPoint);
        binding.label.setText(labelText);

        // The listener stays registered; animationStarted limits the enter animation to a single
        // run.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this::startEnterAnimation);

        if (isDarkTheme) {
            int accentTextColor = getResources().getColor(R.color.dark_theme_text);
            int bgColor = getResources().getColor(R.color.dark_theme_divider);

            binding.middleDivider.setBackgroundResource(R.drawable.dialog_top_background_dark);
            binding.bottomDivider.setBackgroundResource(R.drawable.dialog_bottom_background_dark);
            binding.dateText.setTextColor(accentTextColor);
            binding.subtitleText.setTextColor(accentTextColor);
            binding.valueText.setTextColor(accentTextColor);
            binding.amountText.setTextColor(accentTextColor);
            binding.titleText.setTextColor(accentTextColor);
            binding.label.setTextColor(accentTextColor);
            binding.divider.setBackgroundColor(bgColor);
            binding.topDivider.setBackgroundColor(bgColor);
            binding.footerDivider.setBackgroundColor(bgColor);
        }

        return createDialog(binding.getRoot());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Matches the setCancelable call in createDialog, so the fragment stays non-cancelable.
        setCancelable(false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        host = null;
        listener = null;

        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (listener != null) {
            // Runs before super.onDismiss, while the listener field is still set.
            listener.onReplayDialogDismissed();
        }
        super.onDismiss(dialog);
    }

    public interface ReplayListener {
        void onReplayDialogDismissed();
    }
}
