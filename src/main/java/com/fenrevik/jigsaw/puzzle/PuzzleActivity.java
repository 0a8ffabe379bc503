/*
 * Runs one jigsaw puzzle block: onCreate loads the regular or campaign puzzle named in the launch
 * Intent, builds a Game or reuses the one held by a headless GameFragment found by tag, and binds
 * the data-bound screen, theme buttons, pop-up menu and dialogs to it. Each onResume generates the
 * block's piece images and then the answer image on AsyncTask's serial executor, filling a
 * progress bar until the board can render. When the Game reports no remaining pieces, the board is
 * centered, the clear animation plays, the game is saved and points may be awarded, and a result
 * dialog follows. Dialog outcomes return through request-code callbacks that pause or resume the
 * Game. Replay, reset and moving to a found block or puzzle launch a new instance of this activity
 * and finish the current one.
 */
package com.fenrevik.jigsaw.puzzle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.jigsaw.FenreVikApplication;
import com.fenrevik.jigsaw.database.CampaignPuzzle;
import com.fenrevik.jigsaw.database.Puzzle;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.CampaignPuzzleSource;
import com.fenrevik.jigsaw.database.source.PuzzleBlockSource;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.help.HelpActivity;
import com.fenrevik.jigsaw.main.list.ImageDownloadQueue;
import com.fenrevik.jigsaw.playabletutorial.JigsawPuzzleTutorialFragment;
import com.fenrevik.jigsaw.puzzle.game.Game;
import com.fenrevik.jigsaw.puzzle.game.GameFragment;
import com.fenrevik.jigsaw.puzzle.glview.PiecesRenderer;
import com.fenrevik.jigsaw.puzzle.help.PuzzleHelpActivity;
import com.fenrevik.jigsaw.puzzle.image.PieceCreator;
import com.fenrevik.jigsaw.puzzle.view.ToolbarView;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;
import com.fenrevik.sound.SoundActivity;

import analytics.AdjustPrizeEvents;
import sound.BgmTrack;
import app.cache.ImageCacheFiles;
import app.databinding2.PuzzleScreenBinding;
import ui.dialogs.MessageDialog;
import ui.dialogs.ProgressDialog2;
import ui.dialogs.VolumeConfirmDialog;
import graphics.gl.Animator2;
import app.adapter.ListItem;
import app.dialog.ResultDialogFragment;
import app.dialog.SizedDialogFragment;
import app.nortador.NotifierBase;
import app.nortador.PointNotifier;
import app.puzzle.PuzzleActivity2;
import puzzledialog.HintDialog;
import puzzledialog.SettingsDialog;
import reload.ListReloader;
import app.jigsaw.schema.PuzzleModel;
import shareimage.ShareImageBuilder;
import menu.BubbleMenuLayout;
import tracking.NotificationEventLogger;
import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.BitmapFiles;
import app.imaging.PrefStore;
import app.imaging.ShareUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Shows a puzzle.
 *
 */
