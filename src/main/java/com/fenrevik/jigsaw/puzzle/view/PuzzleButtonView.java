/*
 * A toolbar of back, skip, next, share and replay buttons for the puzzle screen. All five share
 * one click handler, which plays a tap sound and then calls the PuzzleActivity action that matches
 * the view id. setCompletePuzzle shows or hides the next, share and replay buttons with their
 * labels, and switches the skip button's text. applyTheme gives the themed icon background to
 * every button except share.
 */
package com.fenrevik.jigsaw.puzzle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding2.ToolbarButtonsBinding;

import app.imaging.AnalyticsEvents;

import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.PuzzleTheme;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

public class PuzzleButtonView extends LinearLayout {
    private PuzzleActivity activity;
    private ToolbarButtonsBinding binding;

    public PuzzleButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PuzzleButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The binding is inflated before the edit-mode check, so the layout preview shows the
        // buttons but the click listeners are not attached.
        binding = DataBindingUtil.inflate(layoutInflater, 2131558720, this, true);

        if (isInEditMode()) {
            return;
        }

        // The hosting context must be a PuzzleActivity.
        activity = (PuzzleActivity)context;

        // One listener instance serves every button; handleClick tells them apart by view id.
        final View.OnClickListener onClickListener = this::handleClick;

        binding.backButton.setOnClickListener(onClickListener);
        binding.skipButton.setOnClickListener(onClickListener);
        binding.nextButton.setOnClickListener(onClickListener);
        binding.shareButton.setOnClickListener(onClickListener);
        binding.replayButton.setOnClickListener(onClickListener);
    }

    private void handleClick(View v) {
        // The tap sound plays before the switch, so it sounds even for an id that matches no case.
        activity.playTapSound();
        switch (v.getId()) {
            // This case closes the puzzle, logs an analytics event with the activity's attributes,
            // and posts an OnTapBack event to the tutorial event bus.
            case 2131362055:
                activity.closePuzzle();
                AnalyticsEvents.logEventWithParams(activity, "return_to_list_on_puzzle_completed", activity.getAttributes());
                TutorialEventBus.postEvent(new TutorialNotificationEvent("OnTapBack"));
                break;
            // The two cases that follow differ only in the boolean passed to onNextRequested.
            case 2131362068:
                activity.onNextRequested(true);
                break;
            case 2131362067:
                activity.onNextRequested(false);
                break;
            case 2131362078:
                activity.showReplayDialog();
                break;
            case 2131362080:
                activity.sharePuzzle();
                break;
        }
    }

    public void applyTheme(PuzzleTheme theme) {
        int drawWidget = theme.getIconRes();

        // shareButton does not receive the theme background here.
        binding.backButton.setBackgroundResource(drawWidget);
        binding.skipButton.setBackgroundResource(drawWidget);
        binding.nextButton.setBackgroundResource(drawWidget);
        binding.replayButton.setBackgroundResource(drawWidget);
    }

    public void setCompletePuzzle(boolean visible) {
        if (visible) {
            binding.nextButton.setVisibility(VISIBLE);
            binding.shareButton.setVisibility(VISIBLE);
            binding.replayButton.setVisibility(VISIBLE);

            binding.nextLabel.setVisibility(VISIBLE);
            binding.shareLabel.setVisibility(VISIBLE);
            binding.replayLabel.setVisibility(VISIBLE);

            // The skip button stays visible in both states; only its text switches between two
            // string resources.
            binding.skipButton.setText(getContext().getString(2131951821));
        } else {
            binding.nextButton.setVisibility(GONE);
            binding.shareButton.setVisibility(GONE);
            binding.replayButton.setVisibility(GONE);

            binding.nextLabel.setVisibility(GONE);
            binding.shareLabel.setVisibility(GONE);
            binding.replayLabel.setVisibility(GONE);

            binding.shareButton.setVisibility(GONE);

            binding.skipButton.setText(getContext().getString(2131951819));
        }
    }
}
