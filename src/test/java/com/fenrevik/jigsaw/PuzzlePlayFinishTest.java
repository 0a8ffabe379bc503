/*
 * Opens PuzzleActivity through PlayScreen, finishes a block, and then follows the dialogs by
 * fragment tag through shown(). The first test runs at phone width: the bonus dialog without its
 * video, then the next-block button. The second runs at tablet width: the header's daily bonus and
 * a paid bonus video, with the server's count checked. The third completes puzzle 3, then checks
 * its share and replay buttons, the replay dialog, and the menu's reset.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.MainActivityBinding;

import app.dialog.ClearBonusDialog;
import app.dialog.ClearBonusDialog2;
import app.dialog.ReplayDialog;

import dialogs.LoginBonusDialog;

import com.fenrevik.R;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.game.Game;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A finished block: the clear animation, the clear-bonus dialog and its rewarded ad, the replay dialog, the completion toolbar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PuzzlePlayFinishTest {
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void firstClearsBonusAndTheToolbarGoesToTheNextBlock() throws Exception {
        PuzzleActivity play = PlayScreen.open(5, 0).get();
        // At least 2 seconds of play, so the dialog's time cannot read 0:00:00.
        assertTrue("the clock runs", PlayScreen.runUntil(() -> play.getGame().getPlayTime() >= 2));
        PlayScreen.finished(play);
        assertTrue("clear-bonus dialog", PlayScreen.runUntil(() -> shown(play, "clear_bonus_dialog") instanceof ClearBonusDialog));
        // the part's dialog shows the time played, as the header counted it
        String played = app.imaging.AppUtils.formatDuration(play.getGame().getPlayTime(), play);
        assertTrue(TestHost.dialogTexts(play).contains(played));
        assertFalse(TestHost.dialogTexts(play).contains("0:00:00"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // its intro
        TestHost.screenshot(((DialogFragment) shown(play, "clear_bonus_dialog")).getDialog().getWindow().getDecorView(), "clear-bonus-part");
        // j0 is the button the tablet test taps for the video; at this width it must not be shown.
        View watch = ((DialogFragment) shown(play, "clear_bonus_dialog")).getDialog().findViewById(R.id.j0);
        assertFalse("a phone offers no video", watch.isShown());
        // i0 closes the dialog without the video.
        closeWhenItAnswers(play, R.id.i0);
        assertTrue("bonus dialog closed", PlayScreen.runUntil(() -> shown(play, "clear_bonus_dialog") == null));

        View nextBlock = play.findViewById(R.id.btn_skip);
        TestHost.tap(nextBlock);
        Intent next = shadowOf(play).getNextStartedActivity();
        // The next block stays in puzzle 5. The range check allows any block from 1 to 5, so block
        // 0, just cleared, is not picked again.
        assertEquals(5, next.getIntExtra("puzzle_id", -1));
        int block = next.getIntExtra("block_id", -1);
        assertTrue("another unfinished block, picked at random", block >= 1 && block <= 5);
    }

    /** On a tablet the list header offers the daily bonus, and a clear its bonus video: the video pays and the earned dialog follows. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void onATabletTheBonusVideosCanBeStartedAndTheEarnedDialogFollows() throws Exception {
        PuzzleActivity play = finished(2, 0); // (the database lives on from test to test: a block not cleared before)
        MainActivityBinding list = DataBindingUtil.findBinding(PlayScreen.main.findViewById(R.id.list_pager));
        // Waits for the button to be shown and fully opaque, so its fade-in has ended before the
        // tap.
        assertTrue("the header's bonus button", TestHost.idleUntil(() -> list.backButton.isShown() && list.backButton.getAlpha() == 1, 10_000));
        TestHost.screenshot(PlayScreen.main.getWindow().getDecorView(), "tablet-list-header");
        TestHost.tap(list.backButton);
        assertTrue("the daily bonus", TestHost.idleUntil(() -> ((FragmentActivity) PlayScreen.main).getSupportFragmentManager()
                .findFragmentByTag(LoginBonusDialog.class.getName()) != null, 5_000));

        assertTrue("clear-bonus dialog", PlayScreen.runUntil(() -> shown(play, "clear_bonus_dialog") instanceof ClearBonusDialog));
        DialogFragment bonus = (DialogFragment) shown(play, "clear_bonus_dialog");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // its intro (drawn before it ends, it would stop)
        TestHost.screenshot(bonus.getDialog().getWindow().getDecorView(), "tablet-clear-bonus");
        // Points are read before the video so the increase can be asserted afterward.
        int points = User.sharedInstance().getPoint();
        closeWhenItAnswers(play, R.id.j0); // the video
        assertTrue("the earned dialog", PlayScreen.runUntil(() -> shown(play, "clear_bonus_dialog") instanceof ClearBonusDialog2));
        assertTrue("the video paid", User.sharedInstance().getPoint() > points);
        String uuid = User.sharedInstance().getUuid();
        // Polls the server's remaining count for clear_bonus until it reads 4, failing after 10
        // seconds.
        assertTrue("the stand-in credited it", TestHost.idleUntil(() -> AppCoreRewardTest.remaining("clear_bonus", uuid) == 4, 10_000));
        DialogFragment earned = (DialogFragment) shown(play, "clear_bonus_dialog");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // its intro
        TestHost.screenshot(earned.getDialog().getWindow().getDecorView(), "tablet-clear-bonus-earned");
    }

    /** Taps the clear dialog's button once its intro has ended (taps before are ignored), until the dialog goes. */
    private static void closeWhenItAnswers(PuzzleActivity play, int button) throws InterruptedException {
        Fragment dialog = shown(play, "clear_bonus_dialog");
        View view = ((DialogFragment) dialog).getDialog().findViewById(button);
        assertTrue(PlayScreen.runUntil(() -> {
            if (shown(play, "clear_bonus_dialog") == dialog) {
                TestHost.tap(view);
            }
            return shown(play, "clear_bonus_dialog") != dialog;
        }));
    }

    /** Puzzle 3 has two blocks: the second clear completes it; replayed, a clear shows the replay dialog. */
    @Test
    public void completedPuzzlesToolbarSharesAndReplaysALaterClearShowsTheReplayDialogAndResetEndsTheReplay() throws Exception {
        // Block 0 first; clearing block 1 next completes puzzle 3.
        finished(3, 0);
        PuzzleActivity play = finished(3, 1);
        assertTrue(PlayScreen.runUntil(() -> shown(play, "clear_bonus_dialog") != null));
        TestHost.screenshot(((DialogFragment) shown(play, "clear_bonus_dialog")).getDialog().getWindow().getDecorView(), "clear-bonus");
        ((DialogFragment) shown(play, "clear_bonus_dialog")).dismiss();
        assertTrue(play.findViewById(R.id.btn2).isShown());

        // Drains earlier starts so the share check sees only the chooser.
        while (shadowOf(play).getNextStartedActivity() != null) {
            // the activities started before (the first-run help)
        }
        // an app on the device that takes images
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "org.example.gallery.Receive";
        // Registers a receiver for PNG images with ACTION_SEND, so the package manager finds an
        // app for the share intent.
        shadowOf(play.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), gallery);
        TestHost.tap(play.findViewById(R.id.btn_share));
        assertTrue("share sheet", PlayScreen.runUntil(() -> shadowOf(play).peekNextStartedActivity() != null));
        Intent share = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        TestHost.tap(play.findViewById(R.id.btn_replay));
        assertTrue(PlayScreen.runUntil(() -> shown(play, "default") != null));
        Fragment confirm = shown(play, "default");
        // Request code 400 marks the replay confirmation, and 500 below marks the reset's.
        assertEquals(400, confirm.getArguments().getInt("request_code"));
        TestHost.tap(positive(confirm));
        assertTrue("restarted on block 0", PlayScreen.runUntil(() -> shadowOf(play).peekNextStartedActivity() != null));
        // The replay starts over on block 0.
        assertEquals(0, shadowOf(play).getNextStartedActivity().getIntExtra("block_id", -1));

        // Block 0 cleared again, now in a replay, raises the replay dialog under its own tag.
        PuzzleActivity again = finished(3, 0);
        assertTrue("replay dialog", PlayScreen.runUntil(() -> shown(again, "clear_replay_dialog") instanceof ReplayDialog));
        TestHost.screenshot(((DialogFragment) shown(again, "clear_replay_dialog")).getDialog().getWindow().getDecorView(), "clear-replay");

        // the menu's reset ends the replay: the puzzle is complete again
        PuzzleActivity other = PlayScreen.open(3, 1).get();
        PlayScreen.surface(other);
        assertTrue(PlayScreen.runUntil(() -> other.getGame().getGameState() == Game.GameState.PLAYING)); // the menu opens while playing
        PuzzlePlayMenuTest.menu(other, R.id.btn_reset);
        Fragment reset = other.getSupportFragmentManager().findFragmentByTag("default");
        assertEquals(500, reset.getArguments().getInt("request_code"));
        TestHost.tap(positive(reset));
        // The puzzle is completed again after the reset.
        assertTrue(PlayScreen.runUntil(() -> PuzzleDataSource.getInstance().getPuzzle(3).isCompleted()));
    }

    /**
     * Opens the block, finishes it through PlayScreen and returns the finished activity.
     */
    private static PuzzleActivity finished(int puzzleId, int blockId) throws Exception {
        return PlayScreen.finished(PlayScreen.open(puzzleId, blockId).get());
    }

    /** The confirm dialog's positive button, as shown. */
    static View positive(Fragment dialog) {
        return ((androidx.appcompat.app.AlertDialog) ((DialogFragment) dialog).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Returns the fragment only if it is a DialogFragment whose dialog exists and is showing. A
     * dismissed fragment that is still attached therefore reads as null.
     */
    private static Fragment shown(PuzzleActivity play, String tag) {
        Fragment f = play.getSupportFragmentManager().findFragmentByTag(tag);
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing() ? f : null;
    }
}