public class PuzzleActivity extends PuzzleActivity2 implements Game.GameListener,
        BubbleMenuLayout.Callback, PiecesRenderer.StateListener,
        SizedDialogFragment.ChoiceListener, ResultDialogFragment.ResultListener,
        MessageDialog.Callback2 {

    /**
     * Tag under which the headless GameFragment is added and looked up again in onCreate, so a
     * recreated activity can pick up the Game that fragment holds.
     */
    private static final String TAG_GAME_FRAGMENT = "game_fragment";

    /**
     * Intent extra keys read in onCreate. A missing extra reads as -1, and a campaign id above -1
     * wins over the regular puzzle id.
     */
    private static final String EXTRA_PUZZLE_ID = "puzzle_id";
    private static final String EXTRA_CAMPAIGN_PUZZLE_ID = "campaign_puzzle_id";
    private static final String EXTRA_BLOCK_ID = "block_id";

    /**
     * Request codes given to the dialogs and matched again in onClose, onPositive and onNeutral.
     * They must stay distinct from each other and from the literal 302 and 303 that onClose also
     * handles.
     */
    private static final int DIALOG_HINT = 100;
    private static final int DIALOG_HINT_REWARD = 101;
    private static final int DIALOG_HINT_COMPLETE = 102;
    private static final int DIALOG_REPLAY = 400;
    private static final int DIALOG_RESET = 500;
    private static final int DIALOG_MOVE_ALL = 103;

    /**
     * Binding for the puzzle screen layout. It is set in onCreate only after the Game exists, so
     * it stays null when onCreate leaves early, and almost every UI method reads it.
     */
    private PuzzleScreenBinding binding;
    /**
     * Board state shared with gameFragment. onDestroy sets it to null, and background image
     * callbacks check for null because they can finish after the activity is gone.
     */
    private Game game;
    private GameFragment gameFragment;

    private PrefStore prefs;
    private User user;
    private Handler handler;
    private ToolbarView menuView;
    /**
     * Holds only the progress dialog shown most recently by showLoadingDialog; dismissLoading
     * closes that one.
     */
    private ProgressDialog2 loadingDialog;
    /**
     * Shared by the block-image and answer-image steps. The creator built for block images is
     * reused for the answer image when present, and it is destroyed once the answer image exists.
     */
    private PieceCreator pieceCreator;

    /**
     * Flag which shows hint is applying.
     */
    private boolean hintInProgress = false;

    /**
     * Non-null while the replay or reset dialog is open. This blocks a second copy from opening,
     * and onClose clears it.
     */
    private MessageDialog replayDialog = null;
    private MessageDialog resetDialog = null;

    /**
     * User preference persisted under puzzle_picture_visibility. The picture is drawn only when
     * the Game also allows it, as combined in isPictureVisible.
     */
    private boolean pictureVisible = true;
    private boolean shadowEnabled;
    private PieceCreator.PieceResolution resolution;
    /**
     * True while a hint dialog or rewarded-ad flow owns the pause state, so onResume, onClose and
     * onAnswerImageReadyUi do not restart play underneath it.
     */
    private boolean dialogShowing = false;
    /**
     * While true, dispatchTouchEvent swallows every touch. It is set for the clear sequence and
     * cleared just before the result dialog.
     */
    private boolean isRunningAnimation = false;
    /**
     * Chooses between the completed layout and the playing layout in updateCompleteView. It is
     * read from the Game in onCreate and set again once the clear animation ends.
     */
    private boolean finished = false;
    /** Whether the clear animation is playing. */
    private boolean isReplaying = false;
    /**
     * Makes the deleted-user message appear once per activity instance, even though window focus
     * is gained many times.
     */
    private boolean isToldDeletedUser = false;
    /** Whether piece or answer images are being created. */
    private boolean isCreateTextureInProgress = false;

    /**
     * Opens a regular puzzle from inside a fragment by delegating to its host activity. The block
     * id is passed through unchanged.
     */
    public static void startPuzzleFromFragment(Fragment fragment, int puzzleId, int blockId) {
        FragmentActivity activity = fragment.getActivity();
        startPuzzleActivity(activity, puzzleId, blockId);
    }

    /**
     * Campaign counterpart of startPuzzleFromFragment, going through the fragment's host activity.
     */
    public static void startCampaignPuzzleFromFragment(Fragment fragment, int campaignPuzzleId, int blockId) {
        FragmentActivity activity = fragment.getActivity();
        startCampaignPuzzle(activity, campaignPuzzleId, blockId);
    }

    /**
     * Puts the campaign id and block id into the Intent and hands it to the shared launcher
     * together with the puzzle background-music category.
     */
    public static void startCampaignPuzzle(Activity activity, int campaignPuzzleId, int blockId) {
        Intent intent = new Intent(activity, PuzzleActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN_PUZZLE_ID, campaignPuzzleId);
        intent.putExtra(EXTRA_BLOCK_ID, blockId);
        BaseActivity.launchActivityWithType(activity, intent, 257, BgmTrack.BgmCategory.PUZZLE);
    }

    /**
     * Regular-puzzle launcher. The page argument is stored under the block id extra, which
     * onCreate reads back as the block to open.
     */
    public static void startPuzzleActivity(Activity activity, int puzzleId,
                                     int page) {
        Intent intent = new Intent(activity, PuzzleActivity.class);
        intent.putExtra(EXTRA_PUZZLE_ID, puzzleId);
        intent.putExtra(EXTRA_BLOCK_ID, page);
        BaseActivity.launchActivityWithType(activity, intent, 257, BgmTrack.BgmCategory.PUZZLE);
    }


    /**
     * The model checks and repairs its own status. Only when it reports a change is it written
     * back on the serial executor, so the database write runs off the UI thread and in order with
     * other queued saves.
     */
    private void fixInvalidPuzzleStatus(PuzzleModel puzzle) {
        PuzzleDataSource source = PuzzleDataSource.getInstance();
        if (puzzle.checkAndFixInvalidStatus()) {
            Executor executor = AsyncTask.SERIAL_EXECUTOR;
            executor.execute(() -> saveBoard(source, puzzle));
        }
    }

    private static void saveBoard(PuzzleDataSource source, PuzzleModel puzzle) {
        source.updatePuzzle(puzzle);
    }

    /**
     * Posted 500 ms after creation. It returns when no Game was built; otherwise the help screen
     * decides for itself whether to open, given whether rotation is enabled for this game.
     */
    private void showHelp() {
        if (game == null) {
            return;
        }
        PuzzleHelpActivity.launchIfNeeded(this, game.enableRotation(),  true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate on API 23 and below and after it
        // on newer releases. In both cases it comes before setContentView, which
        // requestWindowFeature must precede.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        // Unless this resource integer equals 1, the saved orientation is forced to portrait.
        if (getResources().getInteger(2131427332) != 1) {
            setSavedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        handler = new Handler();
        prefs = PrefStore.getPuzzlePrefs(this);
        user = User.sharedInstance();

        // If a GameFragment already exists under the tag, its Game is reused and marked as
        // rotated. Otherwise a new headless fragment is queued in the same transaction as the
        // tutorial fragment.
        FragmentManager fm = getSupportFragmentManager();
        gameFragment = (GameFragment) fm.findFragmentByTag(TAG_GAME_FRAGMENT);
        FragmentTransaction trans = fm.beginTransaction();
        boolean isRotated;
        if (gameFragment == null) {
            gameFragment = new GameFragment();
            trans.add(gameFragment, TAG_GAME_FRAGMENT);
            isRotated = false;
        } else {
            game = gameFragment.getGame();
            if (game != null) {
                game.setIsRotate(true);
            }
            isRotated = true;
        }
        // The tutorial fragment is added at most once, checked by its tag, and adding it also
        // forces portrait.
        if (PlayableTutorialHelper.isTutorialActive(getApplication())) {
            final String TAG_TUTORIAL = JigsawPuzzleTutorialFragment.getTAG();
            if (fm.findFragmentByTag(TAG_TUTORIAL) == null) {
                setSavedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                trans.add(R.id.tutorial_host, new JigsawPuzzleTutorialFragment(), TAG_TUTORIAL);
            }
        }
        // A single commit covers both the game fragment and the tutorial fragment.
        trans.commit();

        // Fresh start only: the puzzle is loaded from the matching source, and the id is recorded
        // in Crashlytics first. For example, campaign 5 with puzzle 9 loads campaign puzzle 5.
        if (game == null) {
            Intent intent = getIntent();
            int puzzleId = intent.getIntExtra(EXTRA_PUZZLE_ID, -1);
            int campaignPuzzleId = intent.getIntExtra(EXTRA_CAMPAIGN_PUZZLE_ID, -1);
            int blockId = intent.getIntExtra(EXTRA_BLOCK_ID, -1);
            PuzzleModel puzzle;
            if (campaignPuzzleId > -1) {
                CampaignPuzzleSource source = CampaignPuzzleSource.getInstance();
                puzzle = source.getPuzzle(campaignPuzzleId);
                FirebaseCrashlytics.getInstance().setCustomKey("CampaignPuzzleId", campaignPuzzleId);
                FirebaseCrashlytics.getInstance().log("PuzzleActivity.onCreate campaignPuzzleId:" + campaignPuzzleId);
            } else {
                PuzzleDataSource source = PuzzleDataSource.getInstance();
                puzzle = source.getPuzzle(puzzleId);
                FirebaseCrashlytics.getInstance().setCustomKey("PuzzleId", puzzleId);
                FirebaseCrashlytics.getInstance().log("PuzzleActivity.onCreate PuzzleId:" + puzzleId);
            }
            // An unknown id closes the screen with game still null. onDestroy and several helpers
            // depend on that null check.
            if (puzzle == null) {
                closePuzzle();
                return;
            }
            // check and fix invalid status.
            fixInvalidPuzzleStatus(puzzle);
            // Borrowing mode is on only while the tutorial is running. The two resource dimensions
            // become Game's correctRadius and correctRadiusRotated arguments.
            boolean enableBorrowingMode = PlayableTutorialHelper.isTutorialRunning(getApplication());
            float correctRadius = getResources().getDimension(2131166138);
            float correctRadiusRotated = getResources().getDimension(2131166143);
            game = new Game(getApplicationContext(), puzzle, blockId, correctRadius, correctRadiusRotated, enableBorrowingMode);
            game.setNavigator(this);
            gameFragment.setGame(game);
            game.setIsRotate(isRotated);
        }
        // Set for both new and reused games, because each activity instance is new.
        game.setInterstitialLoader(this);
        pictureVisible = prefs.getBoolean("puzzle_picture_visibility", false);
        binding = DataBindingUtil.setContentView(this, 2131558717);
        // The theme is stored by enum name and defaults to LIGHT. A stored value must match a
        // constant exactly, because valueOf is used.
        PuzzleTheme currentTheme = PuzzleTheme.valueOf(prefs.getStringOrDefault("puzzle_color_theme", PuzzleTheme.LIGHT.toString()));
        binding.setPuzzle(currentTheme);
        binding.headerLayout.setData(game);
        binding.puzzleView.init(game, currentTheme, isPictureVisible());
        binding.divider.setAlpha(1.0f);
        // Each of these six buttons applies one fixed theme through changeTheme. The back button
        // and the close label both slide the bottom panel away.
        binding.shareButton.setOnClickListener(v -> PuzzleActivity.this.onLightThemeClick(v));
        binding.homeButton.setOnClickListener(v -> PuzzleActivity.this.onDarkThemeClick(v));
        binding.redoButton.setOnClickListener(v -> PuzzleActivity.this.onCorkThemeClick(v));
        binding.undoButton.setOnClickListener(v -> PuzzleActivity.this.onWoodThemeClick(v));
        binding.hintButton.setOnClickListener(v -> PuzzleActivity.this.onTurfThemeClick(v));
        binding.zoomButton.setOnClickListener(v -> PuzzleActivity.this.onDenimThemeClick(v));
        binding.backButton.setOnClickListener(v -> PuzzleActivity.this.onHideBottomPanelClick(v));
        findViewById(R.id.puzzle_close_label).setOnClickListener(v -> PuzzleActivity.this.onHideBottomPanelClick(v));
        // The close icon toggles the pinch lock, while the menu button opens the bubble menu.
        binding.menuButton.setOnClickListener(v -> PuzzleActivity.this.onMenuClick(v));
        binding.closeIcon.setOnClickListener(v -> PuzzleActivity.this.onLockClick(v));
        updateLockIcon();
        binding.titleText.setText(game.getTitle());
        binding.adBanner.setBackground(null);
        game.setTooltipPinchInOutLock(binding.counterText);
        // A game opened again after completion hides the lock icon and tooltip text immediately.
        finished = game.isFinished();
        if (finished) {
            hideProgressViews();
        }
        applyColorTheme(currentTheme);
        // Shadows default to on from API 24 upward. The resolution preference stores the enum
        // ordinal and defaults to HIGH.
        shadowEnabled = prefs.getBoolean("settings_shadow", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
        binding.puzzleView.setShadowVisibility(shadowEnabled);
        int rawResValue = prefs.getIntOrDefault("settings_resolution", PieceCreator.PieceResolution.HIGH.ordinal());
        resolution = PieceCreator.PieceResolution.values()[rawResValue];
        // Help is scheduled only outside the tutorial.
        if (!PlayableTutorialHelper.isTutorialActive(getApplication())) {
            scheduleHelpOpen();
        }
        // LEVEL_START is logged only for unfinished games. It pairs with the LEVEL_END logged
        // either on clear or, unsuccessful, in onDestroy.
        if (game.getGameState() != Game.GameState.FINISHED) {
            Bundle params = toBundle(getAttributes());
            params.putString(FirebaseAnalytics.Param.LEVEL_NAME, getAnalyticsName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LEVEL_START, params);
        }
        requestRewardAd();
        NotificationEventLogger.logPuzzleStart(this, game.getPuzzleId(), game.getLevel());
    }

    /**
     * Uses the handler created in onCreate, so this must not run before that point.
     */
    private void scheduleHelpOpen() {
        handler.postDelayed(this::showHelp, 500);
    }

    /**
     * Always hides the tooltip text, then picks one of two icon resources from the Game's
     * pinch-lock flag.
     */
    private void updateLockIcon() {
        binding.counterText.setVisibility(View.INVISIBLE);
        ImageView view = findViewById(R.id.ic_lock);
        if(game.getIsLockPinchInOut()) {
            view.setImageResource(2131231210);
        }else{
            view.setImageResource(2131231211);
        }
    }
    /**
     * Restyles the fixed chrome from the theme's resource ids. LIGHT clears the board image and
     * uses one separator colour; every other theme sets its board drawable and a second colour.
     */
    private void applyColorTheme(PuzzleTheme theme) {
        int background = theme.getBackgroundRes();
        binding.bottomLayout.setBackground(AppUtils.getDrawableRes(this, background));
        binding.buttonBackView.setBackground(AppUtils.getDrawableRes(this, background));
        binding.shadowView.setBackground(AppUtils.getDrawableRes(this, background));
        binding.divider.setBackground(AppUtils.getDrawableRes(this, background));
        binding.subtitleText.setTextColor(getResources().getColor(theme.getCount()));
        if (theme.equals(PuzzleTheme.LIGHT)) {
            binding.imageView.setImageDrawable(null);
            binding.separatorView.setBackgroundColor(getResources().getColor(2131100145));
        } else {
            binding.imageView.setImageDrawable(AppUtils.getDrawableRes(this, theme.getBoardRes()));
            binding.separatorView.setBackgroundColor(getResources().getColor(2131100146));
        }
        // menuView is created lazily here or in showMenu, whichever runs first, because applyTheme
        // below needs it.
        if(menuView == null) {
            menuView = new ToolbarView(this);
            menuView.setCallback(this);
        }
        // Review is marked pending only for the DARK theme.
        setReviewPending(theme.equals(PuzzleTheme.DARK));
        binding.headerLayout.applyTheme(theme);
        getWindow().setStatusBarColor(getResources().getColor(theme.getExtraColorRes()));
        binding.puzzleButtonView.applyTheme(theme);
        binding.titleText.setTextColor(getResources().getColor(theme.getCount()));
        menuView.applyTheme(theme);
        binding.menuButton.setBackgroundResource(theme.getFrameRes());
        // The menu icon depends on orientation: portrait uses the theme's menu resource and
        // landscape its text-colour resource, both passed as drawable ids.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setIconDrawable(binding.menuButton, theme.getMenuRes());
        } else {
            setIconDrawable(binding.menuButton, theme.getTextColor());
        }
    }

    /**
     * Only ImageButtons receive the drawable; any other view is left unchanged.
     */
    private void setIconDrawable(View v, int drawableId) {
        if (v instanceof ImageButton) {
            ((ImageButton) v).setImageDrawable(AppCompatResources.getDrawable(this, drawableId));
        }
    }

    /**
     * Runs fix hint animation.
     *
     * @param applyPoint hint points to use.
     * @param pieceCount count of pieces applied.
     */
    private void runFixHintAnimation(final int applyPoint, final int pieceCount) {
        // Whether the centering animation ends or is cancelled, the hint is applied with the same
        // cost and piece count, so a cancelled animation still spends the hint.
        Animator2.Listener listener = new Animator2.Listener() {
            @Override
            public void endAnimating(boolean canceled) {
                if (canceled) {
                    Timber.d("runFixHintAnimation() animation cancelled.");
                    applyHint(applyPoint, pieceCount);
                } else {
                    Timber.d("runFixHintAnimation() animation end.");
                    applyHint(applyPoint, pieceCount);
                }
            }

            @Override
            public void update() {
                // do nothing.
            }
        };
        // Hints pass true to fitCenter, while the clear path in onNoRemainPiece passes false.
        binding.puzzleView.fitCenter(listener, true);
    }

    private void onMenuClick(View view) {
        showMenu();
    }

    /**
     * Lock changes go through changeLockPinchInOut, so the tooltip, Game flag, icon and analytics
     * stay in step.
     */
    private void onLockClick(View view) {

            changeLockPinchInOut();

    }

    private void onTurfThemeClick(View v) {
        changeTheme(PuzzleTheme.TURF);
    }

    private void onDenimThemeClick(View v) {
        changeTheme(PuzzleTheme.DENIM);
    }

    private void onWoodThemeClick(View v) {
        changeTheme(PuzzleTheme.WOOD);
    }

    private void onLightThemeClick(View v) {
        changeTheme(PuzzleTheme.LIGHT);
    }

    private void onDarkThemeClick(View v) {
        changeTheme(PuzzleTheme.DARK);
    }

    private void onCorkThemeClick(View v) {
        changeTheme(PuzzleTheme.CORK);
    }

    private void onHideBottomPanelClick(View v) {
        hideBottomPanel();
    }

    /**
     * The tooltip is hidden first and the flag flipped before the icon is redrawn. As a result the
     * logged Is_Lock_Pinch_In_Out is the new value.
     */
    private void changeLockPinchInOut() {
        hideLockTooltip(binding.counterText);
        game.changeIsLockPinchInOut();
        updateLockIcon();
        AnalyticsEvents.logEventWithParams(this, "change_lock_pinch_in_out", getAttributes());
    }

    /**
     * The choice is saved before anything else, so later reads of puzzle_color_theme see it (menu
     * icons, onThemeRefresh, updateCompleteView). Then the chrome, the GL board view and the
     * binding variable are updated.
     */
    private void changeTheme(PuzzleTheme theme) {
        playTapSound();
        prefs.putString("puzzle_color_theme", theme.toString());
        applyColorTheme(theme);
        binding.puzzleView.applyTheme(theme);
        binding.setPuzzle(theme);
    }

    /**
     * The panel content slides out toward the end edge in portrait and the bottom edge in
     * landscape. beginDelayedTransition must come before the visibility change for it to animate.
     */
    private void hideBottomPanel() {
        playTapSound();
        final int orientation = getResources().getConfiguration().orientation;
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        Slide slideTransition = new Slide(isPortrait ? Gravity.END : Gravity.BOTTOM);
        TransitionManager.beginDelayedTransition(binding.bottomLayout, slideTransition);
        binding.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a menu.
     */
    public void showMenu() {
        // The menu opens only while the game is PLAYING, so it stays closed during loading, clear
        // animation and finished states.
        if(game.getGameState() != Game.GameState.PLAYING) {
            return;
        }
        playTapSound();
        View targetView = binding.menuButton;
        boolean portrait;
        if(menuView == null) {
            menuView = new ToolbarView(this);
            menuView.setCallback(this);
        }

        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            portrait = true;
        }else{
            portrait = false;
        }

        // Menu options depend on whether this block was ever completed and whether the Game allows
        // the picture at all.
        final boolean completed = game.getCompleteCount() > 0;
        final boolean visiblePicture = game.visiblePicture();
        int margin = getResources().getDimensionPixelSize(2131165722);

        // The anchor comes from the menu button's window position. In portrait it is the right
        // edge minus an offset, one margin above the button; in landscape it is one margin left of
        // the button, near its bottom. For example, a button at x 900, width 100 and offset 40
        // gives x 960.
        int x, y;
        int[] locs = new int[2];
        targetView.getLocationInWindow(locs);
        if (portrait) {
            x = locs[0] + targetView.getMeasuredWidth()
                    - getResources().getDimensionPixelSize(2131166054)
                    ;
            y = locs[1] - margin;
        } else {
            x = locs[0] - margin;
            y = locs[1] + targetView.getMeasuredHeight()
                    - getResources().getDimensionPixelSize(2131166055) * 2
                    - getResources().getDimensionPixelSize(2131166058);
        }
        // The picture item's label and icon are swapped according to whether the picture is
        // currently drawn.
        if (isPictureVisible()) {
            menuView.setMenuItem(getString(2131952423), AppCompatResources.getDrawable(this, 2131231194));
        } else {
            menuView.setMenuItem(getString(2131952424), AppCompatResources.getDrawable(this, 2131231200));
        }
        menuView.show(x, y, visiblePicture, completed, portrait);
        Timber.d("showMenu() right:%d bottom:%d pos(%d, %d), width:%d", x, y, locs[0], locs[1], targetView.getMeasuredWidth());
        // Once the menu is open, the button icon switches to the theme's title or subtitle
        // resource by orientation. onThemeRefresh and updateCompleteView restore the normal icon.
        PuzzleTheme theme = PuzzleTheme.valueOf(prefs.getStringOrDefault("puzzle_color_theme", PuzzleTheme.LIGHT.toString()));
        if (portrait) {
            setIconDrawable(targetView, theme.getTitleColor());
        } else {
            setIconDrawable(targetView, theme.getSubtitleColor());
        }
    }

    @Override
    public void onMenuItemSelected(int id) {
        if (id == R.id.btn_hint) {
            showHintDialog();
        } else if (id == R.id.btn_show_picture) {
            // Toggling flips only the user preference. The view gets the combined value, which
            // stays false when the Game disallows the picture.
            pictureVisible = !pictureVisible;
            prefs.putBoolean("puzzle_picture_visibility", pictureVisible);
            binding.puzzleView.setPictureVisible(isPictureVisible());
            AnalyticsEvents.logEventWithParams(this, "tap_menu_picture", getAttributes());
        } else if (id == R.id.btn_move_all) {
            showMoveAllDialog();
        } else if (id == R.id.btn_settings) {
            showSettingsDialog();
        } else if (id == R.id.btn_option) {
            showBottomPanel();
        } else if (id == R.id.btn_sound_setting) {
            SoundActivity.start(this, BgmTrack.BgmCategory.PUZZLE);
        } else if (id == R.id.btn_help) {
            HelpActivity.open(this, HelpActivity.HelpCategory.OPERATION);
            AnalyticsEvents.logEventWithParams(this, "Tap_Puzzle_Help", getAttributes());
        } else if (id == R.id.btn_reset) {
            showResetDialog();
        } else if (id == R.id.btn_close) {
            closePuzzle();
            AnalyticsEvents.logEventWithParams(this, "return_to_list_by_menu_item_back", getAttributes());
        }
    }

    /**
     * Besides the sound, this blocks touches and fades the divider out, then continues the clear
     * sequence in onCoverFadedOut. showAd calls it when the activity is not resumed or the
     * tutorial is active.
     */
    @Override
    protected void playClickSound() {
        super.playClickSound();
        isRunningAnimation = true;
        fadeOutTexture(() -> PuzzleActivity.this.onCoverFadedOut(), 0);
    }

    /**
     * Stops if the activity is going away. For a fully completed puzzle the title pops first and
     * the dialog follows. The title starts after 300 ms and runs for 300 ms, then the dialog posts
     * 300 ms later, about 900 ms in all; for a block it is just the 300 ms post.
     */
    private void onCoverFadedOut() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Runnable showDialog = () -> showClearDialogDelayed(300);
        if (game.isCompleteParent()) {
            animateTitle(showDialog);
        } else {
            showDialog.run();
        }
    }

    /**
     * Goes through onDialogResumed, which clears isRunningAnimation before the dialog check;
     * otherwise showClearDialogIfNeeded would bail out.
     */
    private void showClearDialogDelayed(int delay) {
        handler.postDelayed(this::onDialogResumed, delay);
    }

    /**
     * Grows the title from the 0.9 scale set by shrinkTitle back to 1.0 with a strong overshoot.
     * The end action runs only while the activity is alive.
     */
    private void animateTitle(@NotNull Runnable endAction) {
        binding.titleText.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(300)
                .setStartDelay(300)
                .setInterpolator(new OvershootInterpolator(20.0f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!isFinishing() && !isDestroyed()) {
                            endAction.run();
                        }
                    }
                });
    }

    /**
     * Sets the starting scale that animateTitle grows from; invalidate redraws it at once.
     */
    private void shrinkTitle() {
        binding.titleText.setScaleX(0.9f);
        binding.titleText.setScaleY(0.9f);
        binding.titleText.invalidate();
    }

    /**
     * Confirmation only; the move happens in onPositive under DIALOG_MOVE_ALL.
     */
    private void showMoveAllDialog() {
        new MessageDialog.MessageDialogBuilder(this)
                .setMessage(getString(2131952429))
                .setPositiveRes(2131951979)
                .setNegativeRes(2131951977)
                .setRequestCode(DIALOG_MOVE_ALL)
                .setDarkTheme(isReviewSuppressed())
                .show();
        AnalyticsEvents.logEvent(this, "Tap_Move_All_Pieces");
    }

    /**
     * Mirrors hideBottomPanel with the same edge per orientation, but without the tap sound.
     */
    private void showBottomPanel() {
        final int orientation = getResources().getConfiguration().orientation;
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        Slide slideTransition = new Slide(isPortrait ? Gravity.END : Gravity.BOTTOM);
        TransitionManager.beginDelayedTransition(binding.bottomLayout, slideTransition);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * In the tutorial, the assist-finished event is posted on the UI thread. Otherwise a dialog
     * reports the hints used, or a second message when none were. Closing that
     * DIALOG_HINT_COMPLETE dialog clears hintInProgress and resumes play.
     */
    @Override
    public void onCompleteFixHint(final int used) {
        if (PlayableTutorialHelper.isTutorialActive(getApplication())) {
            runOnUiThread(PuzzleActivity::notifyAssistFinished);
        } else {
            String message;
            if (used > 0) {
                message = getString(2131952150, used);
            } else {
                message = getString(2131952151);
            }
            AppUtils.showCancelableDialog(this, message, DIALOG_HINT_COMPLETE, isReviewSuppressed());
        }
    }

    private static void notifyAssistFinished() {
        TutorialEventBus.postEvent(new TutorialNotificationEvent("OnFinishAssist"));
    }

    /**
     * Pauses and sets dialogShowing, so the dialog's onConfirm decides when play resumes rather
     * than onResume.
     */
    private void showHintDialog() {
        game.pause();
        dialogShowing = true;
        HintDialog.show(this, user.getHint());
    }

    private void showSettingsDialog() {
        game.pause();
        SettingsDialog.show(this, shadowEnabled, resolution);
    }

    /**
     * Play resumes only when no hint was taken; a taken hint keeps the game paused for the hint
     * flow. dialogShowing is cleared in both cases.
     */
    @Override
    public void onConfirm(boolean hintUsed) {
        if (!hintUsed) {
            game.play();
        }
        dialogShowing = false;
    }

    @Override
    public void onDismissed4() {
        game.play();
    }

    /**
     * Routes the sound through the application with this activity's current bgmType.
     */
    @Override
    public void playSe(FenreVikApplication.ButtonType soundEffect) {
        FenreVikApplication.getInstance().playSoundFor(soundEffect, bgmType);
    }

    /**
     * Runs after the base handling. Hint-related codes, 302 and 303 included, resume play only
     * when no dialog flow or hint is in progress. Hint completion and reset always resume play,
     * while replay only forgets its dialog because the screen is about to restart.
     */
    @Override
    public void onClose(int requestCode, Bundle result) {
        super.onClose(requestCode, result);
        Timber.d("onCloseDialog requestCode:%d", requestCode);
        switch (requestCode) {
            case 302:
            case DIALOG_HINT:
            case DIALOG_HINT_REWARD:
            case 303:
                if (!dialogShowing && !hintInProgress) {
                    game.play();
                }
                break;
            case DIALOG_HINT_COMPLETE:
                hintInProgress = false;
                game.play();
                break;
            case DIALOG_REPLAY:
                replayDialog = null;
                break;
            case DIALOG_RESET:
                resetDialog = null;
                game.play();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        Timber.d("onDestroy()");
        // game is null only when onCreate closed early, and then nothing else here was set up.
        if (game == null) {
            // onCreate() returned before the game was set up
            super.onDestroy();
            return;
        }
        // An unfinished game logs LEVEL_END with SUCCESS false and its play time as the score.
        if (game.getGameState() != Game.GameState.FINISHED) {
            Bundle params = toBundle(getAttributes());
            params.putString(FirebaseAnalytics.Param.LEVEL_NAME, getAnalyticsName());
            params.putInt(FirebaseAnalytics.Param.SCORE, game.getPlayTime());
            params.putBoolean(FirebaseAnalytics.Param.SUCCESS, false);
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LEVEL_END, params);
        }
        // Teardown order: stop header drawing, save, release the GL views and ad banner, and
        // detach the Game from the fragment before destroying it. References are then cleared so
        // late callbacks find null. savePuzzle does nothing when finishing, so this save applies
        // only when the activity is destroyed without finishing.
        pauseDrawing();
        savePuzzle();
        binding.puzzleView.release();
        binding.buttonBackView.release();
        binding.adBanner.destroyAd();
        ((ConstraintLayout) binding.getRoot()).removeView(binding.adBanner);
        gameFragment.setGame(null);
        game.destroy();
        game = null;
        gameFragment = null;
        menuView = null;
        loadingDialog = null;
        replayDialog = null;
        resetDialog = null;
        handler = null;
        super.onDestroy();
    }

    /**
     * Copies only String and Integer values. Boolean and enum entries from getAttributes, such as
     * Is_Lock_Pinch_In_Out or piece_resolution, and null values are left out of Firebase bundles.
     */
    private Bundle toBundle(HashMap<String, Object> map) {
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            if (map.get(key) instanceof String) {
                bundle.putString(key, (String) map.get(key));
            } else if (map.get(key) instanceof Integer) {
                bundle.putInt(key, (Integer) map.get(key));
            }
        }
        return bundle;
    }

    // GameListener methods ///

    /*
      Called if all pieces get right position.
     */
    @Override
    public void onNoRemainPiece() {
        // Marks the clear-animation state and stops header drawing, then centers the board. Both
        // ways the centering can end lead to onPuzzleCleared.
        Timber.d("onNoRemainPiece() STATUS:%s", game.getGameState());
        game.setClearAnimationStatus();
        pauseDrawing();
        Animator2.Listener listener = new Animator2.Listener() {
            @Override
            public void endAnimating(boolean canceled) {
                if (canceled) {
                    Timber.d("fitCenter() animation cancelled.");
                    onPuzzleCleared();
                } else {
                    Timber.d("fitCenter() animation end.");
                    onPuzzleCleared();
                }
            }

            @Override
            public void update() {
                //do nothing.
            }
        };
        binding.puzzleView.fitCenter(listener, false);
    }

    /**
     * onGameFinished is posted to the UI thread whatever thread the listener calls from. The
     * success LEVEL_END, clear analytics and cleared-block count are recorded here.
     */
    private void onPuzzleCleared() {
        runOnUiThread(this::onGameFinished);
        Bundle params = toBundle(getAttributes());
        params.putString(FirebaseAnalytics.Param.LEVEL_NAME, getAnalyticsName());
        params.putInt(FirebaseAnalytics.Param.SCORE, game.getPlayTime());
        params.putBoolean(FirebaseAnalytics.Param.SUCCESS, true);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LEVEL_END, params);
        AnalyticsEvents.logEventWithParams(this, "puzzle_clear", getAttributes());
        AdjustPrizeEvents.trackPuzzleCompleted(this, game.getPuzzleId());
        int clearPuzzlePartNum = PuzzleBlockSource.getInstance().countCleared();
        NotificationEventLogger.logPuzzleClear(this, game.getPuzzleId(), game.getLevel(), user.getPoint(), clearPuzzlePartNum);
    }

    /**
     * Maps the chosen difficulty to a hint cost and piece count: easy is 1 hint for 2 pieces,
     * normal 3 for 7, hard 10 for 24. Any other id does nothing.
     */
    @Override
    public void onSelect(int checked) {
        if (checked == R.id.radio_level_easy) {
            showHintConfirm(1, 2);
        } else if (checked == R.id.radio_level_normal) {
            showHintConfirm(3, 7);
        } else if (checked == R.id.radio_level_hard) {
            showHintConfirm(10, 24);
        }
    }

    /**
     * Finished games ignore the request. Holding too few hints, for example 2 against a cost of 3,
     * shows a message with OK and a neutral button and logs Lack_Hint_Flag. Otherwise the confirm
     * dialog carries hint_point and piece_count extras that onPositive reads back. Tap_Hint_Flag
     * is logged either way.
     */
    public void showHintConfirm(final int hintCost, final int pieceCount) {
        if(game.isFinished()) {
            // already cleared.
            return;
        }
        game.pause();
        if (user.getHint() < hintCost) {
            String message = getString(2131952153, hintCost);
            new MessageDialog.MessageDialogBuilder(this)
                    .setMessage(message)
                    .setPositiveRes(2131951979)
                    .setNeutralRes(2131952152)
                    .setRequestCode(DIALOG_HINT)
                    .setDarkTheme(isReviewSuppressed())
                    .show();
            HashMap<String, Object> map = getAttributes();
            map.put("Cell_Count", pieceCount);
            AnalyticsEvents.logEventWithParams(this, "Lack_Hint_Flag", map);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("hint_point", hintCost);
            bundle.putInt("piece_count", pieceCount);
            String message = getString(2131952149, hintCost, pieceCount);
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
            builder.setMessage(message)
                    .setPositiveRes(2131951979)
                    .setNegativeRes(2131951977)
                    .setNeutralRes(2131952152)
                    .setRequestCode(DIALOG_HINT_REWARD)
                    .setExtras(bundle)
                    .setDarkTheme(isReviewSuppressed())
                    .show();
        }
        HashMap<String, Object> map = getAttributes();
        map.put("Cell_Count", pieceCount);
        AnalyticsEvents.logEventWithParams(this, "Tap_Hint_Flag", map);
    }

    /**
     * Skipped while finishing. The closing paths save through Game.savePuzzle with a callback in
     * savePuzzleAndFinish, or do not save because the game is finished.
     */
    public void savePuzzle() {
        if(isFinishing()) {
            // skip save puzzle board.
            return;
        }
        Timber.d("save()");
        game.savePuzzle();
    }

    @Override
    public void onNegative(int requestCode, Bundle extras) {
        // do nothing.
    }

    @Override
    public void onCancel2(int requestCode, Bundle extras) {
        // do nothing.
    }

    /*
    Called if the positive button is clicked.
     */
    @Override
    public void onPositive(int requestCode, Bundle extras) {
        // DIALOG_HINT_REWARD spends the hint through the centering animation. Replay and reset
        // rebuild the screen, and move-all hands every piece to the Game's scroll area.
        if (requestCode == DIALOG_HINT_REWARD) {
            runFixHintAnimation(extras.getInt("hint_point"), extras.getInt("piece_count"));
        } else if (requestCode == DIALOG_REPLAY) {
            replay();
        } else if (requestCode == DIALOG_RESET) {
            reset();
        } else if (requestCode == DIALOG_MOVE_ALL) {
            game.moveAllPiecesToScroll();
        }
    }

    /**
     * The neutral button on either hint dialog starts the rewarded-ad path. Play resumes when the
     * ad is dismissed or unavailable; onRewarded does nothing here.
     */
    @Override
    public void onNeutral(int requestCode, Bundle extras) {
        if ((requestCode == DIALOG_HINT) || (requestCode == DIALOG_HINT_REWARD)) {
            game.pause(); // pause before the ad show.
            setAdListener(new PuzzleActivity2.AdListener2() {
                @Override
                public void onDismissed() {
                    dialogShowing = false;
                    game.play();
                }

                @Override
                public void onUnavailable() {
                    dialogShowing = false;
                    game.play();
                }

                @Override
                public void onRewarded() {
                }
            });
            dialogShowing = true;
            HashMap<String, Object> map = getAttributes();
            map.put("Request", requestCode);
            AnalyticsEvents.logEventWithParams(this, "Show_Reward", map);
        }
    }

    public void finishWithResult() {
        setResult(2);
        finish();
    }

    /**
     * Creates puzzle images.
     */
    private void prepareBlockImages() {
        // Runs on every resume. The check result decides the path: 1 queues the current block, -1
        // fails the load, and anything else goes straight to the answer-image step.
        final long startTime = System.currentTimeMillis();
        final Deque<Integer> pageDeque = new ArrayDeque<>();
        final int result = PieceCreator.checkNeedToCreatePuzzleImage(this, game.getParent(), game.getBlockId());
        if (result == 1) {
            pageDeque.add(game.getBlockId());
        } else if (result == -1) {
            onTextureFailedUi();
            return;
        }
        if (pageDeque.size() == 0) {
            prepareAnswerImage();
            return;
        }
        // The progress total is one step per piece of each queued block, plus the Game's piece
        // count when the answer image also has to be created. For example, 6 columns by 8 rows and
        // one block give 48, plus getPieceCount when the answer is needed.
        int maxProgress = game.getColSize() * game.getRowSize() * pageDeque.size();
        int needToCreateAnswerImage = PieceCreator.checkNeedToCreateAnswerImage(this, game.getParent());
        if (needToCreateAnswerImage == 1) {
            maxProgress += game.getPieceCount();
        }
        binding.progressBar.setMax(maxProgress);
        binding.progressBar.setProgress(0);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(getString(2131952432, 0));
        binding.subtitleText.setVisibility(View.VISIBLE);
        // Pauses the game and flags texture work, so focus changes do not fade the divider out
        // while images are being made.
        isCreateTextureInProgress = true;
        binding.divider.setAlpha(1.0f);
        game.pause();
        // Width and height are the screen's short and long sides, so the computed piece size is
        // the same in either orientation.
        Point screenSize = AppUtils.getScreenSize(this);
        int width = Math.min(screenSize.x, screenSize.y);
        int height = Math.max(screenSize.x, screenSize.y);
        int headerHeight = getResources().getDimensionPixelSize(2131166092);
        int widgetHeight = getResources().getDimensionPixelSize(2131166142);
        int bannerHeight = binding.adBanner.getBannerHeight();
        int standardPieceSize = getResources().getDimensionPixelSize(2131166138);
        // The margin is a quarter of the standard piece size, truncated, then doubled; for
        // example, 90 px gives 22 and then 44.
        int margin = (int) (standardPieceSize * 0.25f) * 2;
        float standardImageWidth = game.getColSize() * standardPieceSize;
        float standardImageHeight = standardPieceSize * game.getRowSize();
        // Each rate scales the standard piece size so the whole block fits in the space left after
        // header, widget, banner and margin, for that orientation.
        float widgetHeightMin = (widgetHeight - getResources().getDimensionPixelSize(2131166143) * 2.0f) / 1.5f;
        // scale of the standard piece size that fits the image on screen in either orientation
        float portraitRate = Math.min((width - margin) / standardImageWidth,
                (height - headerHeight - widgetHeight - bannerHeight - margin) / standardImageHeight);
        float landscapeRate = Math.min((height - margin) / standardImageWidth,
                (width - headerHeight - widgetHeight - bannerHeight - margin) / standardImageHeight);
        // Takes the larger of the two orientation fits, raises it to at least widgetHeightMin
        // divided by the standard size, and caps it at 1. For example, portrait 0.6, landscape 0.8
        // and floor 0.5 give 0.8, so pieces never exceed the standard size.
        float rate = Math.min(Math.max(Math.max(portraitRate, landscapeRate), widgetHeightMin / standardPieceSize), 1.0f);
        final int pieceSize = (int) (standardPieceSize * rate);
        final PieceCreator.PieceCreatorCallback callback = new PieceCreator.PieceCreatorCallback() {

            // Runs on the UI thread through increment. The percentage is clamped at 100 in case
            // more steps arrive than the maximum.
            private void updateProgress() {
                int progressMax = binding.progressBar.getMax();
                int progress = binding.progressBar.getProgress() + 1;
                int percentage = (int) (((float) progress / progressMax) * 100);
                percentage = Math.min(100, percentage);
                binding.subtitleText.setText(getString(2131952432, percentage));
                binding.progressBar.setProgress(progress);
            }

            @Override
            public void increment() {
                runOnUiThread(this::updateProgress);
            }

            @Override
            public void completeToSaveBitmap(boolean result) {
            }

            // On success the next queued block is made by the same creator, and an empty queue
            // moves on to the answer image. A failure or a finishing activity ends the chain.
            @Override
            public void completed(boolean success) {
                Timber.d("createPuzzlePieceImage() complete to create bitmap. result:%b time:%,d", success, System.currentTimeMillis() - startTime);
                if (isFinishing() || game == null) {
                    return;
                }
                if (!success) {
                    onTextureFailedUi();
                } else {
                    Integer pageId = pageDeque.poll();
                    if (pageId != null) {
                        pieceCreator.createPuzzleImage(pageId);
                    } else {
                        Timber.d("createPuzzlePieceImage() complete to create all bitmap. PuzzleID:%d time:%,d", game.getPuzzleId(), System.currentTimeMillis() - startTime);
                        prepareAnswerImage();
                    }
                }
            }
        };
        // A negative size means the available screen space could not yet hold a piece, so the
        // whole preparation is retried after 500 ms.
        if (pieceSize < 0) {
            handler.postDelayed(this::prepareBlockImages, 500);
        } else {
            // The first block is taken here; remaining ones are polled in the callback's completed
            // method.
            final Integer pageId = pageDeque.poll();
            if (pageId != null) {
                Executor executor = AsyncTask.SERIAL_EXECUTOR;
                executor.execute(() -> createPuzzleImage2(callback, pieceSize, pageId));
            }
        }
    }

    /**
     * Runs on the serial executor. It builds a fresh creator with bevel and outline at the
     * computed size and the chosen resolution, and stores it in pieceCreator for the later steps.
     */
    private void createPuzzleImage2(PieceCreator.PieceCreatorCallback callback, int pieceSize, Integer pageId) {
        if (game == null) {
            return;
        }
        pieceCreator = new PieceCreator(this, game.getParent());
        pieceCreator.setEnableBevelEffect(true);
        pieceCreator.setCallback(callback);
        pieceCreator.setRequiredPieceSize(pieceSize, resolution);
        pieceCreator.addImageOutLine();
        pieceCreator.createPuzzleImage(pageId);
    }

    /**
     * Resets the bar to one step per piece for a run that creates only the answer image.
     */
    private void resetProgressForPieces() {
        binding.progressBar.setProgress(0);
        binding.progressBar.setMax(game.getPieceCount());
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(getString(2131952432, 0));
        binding.subtitleText.setVisibility(View.VISIBLE);
    }

    /**
     * Creates answer image.
     */
    private void prepareAnswerImage() {
        // A result of 0 means no answer image is needed: any block creator is released, images are
        // marked ready, the answer bitmap is bound and OnPuzzleStart is posted. Otherwise the
        // answer image is built on the serial executor.
        final long startTime = System.currentTimeMillis();
        if (game == null) {
            return;
        }
        int needToCreateAnswerImage = PieceCreator.checkNeedToCreateAnswerImage(this, game.getParent());
        if (needToCreateAnswerImage == 0) {
            if (pieceCreator != null) {
                pieceCreator.destroy();
            }
            onAnswerImageReady();
            isCreateTextureInProgress = false;
            binding.answerView.setAnswerBitmap(game.getParent());
            notifyAssist();
        } else {
            // A reused block creator keeps the progress total set in prepareBlockImages, which
            // already counts the answer pieces. Only a new creator resets the bar to the piece
            // count.
            isCreateTextureInProgress = true;
            if (pieceCreator == null) {
                pieceCreator = new PieceCreator(this, game.getParent());
                runOnUiThread(this::resetProgressForPieces);
            }
            Executor executor = AsyncTask.SERIAL_EXECUTOR;
            executor.execute(() -> createAnswerImage2(startTime));
        }
    }

    /**
     * Posted in both answer-image paths, so the tutorial learns the board is ready whether or not
     * an image had to be made.
     */
    private static void notifyAssist() {
        TutorialEventBus.postEvent(new TutorialNotificationEvent("OnPuzzleStart"));
    }

    private void createAnswerImage2(final long startTime) {
        if (game == null) {
            return;
        }
        int playableWidth = getResources().getDimensionPixelSize(2131166047);
        // The preview piece size is the playable width divided by the total columns across all
        // blocks, always at HIGH resolution. For example, 1080 px over 6 columns and 3 block
        // columns gives 60 px.
        int previewSize = playableWidth / (game.getColSize() * game.getBlockCol());
        pieceCreator.setEnableBevelEffect(true);
        pieceCreator.setRequiredPieceSize(previewSize, PieceCreator.PieceResolution.HIGH);
        PieceCreator.PieceCreatorCallback callback = new PieceCreator.PieceCreatorCallback() {
            private void updateProgress() {
                int progressMax = binding.progressBar.getMax();
                int progress = binding.progressBar.getProgress() + 1;
                int percentage = (int) (((float) progress / progressMax) * 100);
                percentage = Math.min(100, percentage);
                binding.subtitleText.setText(getString(2131952432, percentage));
                binding.progressBar.setProgress(progress);
            }

            // Fades the divider to transparent. completed posts this 100 ms after hideTexture has
            // started the same fade.
            private void hideHighlight() {
                ViewCompat.animate(binding.divider)
                        .alpha(0.0f)
                        .setDuration(200);
            }

            private void hideTexture() {
                fadeOutTexture(null, 0);
            }

            @Override
            public void increment() {
                runOnUiThread(this::updateProgress);
            }

            @Override
            public void completeToSaveBitmap(boolean result) {

            }

            @Override
            public void completed(boolean success) {
                if (isFinishing() || game == null) {
                    return;
                }
                // Clears the in-progress flag and frees the creator before binding the answer
                // bitmap. Ready state and the divider fade are then posted to the UI thread.
                isCreateTextureInProgress = false;
                pieceCreator.destroy();
                binding.answerView.setAnswerBitmap(game.getParent());
                onAnswerImageReady();
                runOnUiThread(this::hideTexture);
                handler.postDelayed(this::hideHighlight, 100);
                Timber.d("createAnswerImage() answer bitmap create completed. PuzzleID:%d time:%,d", game.getPuzzleId(), System.currentTimeMillis() - startTime);
                notifyAssist();
            }
        };
        pieceCreator.createAnswerImage(callback);
    }

    /**
     * Posted because it may be called from the serial executor.
     */
    private void onAnswerImageReady() {
        runOnUiThread(this::onAnswerImageReadyUi);
    }

    /**
     * Hides progress, tells the board view the images are ready, and resumes play unless a dialog
     * owns the pause.
     */
    private void onAnswerImageReadyUi() {
        if (isFinishing() || game == null) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
        binding.puzzleView.onImagesReady();
        if (!dialogShowing) {
            game.play();
        }
    }

    private void hideProgressViews() {
        binding.closeIcon.setVisibility(View.INVISIBLE);
        binding.counterText.setVisibility(View.INVISIBLE);
    }

    /**
     * Both the close and the dismiss callback of the base class's listener report the same
     * close-clear-dialog statistics.
     */
    private void requestRewardAd() {
        setListener2(new PuzzleActivity2.Listener() {
            @Override
            public void onClose() {
                reportPuzzleStat();
            }

            @Override
            public void onDismiss() {
                reportPuzzleStat();
            }
        });
    }

    /**
     * Reads the cleared-block count from the database at the moment the result closes.
     */
    private void reportPuzzleStat() {
        int clearPuzzlePartNum = PuzzleBlockSource.getInstance().countCleared();
        NotificationEventLogger.logCloseClearDialog(this, game.getPuzzleId(), game.getLevel(), user.getPoint(), clearPuzzlePartNum);
    }

    /**
     * binding stays null when onCreate closed early, hence the check.
     */
    private void pauseDrawing() {
        if(binding != null) {
            binding.headerLayout.stop();
        }
    }

    private void resumeDrawing() {
        if(binding != null) {
            binding.headerLayout.start();
        }
    }

    /**
     * Shows the replay confirmation dialog.
     */
    public void showReplayDialog() {
        // Only one replay dialog at a time. Unlike reset, the game is not paused here.
        if (replayDialog != null) {
            return;
        }
        replayDialog = new MessageDialog.MessageDialogBuilder(this)
                .setMessageRes(2131951980)
                .setPositiveRes(2131951979)
                .setNegativeRes(2131951977)
                .setRequestCode(DIALOG_REPLAY)
                .setDarkTheme(isReviewSuppressed())
                .show();
    }

    /**
     * Pauses first; onClose resumes play when this dialog closes with DIALOG_RESET.
     */
    public void showResetDialog() {
        if (resetDialog != null) {
            return;
        }
        game.pause();
        resetDialog = new MessageDialog.MessageDialogBuilder(this)
                .setMessageRes(2131951981)
                .setPositiveRes(2131951979)
                .setNegativeRes(2131951977)
                .setRequestCode(DIALOG_RESET)
                .setDarkTheme(isReviewSuppressed())
                .show();
    }

    /**
     * Replays the current puzzle.
     */
    private void replay() {
        // Shows loading, stops and releases both GL views, then fades the shadow cover in over 200
        // ms after a 200 ms delay before restarting. onResume fades that cover out again in the
        // new instance.
        Timber.d("replay()");
        showLoading();
        binding.puzzleView.pauseRendering();
        binding.buttonBackView.onPause();
        binding.puzzleView.release();
        binding.buttonBackView.release();
        ViewCompat.animate(binding.shadowView)
                .alpha(1.0f)
                .setDuration(200)
                .setStartDelay(200)
                .withEndAction(this::scheduleRestart);
        AnalyticsEvents.logEventWithParams(this, "Restart_Puzzle", getAttributes());
    }

    /**
     * Posts the restart so it runs from the handler's queue rather than inside the animation's end
     * action.
     */
    private void scheduleRestart() {
        handler.post(this::restartActivity);
    }

    /**
     * Restarts the game's state, then relaunches the same puzzle at block 0.
     */
    private void restartActivity() {
        game.restartGame();
        if (game.isCampaignPuzzle()) {
            startCampaignPuzzle(this, game.getCampaignPuzzleId(), 0);
        } else {
            startPuzzleActivity(this, game.getPuzzleId(), 0);
        }
        // This instance finishes 100 ms after the new one is launched.
        handler.postDelayed(this::finish, 100);
    }

    /**
     * Unlike replay, the Game is reset in place and the same block is reopened. The reopen is
     * queued on the serial executor behind pending saves, then posted to the handler 200 ms later.
     */
    private void reset() {
        Timber.d("reset()");
        showLoading();
        binding.puzzleView.pauseRendering();
        binding.buttonBackView.onPause();
        binding.puzzleView.release();
        binding.buttonBackView.release();
        game.resetGame();
        Executor executor = AsyncTask.SERIAL_EXECUTOR;
        executor.execute(this::scheduleBlockReload);
        AnalyticsEvents.logEventWithParams(this, "Reset_Puzzle", getAttributes());
    }

    /**
     * Only the Game's tooltip state is changed; the view argument is not read.
     */
    private void hideLockTooltip(View view) {
        game.hideLockToolTip();
    }

    /**
     * A changed resolution deletes the session image directory and generates images again. Shadow
     * and resolution are then persisted, resolution as its ordinal, and play resumes.
     */
    @Override
    public void onResult(Bundle result) {
        boolean newShadowVisibility = result.getBoolean("arg_shadow");
        int rawRes = result.getInt("arg_resolution");
        PieceCreator.PieceResolution newRes = PieceCreator.PieceResolution.values()[rawRes];
        // An unchanged resolution keeps the existing images, so only the shadow setting takes
        // effect.
        if (newRes != resolution) {
            resolution = newRes;
            deleteImageDir();
            prepareBlockImages();
        }
        shadowEnabled = newShadowVisibility;
        binding.puzzleView.setShadowVisibility(shadowEnabled);
        prefs.putBoolean("settings_shadow", shadowEnabled);
        prefs.putInt("settings_resolution", resolution.ordinal());
        game.play();
        AnalyticsEvents.logEventWithParams(this, "change_puzzle_settings", getAttributes());
    }

    /**
     * Sets hintInProgress so onClose does not resume play until DIALOG_HINT_COMPLETE. The hint
     * cost is subtracted and the board saved right away.
     */
    private void applyHint(int point, int pieceCount) {
        hintInProgress = true;
        game.pause();
        game.runFixHint(pieceCount);
        user.subtractHint(point);
        savePuzzle();
        HashMap<String,Object> params = getAttributes();
        params.put("Piece_Count",pieceCount);
        AnalyticsEvents.logEventWithParams(this, "Use_Hint_Fill", params);
    }

    /**
     * A fully completed puzzle moves on to another puzzle; otherwise play moves to the next block
     * of this one.
     */
    public void onNextRequested(boolean free) {
        if(game.isCompleteParent()) {
            goToNextPuzzle(free);
        } else {
            moveToNextBlock(free);
        }

    }

    /**
     * Asks the Game for the next block id (free passed through), launches it for the same puzzle,
     * and closes this screen.
     */
    private void moveToNextBlock(boolean free) {
        int blockId = game.getNextBlockId(free);
        if(game.isCampaignPuzzle()) {
            startCampaignPuzzle(this, game.getCampaignPuzzleId(), blockId);
        } else {
            startPuzzleActivity(this, game.getPuzzleId(), blockId);
        }
        closePuzzle();
    }

    /**
     * free picks a random puzzle instead of the next one in order, and the logged event name
     * follows it.
     */
    private void goToNextPuzzle(boolean free) {
        if(free) {
            AnalyticsEvents.logEventWithParams(this,
                    "Next_Random_Puzzle",
                    getAttributes());
        } else {
            AnalyticsEvents.logEventWithParams(this,
                    "Next_Puzzle",
                    getAttributes());
        }
        // Stays -1 for campaign puzzles. When no next campaign puzzle is found, the regular search
        // below runs from -1.
        int nextPuzzleId = -1;
        if(game.isCampaignPuzzle()) {
            CampaignPuzzle nextPuzzle;
            if(free) {
                nextPuzzle = CampaignPuzzleSource.getInstance().randomPuzzle();
            } else {
                nextPuzzle = CampaignPuzzleSource.getInstance().findNextPuzzle(game.getCampaignPuzzleId());
            }
            if(nextPuzzle != null) {
                int blockId = nextPuzzle.getNextBlockId(-1, false);
                startCampaignPuzzle(this, nextPuzzle.getCampaignPuzzleId(), blockId);
                closePuzzle();
                return;
            }
        } else {
            nextPuzzleId = game.getPuzzleId();
        }
        Puzzle nextPuzzle;
        if(free) {
            nextPuzzle = PuzzleDataSource.getInstance().getRandomPuzzle();
        } else {
            nextPuzzle = PuzzleDataSource.getInstance().findNextPuzzle(nextPuzzleId);
        }
        if (nextPuzzle == null) {
            AppUtils.showMessageRes(this, 2131952307);
            return;
        }
        // Starts directly when the puzzle's cache directory exists. Otherwise a download is queued
        // and the loading dialog shown until the callback arrives.
        String puzzleImageDir = ImageCacheFiles.getFilesDirPath(nextPuzzle.puzzleId);
        boolean isExist = new File(puzzleImageDir).exists();
        if (isExist) {
            startPuzzle(nextPuzzle);
        } else {
            showLoading();
            ImageDownloadQueue.getInstance().addDownloadById(nextPuzzle.puzzleId, (puzzleId) -> PuzzleActivity.this.onPuzzleDownloaded(nextPuzzle, puzzleImageDir, puzzleId));
        }
    }

    /**
     * Ignores callbacks for other puzzle ids. After the download the directory is checked again,
     * and either the puzzle starts or an error message is shown.
     */
    private void onPuzzleDownloaded(Puzzle puzzle, String puzzleImageDir, int puzzleId) {
        if (puzzleId == puzzle.puzzleId) {
            if (new File(puzzleImageDir).exists()) {
                startPuzzle(puzzle);
                dismissLoadingDialog();
            } else {
                dismissLoadingDialog();
                AppUtils.showMessageRes(this, 2131952009);
            }
        }
    }

    /**
     * Returns when loading was never shown; dismissal is posted to the UI thread so this can be
     * called from any thread.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        runOnUiThread(this::dismissLoading);
    }

    /**
     * Finds the first block to open with getNextBlockId(-1, false), the same call used for
     * campaign puzzles.
     */
    private void startPuzzle(Puzzle nextPuzzle) {
        int nextBlockId = nextPuzzle.getNextBlockId(-1, false);
        startPuzzleActivity(this, nextPuzzle.getPuzzleId(), nextBlockId);
        closePuzzle();
    }

    /**
     * Shows loading and defers the share by 300 ms.
     */
    public void sharePuzzle() {
        showLoading();
        handler.postDelayed(this::doSharePuzzle, 300);
    }

    /**
     * Builds the message from play time and app name and shares the rendered image. A failed share
     * shows an error. Loading is then dismissed and a share event logged.
     */
    private void doSharePuzzle() {
        String playTime = AppUtils.formatDuration(game.getPlayTime(), this);
        String shareSuffix = getString(2131952550);
        String appName = getString(R.string.app_name);
        String message = getString(2131952606, getString(2131952430), playTime, appName, shareSuffix);
        if (!ShareUtils.shareImage(message, createShareImageUri(), this)) {
            AppUtils.showMessageRes(this, 2131952605);
        }
        dismissLoadingDialog();
        Bundle params = toBundle(getAttributes());
        params.putString("item_name", "Share Puzzle");
        FirebaseAnalytics.getInstance(this).logEvent("share", params);
    }

    /**
     * Renders the share bitmap from the Game and writes it into the share directory under a fixed
     * file name, replacing the previous one. Returns a FileProvider content URI for it.
     */
    private Uri createShareImageUri() {
        ShareImageBuilder builder = new ShareImageBuilder(this);
        builder.setData(game);
        Bitmap bitmap = builder.getBitmap();
        String authority = getString(2131952045);
        String fileName = getString(2131952600);
        File dir = ShareUtils.getShareDir(this);
        BitmapFiles.saveBitmapToDir(bitmap, fileName, dir);
        return FileProvider.getUriForFile(this, authority, new File(dir, fileName));
    }

    /**
     * The tap sound plays, but back has no further effect while the tutorial is active.
     */
    @Override
    public void onBackPressed() {
        playTapSound();
        if(PlayableTutorialHelper.isTutorialActive(getApplication())) {
            return;
        }
        closePuzzle();
    }

    /**
     * With no Game or a finished one, the recent puzzle is recorded and the activity finishes at
     * once. Otherwise the save runs on the serial executor, and finishing waits for the save
     * callback.
     */
    public void closePuzzle() {
        Timber.d("closePuzzle()");
        showLoading();
        if (game == null || game.getGameState() == Game.GameState.FINISHED) {
            saveRecentPuzzle();
            finish();
        } else {
            Executor executor = AsyncTask.SERIAL_EXECUTOR;
            executor.execute(this::savePuzzleAndFinish);
        }
    }

    /**
     * Looks up the list item for the campaign or regular puzzle and passes it to the application's
     * event notification when found.
     */
    private void saveRecentPuzzle() {
        if (game == null) {
            return;
        }
        ListItem item;
        if (game.isCampaignPuzzle()) {
            item = CampaignPuzzleSource.getInstance().findPuzzle(game.getCampaignPuzzleId());
        } else {
            PuzzleDataSource source = PuzzleDataSource.getInstance();
            item = source.getPuzzleItem(game.getPuzzleId());
        }
        if (item != null) {
            FenreVikApplication.getInstance().notifyEvent(item);
        }
    }

    /**
     * Runs on the serial executor. Without a Game it finishes at once; otherwise finishing happens
     * in the save callback.
     */
    private void savePuzzleAndFinish() {
        if (game == null) {
            finish();
            return;
        }

        game.savePuzzle(this::finishAfterSave);
    }

    /**
     * Campaign lists are reloaded after the save and before finishing, so the list shows the saved
     * progress.
     */
    private void finishAfterSave() {
        if ((game != null) && game.isCampaignPuzzle()) {
            ListReloader.reloadCampaignPuzzles();
        }
        saveRecentPuzzle();
        finish();
    }

    /**
     * Posted so loading can be shown from background callbacks.
     */
    private void showLoading() {
        runOnUiThread(this::showLoadingDialog);
    }

    private void showLoadingDialog() {
        loadingDialog = ProgressDialog2.showProgress(this);
    }

    private void dismissLoading() {
        loadingDialog.dismissAllowingStateLoss();
    }

    /**
     * Removes the puzzle's files path if it exists and logs when deletion fails.
     */
    private void deleteImageFile() {
        File file = new File(ImageCacheFiles.getFilesDirPath(game.getPuzzleId()));
        if (file.exists() && !file.delete()) {
            Timber.e("Cannot delete image dir. PuzzleID:%d", game.getPuzzleId());
        }
    }

    /**
     * Deletes this puzzle's session images. prepareBlockImages rebuilds them on its next run.
     */
    private void deleteImageDir() {
        if (game == null) {
            return;
        }
        if (!BitmapFiles.deleteAll2(ImageCacheFiles.getSessionFile(game.getPuzzleId()))) {
            Timber.e("Cannot delete image dir. PuzzleID:%d", game.getPuzzleId());
        }
    }

    @Override
    public boolean isAdsEnabled() {
        return false;
    }

    /**
     * Hides lock UI, switches the board to on-demand rendering and binds the answer bitmap.
     * finishGame gets the points callback, and the clear animation starts at once without waiting
     * for the save.
     */
    private void onGameFinished() {
        binding.closeIcon.setVisibility(View.INVISIBLE);
        hideLockTooltip(binding.counterText);
        binding.puzzleView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        binding.answerView.setAnswerBitmap(game.getParent());

        game.finishGame(() -> onSaveComplete());

        showInterstitialAd();
        if (game.isCompleteParent()) {
            AnalyticsEvents.logEventWithParams(this, "puzzle_clear_all", getAttributes());

            TutorialEventBus.postEvent(new TutorialNotificationEvent("OnPuzzleClear"));
        }
        NotifierBase.notifyListener(getApplication());
    }

    private void onSaveComplete() {
        Timber.d("onComplete() save completed.");
        // Points go only to regular puzzles for users not marked deleted, and only on a first
        // clear: complete count 0, or count 1 when this clear finished the whole puzzle. For
        // example, count 1 after finishing only a block awards nothing and skips onPuzzleExit.
        if (!game.isCampaignPuzzle() && !prefs.getBoolean("deleted_user", false)) {
            if (game.getCompleteCount() == 0 ||
            (game.getCompleteCount() == 1 && game.isCompleteParent())) {
                int clearPoint = game.getPoint();
                int additionalPoint = getPuzzleReward(game.getPuzzleId());
                Timber.d("update point. clearPoint:%d additionalPoint:%d", clearPoint, additionalPoint);
                user.addPoint(clearPoint + additionalPoint, PuzzleActivity.this::onPuzzleExit);
            }
        } else {
            onPuzzleExit();
        }
        // Session images are removed once the whole puzzle is complete.
        if (game.isCompleteParent()) {
            deleteImageDir();
        }
        int picturePiecesCount = PuzzleBlockSource.getInstance().countCleared();
        PointNotifier.getInstance().checkAndNotifyPoints();
    }

    /**
     * Reloads the list that matches the puzzle type.
     */
    private void onPuzzleExit() {
        if (game.isCampaignPuzzle()) {
            ListReloader.reloadCampaignPuzzles();
        } else {
            ListReloader.reloadPuzzles();
        }
    }

    @Nonnull
    public Game getGame() {
        return game;
    }

    /**
     * Touches are ignored entirely while the clear sequence runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isRunningAnimation) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shown once, remembered under is_shown_lock_tooltip in the puzzle preferences.
     */
    public void showLockTooltipIfNeeded() {
        PrefStore prefs = PrefStore.getPuzzlePrefs(this);
        if(!prefs.getBoolean("is_shown_lock_tooltip",false)) {
            showLockTooltipView(binding.counterText);
            prefs.putBoolean("is_shown_lock_tooltip",true);
            startLockTooltipAnimation();
        }
    }

    /**
     * Shakes the tooltip text out to 8 px and back, forever. CycleInterpolator at 0.5 with REVERSE
     * repeat turns each 1 s pass into one out-and-back swing.
     */
    private void startLockTooltipAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator firstAnimation = ObjectAnimator.ofFloat(
                binding.counterText, "translationX", 8.0f);
        firstAnimation.setDuration(1000);
        firstAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        firstAnimation.setInterpolator(new CycleInterpolator(0.5f));
        firstAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        animatorSet.playTogether(firstAnimation);
        animatorSet.start();
    }

    /**
     * Renderer callback. It moves to the UI thread, fades the divider, and then closes the puzzle
     * if texture creation failed.
     */
    @Override
    public void onStateChanged(final boolean isFailed) {
        Timber.d("onCreateTexture() complete to create texture. isFailed:%b", isFailed);
        runOnUiThread(() -> PuzzleActivity.this.onTextureCreated(isFailed));
    }

    /**
     * Restores the menu button's normal icon for the saved theme and orientation; successful is
     * not read.
     */
    @Override
    public void onThemeRefresh(boolean successful) {
        PuzzleTheme currentTheme = PuzzleTheme.valueOf(prefs.getStringOrDefault("puzzle_color_theme", PuzzleTheme.LIGHT.toString()));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setIconDrawable(binding.menuButton, currentTheme.getMenuRes());
        } else {
            setIconDrawable(binding.menuButton, currentTheme.getTextColor());
        }
    }

    /**
     * A failure deletes the cached images, shows the message and closes the puzzle; success needs
     * nothing further.
     */
    private void onTextureResult(boolean isFailed) {
        if (isFailed) {
            Timber.d("onCreateTexture() fail to create texture.");
            onTextureFailedUi();
            closePuzzle();
        }
    }

    private void onTextureFailedUi() {
        runOnUiThread(this::showLoadingFailed);
    }

    /**
     * Deleting the cache means the next open regenerates every image before play.
     */
    private void showLoadingFailed() {
        deleteImageDir();
        deleteImageFile();
        AppUtils.showMessageRes(this, 2131952417);
        closePuzzle();
    }

    private void onTextureCreated(boolean isFailed) {
        fadeOutTexture(() -> onTextureResult(isFailed), 0);
    }

    /**
     * Fades the divider to full opacity over the platform's short animation time, then always runs
     * endAction.
     */
    private void fadeInTexture(@NotNull Runnable endAction) {
        int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        binding.divider.animate()
                .alpha(1.0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        endAction.run();
                    }
                });
    }

    /**
     * Fades the divider out after the given delay, using the platform's short animation time. A
     * null endAction is allowed.
     */
    private void fadeOutTexture(Runnable endAction, int delay) {
        int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        binding.divider.animate()
                .alpha(0.0f)
                .setStartDelay(delay)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (endAction != null) {
                            endAction.run();
                        }
                    }
                });
    }

    /**
     * Pauses the game and both renderers and saves. savePuzzle skips this while finishing, so a
     * closing screen depends on closePuzzle for its save.
     */
    @Override
    protected void onPause() {
        Timber.d("onPause()");
        game.pause();
        pauseDrawing();
        binding.puzzleView.pauseRendering();
        binding.buttonBackView.onPause();
        savePuzzle();
        super.onPause();
    }

    /**
     * Play resumes unless a dialog owns the pause. Remaining pieces are counted and rendering
     * restarted.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume()");
        if (!dialogShowing) {
            game.play();
        }
        game.countRemainPiece();
        resumeDrawing();
        dismissLoadingDialog();
        binding.puzzleView.resumeRendering();
        binding.buttonBackView.onResume();
        // Image preparation runs on every resume. When images already exist it passes straight to
        // the answer step, which marks them ready. The shadow cover then fades out, undoing
        // replay's fade-in.
        prepareBlockImages();
        ViewCompat.animate(binding.shadowView).alpha(0.0f)
                .setDuration(200);
        isReplaying = false;
    }

    /**
     * Clears the touch block first so showClearDialogIfNeeded does not bail out.
     */
    private void onDialogResumed() {
        isRunningAnimation = false;
        showClearDialogIfNeeded();
    }

    /**
     * Runs on the serial executor and posts the reopen to the handler, so it runs on the handler's
     * thread 200 ms later.
     */
    private void scheduleBlockReload() {
        handler.postDelayed(this::reopenCurrentBlock, 200);
    }

    /**
     * Relaunches the same block, then finishes this instance 100 ms later.
     */
    private void reopenCurrentBlock() {
        if (game.isCampaignPuzzle()) {
            startCampaignPuzzle(this, game.getCampaignPuzzleId(), game.getBlockId());
        } else {
            startPuzzleActivity(this, game.getPuzzleId(), game.getBlockId());
        }
        handler.postDelayed(this::finish, 100);
    }

    /**
     * Every focus gain applies the completed or playing layout again. The divider fades out after
     * 100 ms unless images are still being made or the clear sequence runs.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Timber.d("hasFocus:%s", hasFocus);
        if (hasFocus) {
            updateCompleteView();
            if (!isCreateTextureInProgress && !isRunningAnimation) {
                fadeOutTexture(null, 100);
            }
            if (prefs.getBoolean("deleted_user", false) && !isToldDeletedUser) {
                AppUtils.showMessageRes(this, 2131952025);
                isToldDeletedUser = true;
            }
        }
    }

    /**
     * A remote-config flag picks toolbarView or puzzleButtonView for the completed layout. In
     * portrait, its height depends on whether the whole puzzle is complete.
     */
    private void updateCompleteView() {
        boolean sntFlag = FirebaseRemoteConfig.getInstance().getBoolean(getString(2131952505));
        if (finished) {
            if (sntFlag) {
                binding.toolbarView.setVisibility(View.VISIBLE);
                binding.puzzleButtonView.setVisibility(View.GONE);
                binding.toolbarView.setCompletePuzzle(game.isCompleteParent());
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ViewGroup.LayoutParams params = binding.toolbarView.getLayoutParams();
                    if (game.isCompleteParent()) {
                        params.height = getResources().getDimensionPixelSize(2131166067);
                        binding.toolbarView.setLayoutParams(params);
                    } else {
                        params.height = getResources().getDimensionPixelSize(2131166052);
                        binding.toolbarView.setLayoutParams(params);
                    }
                }
            } else {
                binding.toolbarView.setVisibility(View.GONE);
                binding.puzzleButtonView.setVisibility(View.VISIBLE);
                binding.puzzleButtonView.setCompletePuzzle(game.isCompleteParent());
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ViewGroup.LayoutParams params = binding.puzzleButtonView.getLayoutParams();
                    if (game.isCompleteParent()) {
                        params.height = getResources().getDimensionPixelSize(2131166067);
                        binding.puzzleButtonView.setLayoutParams(params);
                    } else {
                        params.height = getResources().getDimensionPixelSize(2131166052);
                        binding.puzzleButtonView.setLayoutParams(params);
                    }
                }
            }
            // A fully completed puzzle shows the answer image and title and pauses the GL board; a
            // completed block keeps the board visible and rendering.
            if (game.isCompleteParent()) {
                binding.answerView.setVisibility(View.VISIBLE);
                binding.highlightView.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.puzzleView.setVisibility(View.INVISIBLE);
                binding.puzzleView.pauseRendering();
            } else {
                binding.answerView.setVisibility(View.GONE);
                binding.highlightView.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                binding.puzzleView.setVisibility(View.VISIBLE);
                binding.puzzleView.resumeRendering();
            }
            binding.footerLayout.setVisibility(View.GONE);
            binding.buttonBackView.requestRender();
        } else {
            // While playing, both result bars, the answer and the title are hidden. The footer is
            // hidden only during the tutorial.
            binding.puzzleButtonView.setVisibility(View.GONE);
            binding.toolbarView.setVisibility(View.GONE);
            binding.answerView.setVisibility(View.GONE);
            binding.highlightView.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.puzzleButtonView.setVisibility(View.GONE);
            if (PlayableTutorialHelper.isTutorialActive(getApplication())) {
                binding.footerLayout.setVisibility(View.GONE);
            } else {
                binding.footerLayout.setVisibility(View.VISIBLE);
            }
            PuzzleTheme currentTheme = PuzzleTheme.valueOf(prefs.getStringOrDefault("puzzle_color_theme", PuzzleTheme.LIGHT.toString()));
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setIconDrawable(binding.menuButton, currentTheme.getMenuRes());
            } else {
                setIconDrawable(binding.menuButton, currentTheme.getTextColor());
            }
        }
    }

    /**
     * Returns while the clear animation is already running. Otherwise touches are blocked and the
     * clear animation plays; 300 ms after it ends, the divider fades in and the completed layout
     * is shown.
     */
    private void showInterstitialAd() {
        if (isReplaying) {
            return;
        }
        isRunningAnimation = true;
        binding.lottieView.setVisibility(View.VISIBLE);
        onReload();
        binding.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            private void showAdDelayed() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                fadeInTexture(this::showAd);
            }

            private void showAd() {
                Timber.d("show interstitial ad.");
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                isRunningAnimation = false;
                finished = true;
                binding.lottieView.setVisibility(View.GONE);
                binding.puzzleView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                updateCompleteView();
                shrinkTitle();
                // When resumed and outside the tutorial, the overlay-permission flow runs next;
                // otherwise playClickSound continues to the result dialog.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                        && !PlayableTutorialHelper.isTutorialActive(getApplication())) {
                    handleOverlayPermission();
                } else {
                    playClickSound();
                }
            }

            // Setting isReplaying here makes a second call during the animation return early.
            @Override
            public void onAnimationStart(Animator animation) {
                Timber.d("clear animation is started.");
                isReplaying = true;
            }

            // isReplaying is cleared before the delayed show, so the next clear can animate again.
            @Override
            public void onAnimationEnd(Animator animation) {
                Timber.d("clear animation is ended.");
                isReplaying = false;
                handler.postDelayed(this::showAdDelayed, 300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        binding.lottieView.addAnimatorUpdateListener(this::onFrameAnimated);
        binding.lottieView.playAnimation();
    }

    /**
     * Plays the clear sound when the animation reports frame 10.
     */
    private void onFrameAnimated(ValueAnimator animator) {
        if (binding.lottieView.getFrame() == 10) {
            playClearSound();
        }
    }

    /**
     * Waits while the activity is leaving, an animation runs, or the volume confirmation is open.
     * A first clear by a user not marked deleted gets the start flow, passing the last play time
     * for a whole puzzle and the current one otherwise. Later full clears and block clears get
     * their own dialogs.
     */
    private void showClearDialogIfNeeded() {
        Timber.d("showClearDialogIfNeeded() mIsRunningAnimation:%b", isRunningAnimation );
        if(isFinishing() || isDestroyed() || isRunningAnimation || VolumeConfirmDialog.isShowing(getSupportFragmentManager())) {
            return;
        }
        if (isFirstClear() && !prefs.getBoolean("deleted_user", false)) {
            startGame(game.getPuzzleId(), game.getPoint(), user.getPoint(), game.isCompleteParent() ? game.getLastPlayTime() : game.getPlayTime(), game.getTopPlaytime(), game.isCompleteParent());
        } else if (game.isCompleteParent()) {
            showHintDialog(user.getPoint(), game.getLastPlayTime(), game.getTopPlaytime());
        } else{
            showBonusDialog(user.getPoint(), game.getPlayTime());
        }
    }

    /**
     * True for the first completion of a block, or when the single recorded completion is the one
     * that finished the puzzle. Count 1 with the puzzle complete is a first clear; count 1 on an
     * unfinished puzzle is not.
     */
    private boolean isFirstClear() {
        if (game.getCompleteCount() < 1) {
            return true;
        }
        return game.isCompleteParent() && (game.getCompleteCount() == 1);
    }

    /**
     * Both the Game's allowance and the user preference must be true.
     */
    private boolean isPictureVisible() {
        return game.visiblePicture() && pictureVisible;
    }

    /**
     * Makes the tooltip visible and plays the slide-in animation; the shake comes from
     * startLockTooltipAnimation.
     */
    private void showLockTooltipView(View view) {
        view.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.puzzle_tooltip_in);
        view.startAnimation(anim);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart(){
        super.onRestart();
    }

    /**
     * For example, campaign puzzle 12 yields Campaign Puzzle:12 and regular puzzle 7 yields
     * Puzzle:7.
     */
    private String getAnalyticsName() {
        if (game.isCampaignPuzzle()) {
            return "Campaign Puzzle:" + game.getCampaignPuzzleId();
        } else {
            return "Puzzle:" + game.getPuzzleId();
        }
    }

    /**
     * Campaign puzzles report a smaller set; regular ones add play time, played and cleared counts
     * and the display settings. Each call returns a new map, so callers may add their own keys.
     */
    public HashMap<String, Object> getAttributes() {
        HashMap<String, Object> params = new HashMap<>();
        if (game.isCampaignPuzzle()) {
            params.put("Campaign_Puzzle_ID", game.getCampaignPuzzleId());
            params.put("Campaign_Name", game.getCampaignName());
            params.put("Puzzle_Type", game.getType());
            params.put("Puzzle_Level", game.getLevel());
            params.put("Complete_Count", game.getCompleteCount());
            params.put("Hint", user.getHint());
            params.put("Is_Lock_Pinch_In_Out",game.getIsLockPinchInOut());
        } else {
            params.put("Puzzle_ID", game.getPuzzleId());
            params.put("Puzzle_Type", game.getType());
            params.put("Puzzle_Level", game.getLevel());
            params.put("Play_Time", game.getPlayTime());
            params.put("Complete_Count", game.getCompleteCount());
            params.put("Puzzle_Clear_All_Count", PuzzleDataSource.getInstance().countPlayed());
            params.put("Puzzle_Clear_Count", PuzzleBlockSource.getInstance().countCleared());
            params.put("Hint", user.getHint());
            params.put("Is_Lock_Pinch_In_Out",game.getIsLockPinchInOut());
            params.put("picture_visibility", pictureVisible);
            params.put("shadow_visibility", shadowEnabled);
            params.put("piece_resolution", resolution);
        }
        Timber.d("getPuzzleAttribute() %s", params.toString());
        return params;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * During the tutorial, closing the result also posts OnPuzzleResult after the base handling.
     */
    @Override
    public void onCloseRequested() {
        super.onCloseRequested();
        if (PlayableTutorialHelper.isTutorialActive(getApplication())) {
            TutorialEventBus.postEvent(new TutorialNotificationEvent("OnPuzzleResult"));
        }
    }

}
