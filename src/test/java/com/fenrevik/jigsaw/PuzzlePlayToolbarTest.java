package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import app.cache.ImageCacheFiles;

import com.fenrevik.R;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.game.Game;

import java.io.File;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The completed puzzle's toolbar: next and random puzzle; the alternative toolbar's go apply; the menu's resolution setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PuzzlePlayToolbarTest {
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    /** Puzzle 1 (one block) completed: next opens puzzle 2 (the next unfinished), random another unfinished one. */
    @Test
    public void completedPuzzleOpensTheNextAndARandomPuzzle() throws Exception {
        PuzzleActivity play = PlayScreen.finished(PlayScreen.open(1, 0).get());
        View toolbar = play.findViewById(R.id.gameLayout);
        assertTrue(PlayScreen.runUntil(() -> toolbar.isShown() && !play.findViewById(R.id.tutorialGameLayout).isShown()));
        TestHost.screenshot(play.getWindow().getDecorView(), "puzzle-complete");
        TestHost.tap(toolbar.findViewById(R.id.btn2));
        Intent next = PlayScreen.started(play);
        assertEquals(2, next.getIntExtra("puzzle_id", -1));
        assertEquals(PuzzleDataSource.getInstance().getPuzzle(2).getNextBlockId(-1, false), next.getIntExtra("block_id", -2));

        // the skip button's label says what it does (a block not yet the whole puzzle reads Next: the next block)
        android.widget.TextView skip = toolbar.findViewById(R.id.btn_skip);
        assertEquals("Random", skip.getText().toString());
        TestHost.tap(skip);
        int random = PlayScreen.started(play).getIntExtra("puzzle_id", -1);
        assertTrue("an unfinished puzzle", random != 1 && !PuzzleDataSource.getInstance().getPuzzle(random).isCompleted());
    }

    /** A block of puzzle 5 cleared, the puzzle not yet whole: the skip button reads Next and opens another block of it. */
    @Test
    public void clearedBlocksSkipButtonOpensAnotherBlock() throws Exception {
        PuzzleActivity play = PlayScreen.finished(PlayScreen.open(5, 1).get());
        View toolbar = play.findViewById(R.id.gameLayout);
        assertTrue(PlayScreen.runUntil(() -> toolbar.isShown() && !play.findViewById(R.id.tutorialGameLayout).isShown()));
        android.widget.TextView skip = toolbar.findViewById(R.id.btn_skip);
        assertEquals("Next", skip.getText().toString());
        TestHost.tap(skip);
        Intent next = PlayScreen.started(play);
        assertEquals(5, next.getIntExtra("puzzle_id", -1));
        assertTrue("another block", next.getIntExtra("block_id", 1) != 1);
    }

    /** With the remote flag on, a cleared block shows the alternative toolbar; its go apply lands on the prize tab. */
    @Test
    public void alternativeToolbarsGoApplyOpensThePrizeTab() throws Exception {
        PuzzleActivity play = PlayScreen.open(5, 0).get();
        TestHost.setRemote(Collections.singletonMap("puzzle_alt_complete_view", true)); // after the list set its defaults
        PlayScreen.finished(play);
        View toolbar = play.findViewById(R.id.tutorialGameLayout);
        View standard = play.findViewById(R.id.gameLayout);
        assertTrue(PlayScreen.runUntil(() -> toolbar.isShown() && !standard.isShown()));
        // the in-house ad fails to load (the WebView is the host's part): the prize flow with go apply takes its place
        android.webkit.WebView ad = toolbar.findViewById(R.id.id_7f0a0327);
        shadowOf(ad).getWebViewClient().onReceivedError(ad, null, null);
        View apply = toolbar.findViewById(R.id.id_7f0a0125);
        assertTrue(PlayScreen.runUntil(apply::isShown));
        TestHost.screenshot(play.getWindow().getDecorView(), "puzzle-part-alt-toolbar");
        TestHost.tap(apply);
        assertTrue(play.isFinishing());
        assertEquals(2, shadowOf(play).getResultCode());
        MainActivity main = (MainActivity) PlayScreen.main;
        Intent opened = null; // the list opened the block for a result
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent().getClassName().equals(PuzzleActivity.class.getName())) opened = r.intent;
        }
        TestHost.relayResult(main, opened, play);
        assertEquals(1, main.getCurrentTab());
    }

    /** Low resolution rebuilds the block's pieces smaller at once, and the next block opened is cut at it. */
    @Test
    public void lowResolutionRebuildsSmallerPiecesAndCutsTheNextOpenAtIt() throws Exception {
        PuzzleActivity play = PlayScreen.open(5, 2).get();
        PlayScreen.surface(play);
        assertTrue(PlayScreen.runUntil(() -> play.getGame().getGameState() == Game.GameState.PLAYING));
        File tile = ImageCacheFiles.getTileFile(5, 2);
        int high = width(tile);
        View settings = PuzzlePlayMenuTest.settings(play);
        PuzzlePlayMenuTest.click(settings, play.getString(R.string.puzzle_settings_low));
        PuzzlePlayMenuTest.click(settings, play.getString(R.string.puzzle_settings_save));
        assertTrue("rebuilt smaller", PlayScreen.runUntil(() -> width(tile) > 0 && width(tile) < high * 0.6));
        PlayScreen.open(5, 3);
        File next = ImageCacheFiles.getTileFile(5, 3);
        assertTrue("next open cut at low", PlayScreen.runUntil(() -> width(next) > 0 && width(next) < high * 0.6));
    }

    private static int width(File image) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getPath(), bounds);
        return bounds.outWidth;
    }
}
