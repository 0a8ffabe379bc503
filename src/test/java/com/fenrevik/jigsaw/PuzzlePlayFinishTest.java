package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.dialog.ClearBonusDialog;
import app.dialog.ReplayDialog;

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
    public void firstClearsBonusAdPaysAndTheToolbarGoesToTheNextBlock() throws Exception {
        PuzzleActivity play = finished(5, 0);
        assertTrue("clear-bonus dialog", PlayScreen.runUntil(() -> shown(play, "clear_bonus_dialog") instanceof ClearBonusDialog));
        User user = User.sharedInstance();
        int points = user.getPoint();
        assertTrue("its rewarded ad pays", PlayScreen.runUntil(() -> {
            Fragment bonus = shown(play, "clear_bonus_dialog");
            if (bonus instanceof ClearBonusDialog) {
                ((DialogFragment) bonus).getDialog().findViewById(R.id.j0).performClick();
            }
            return user.getPoint() > points;
        }));
        assertTrue("bonus dialog closed", PlayScreen.runUntil(() -> !(shown(play, "clear_bonus_dialog") instanceof ClearBonusDialog)));

        View nextBlock = play.findViewById(R.id.btn_skip);
        TestHost.tap(nextBlock);
        Intent next = shadowOf(play).getNextStartedActivity();
        assertEquals(5, next.getIntExtra("puzzle_id", -1));
        int block = next.getIntExtra("block_id", -1);
        assertTrue("another unfinished block, picked at random", block >= 1 && block <= 5);
    }

    /** Puzzle 3 has two blocks: the second clear completes it; replayed, a clear shows the replay dialog. */
    @Test
    public void completedPuzzlesToolbarSharesAndReplaysALaterClearShowsTheReplayDialogAndResetEndsTheReplay() throws Exception {
        finished(3, 0);
        PuzzleActivity play = finished(3, 1);
        assertTrue(PlayScreen.runUntil(() -> shown(play, "clear_bonus_dialog") != null));
        TestHost.screenshot(((DialogFragment) shown(play, "clear_bonus_dialog")).getDialog().getWindow().getDecorView(), "clear-bonus");
        ((DialogFragment) shown(play, "clear_bonus_dialog")).dismiss();
        assertTrue(play.findViewById(R.id.btn2).isShown());

        while (shadowOf(play).getNextStartedActivity() != null) {
            // the activities started before (the first-run help)
        }
        // an app on the device that takes images
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "org.example.gallery.Receive";
        shadowOf(play.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), gallery);
        TestHost.tap(play.findViewById(R.id.btn_share));
        assertTrue("share sheet", PlayScreen.runUntil(() -> shadowOf(play).peekNextStartedActivity() != null));
        Intent share = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        TestHost.tap(play.findViewById(R.id.btn_replay));
        assertTrue(PlayScreen.runUntil(() -> shown(play, "default") != null));
        Fragment confirm = shown(play, "default");
        assertEquals(400, confirm.getArguments().getInt("request_code"));
        play.onPositive(400, null);
        assertTrue("restarted on block 0", PlayScreen.runUntil(() -> shadowOf(play).peekNextStartedActivity() != null));
        assertEquals(0, shadowOf(play).getNextStartedActivity().getIntExtra("block_id", -1));

        PuzzleActivity again = finished(3, 0);
        assertTrue("replay dialog", PlayScreen.runUntil(() -> shown(again, "clear_replay_dialog") instanceof ReplayDialog));
        TestHost.screenshot(((DialogFragment) shown(again, "clear_replay_dialog")).getDialog().getWindow().getDecorView(), "clear-replay");

        // the menu's reset ends the replay: the puzzle is complete again
        PuzzleActivity other = PlayScreen.open(3, 1).get();
        other.onMenuItemSelected(R.id.btn_reset);
        TestHost.idleUntil(() -> true, 0);
        assertEquals(500, other.getSupportFragmentManager().findFragmentByTag("default").getArguments().getInt("request_code"));
        other.onPositive(500, null);
        assertTrue(PlayScreen.runUntil(() -> PuzzleDataSource.getInstance().getPuzzle(3).isCompleted()));
    }

    private static PuzzleActivity finished(int puzzleId, int blockId) throws Exception {
        return PlayScreen.finished(PlayScreen.open(puzzleId, blockId).get());
    }

    private static Fragment shown(PuzzleActivity play, String tag) {
        Fragment f = play.getSupportFragmentManager().findFragmentByTag(tag);
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing() ? f : null;
    }
}
