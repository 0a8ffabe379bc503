/*
 * Runs the puzzle header: the puzzle number text, a play-time clock, level icons and mode icons.
 * setData must run before start or stop, because it supplies the game and creates the Handler and
 * Timer that the clock uses. A java.util.Timer fires once a second on its own thread, and each
 * tick is posted to the Handler. The tick adds a second to the game's play time only while the
 * game state is PLAYING, and refreshes the clock text. The timerRunning flag keeps start from
 * scheduling a second timer while one is active.
 */
package com.fenrevik.jigsaw.puzzle.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.databinding2.GalleryBaseBinding;

import app.imaging.AppUtils;

import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.PuzzleTheme;
import com.fenrevik.jigsaw.puzzle.game.Game;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class HeaderLayout extends LinearLayout {
    private PuzzleActivity activity;
    private GalleryBaseBinding binding;

    private Handler handler;
    private boolean timerRunning = false;
    private Timer timer;

    private Game game;

    public HeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // In layout preview, the layout is inflated without a binding and the activity is never
        // set, so the other methods cannot run there.
        if (isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(2131558723, this);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, 2131558723, this, true);

        if (isInEditMode()) {
            return;
        }

        // The hosting context must be a PuzzleActivity.
        activity = (PuzzleActivity)context;
    }

    private void startTicking() {
        timerRunning = true;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's background thread; posting moves tick onto the
                // Handler's thread before it touches the game or the views.
                handler.post(this::tick);
            }

            private void tick() {
                if (game.getGameState() != Game.GameState.PLAYING) {
                    return;
                }

                int playTime = game.getPlayTime();
                // Stop counting at 99:59:59.
                if (playTime == (3600 * 100 - 1)) {
                    timer.cancel();
                } else {
                    // Pre-increment, so the text below shows the new value.
                    game.setPlayTime(++playTime);
                }

                binding.playTimeText.setText(AppUtils.formatDuration(playTime, activity));
            }
        };

        // The first tick comes one second after scheduling, then one every second.
        timer.schedule(task, 1000, 1000);
    }

    private void positionNumber() {
        // The number text is centred between the right edge of level6 and the left edge of
        // rightArea, capped at half the header width. For example, 300 and 900 give 600; with a
        // 1000 px header this is capped to 500; a 100 px wide text then gets a left margin of 500
        // - 50 - 300 = 150. That margin is measured from level6's right edge.
        int bg = binding.level6.getRight();
        int rightUi = binding.rightArea.getLeft();

        int pos = (bg + rightUi) / 2;
        if (pos > getMeasuredWidth() / 2)
            pos = getMeasuredWidth() / 2;

        ConstraintLayout.LayoutParams numberLayout = (ConstraintLayout.LayoutParams)binding.numberText.getLayoutParams();
        numberLayout.leftMargin = pos - binding.numberText.getWidth() / 2 - bg;
        binding.numberText.setLayoutParams(numberLayout);

        Timber.d("setNumberPosition() width:%d number center:%d", getMeasuredWidth(), pos);
    }

    public void applyTheme(PuzzleTheme theme) {
        int toolbarColor = getResources().getColor(theme.getShadowColor());
        binding.header.setBackgroundColor(toolbarColor);
        binding.playTimeText.setBackgroundColor(toolbarColor);
    }

    public void start() {
        // A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer is made before
        // restarting.
        if (!timerRunning) {
            timer = new Timer();
            startTicking();
        }
    }

    public void stop() {
        // Cancelling drops the pending ticks. Clearing the flag lets start resume the clock.
        timer.cancel();
        timerRunning = false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // This runs only when the bounds change, and after super.onLayout, so the child views'
            // positions and widths are already set.
            positionNumber();
        }
    }

    public void setData(Game game) {
        this.game = game;
        // The no-argument Handler binds to the calling thread's Looper, which then receives every
        // tick.
        handler = new Handler();
        timer = new Timer();

        int pieceCount = game.getBlockCol() * game.getBlockRow();

        // Campaign puzzles show no number. Multi-piece games show the display number, the 1-based
        // block id and the total: block id 2 of a 2×2 game shows 3 and 4. Other games show only
        // the display number.
        if (this.game.isCampaignPuzzle()) {
            binding.numberText.setText("");
        } else if (pieceCount > 1) {
            binding.numberText.setText(activity.getString(2131952412,
                    game.getDisplayNo(),
                    game.getBlockId() + 1,
                    pieceCount));
        } else {
            binding.numberText.setText(activity.getString(2131952411, game.getDisplayNo()));
        }

        binding.playTimeText.setText(AppUtils.formatDuration(this.game.getPlayTime(), activity));

        int level = this.game.getLevel();

        ImageView [] levelFull = {
                binding.level1,
                binding.level2,
                binding.level3,

                binding.level4,
                binding.level5,
                binding.level6
        };

        // Only the first level icons get the filled image: level 3 changes level1 to level3.
        for (int i = 0; i < level; i++)
            levelFull[i].setImageResource(2131231563);

        if (this.game.enableRotation())
            binding.rotationIcon.setVisibility(VISIBLE);
        else
            binding.rotationIcon.setVisibility(GONE);

        // The hidden-picture icon shows when the picture is not visible.
        if (!this.game.visiblePicture())
            binding.hiddenPictureIcon.setVisibility(VISIBLE);
        else
            binding.hiddenPictureIcon.setVisibility(GONE);

        if (this.game.isDifficultPuzzle())
            binding.difficultIcon.setVisibility(VISIBLE);
        else
            binding.difficultIcon.setVisibility(GONE);

        // startTicking sets timerRunning, so a later start call does not create a second timer.
        startTicking();
    }
}
