package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.cache.ImageCacheFiles;

import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.main.list.ImageDownloadQueue;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.game.Game;
import com.fenrevik.jigsaw.puzzle.game.GamePiece;
import com.fenrevik.jigsaw.puzzle.glview.GLPuzzleView;
import com.fenrevik.jigsaw.puzzle.glview.PuzzleRenderer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the puzzle-play tests share: a block opened as the list opens it, the GL host's part, and waiting on timed work. */
final class PlayScreen {
    static final int SURFACE_W = 1080;
    static final int SURFACE_H = 1600;

    /** The list screen the last block was opened from. */
    static Activity main;

    private PlayScreen() {
    }

    /** Opens a block as the list's play button does (puzzle id and block id extras), once its picture is downloaded. */
    static ActivityController<PuzzleActivity> open(int puzzleId, int blockId) throws Exception {
        // The download queue makes its folder once a process, and each test gets a fresh data folder.
        ImageCacheFiles.getFilesDirFile().mkdirs();
        TestHost.tutorialOff(TestHost.startHost()); // a user past the playable tutorial (TutorialTest plays its puzzle)
        main = TestHost.launchMain();
        TestHost.idleUntil(() -> PuzzleDataSource.getInstance().getPuzzle(puzzleId) != null, 30_000);
        File picture = new File(ImageCacheFiles.getFilesDirPath(puzzleId));
        if (!picture.exists()) {
            // The database lives on from the last test, which had a data folder of its own: the list takes the
            // picture as downloaded. It is fetched again as a push to an undownloaded puzzle does.
            ImageDownloadQueue.getInstance().addDownloadById(puzzleId, null);
        }
        if (!TestHost.idleUntil(picture::exists, 30_000)) {
            throw new AssertionError("puzzle " + puzzleId + "'s picture never came");
        }
        // The queue is a process singleton: a download still running when this test ends would report to a looper
        // that is gone and hold the queue for the tests after it.
        java.lang.reflect.Field current = ImageDownloadQueue.class.getDeclaredField("currentTask");
        current.setAccessible(true);
        TestHost.idleUntil(() -> {
            try {
                return current.get(ImageDownloadQueue.getInstance()) == null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 30_000);
        PuzzleActivity.startPuzzleActivity(main, puzzleId, blockId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PuzzleActivity.class, intent).setup();
    }

    /** Places every piece of the opened block with hints, at once (16 pieces at 300 ms each outlast runUntil). */
    static PuzzleActivity finished(PuzzleActivity play) throws Exception {
        Game game = play.getGame();
        surface(play);
        assertTrue(runUntil(() -> game.getGameState() == Game.GameState.PLAYING));
        game.runFixHint(game.getOrderedPieces().size(), 0, 0);
        assertTrue("finished", runUntil(game::isFinished));
        return play;
    }

    /** Waits for the activity to start the puzzle screen and returns its intent. */
    static Intent started(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue("the puzzle screen opens", TestHost.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(PuzzleActivity.class.getName()), 30_000));
        return next[0];
    }

    /** The renderer's surface callbacks, called as EGL would (Robolectric has no GL surface). */
    static PuzzleRenderer surface(PuzzleActivity play) throws Exception {
        java.lang.reflect.Field field = GLPuzzleView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        PuzzleRenderer renderer = (PuzzleRenderer) field.get(play.findViewById(com.fenrevik.R.id.glPuzzle));
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, SURFACE_W, SURFACE_H);
        return renderer;
    }

    /** Runs the main looper with the clock going on (animation frames and the game's delays are timed). */
    static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Presses on the piece (in the strip or on the board), moves it to the board point (x, y) and lifts. */
    static void drag(View gl, Game game, PuzzleRenderer renderer, GamePiece piece, float x, float y) throws InterruptedException {
        settle();
        boolean inStrip = piece.getState() == GamePiece.State.SCROLL;
        // strip pieces are laid out in the strip's own coordinates (x from its left edge, y from the screen bottom)
        float sx = inStrip ? piece.getX() : screenX(game, renderer, piece.getX());
        float sy = inStrip ? SURFACE_H - piece.getY() : screenY(game, renderer, piece.getY());
        long down = SystemClock.uptimeMillis();
        touch(gl, down, MotionEvent.ACTION_DOWN, sx, sy);
        if (inStrip) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        } else {
            touch(gl, down, MotionEvent.ACTION_MOVE, sx + 20, sy);
            sx += 20;
        }
        assertEquals("picked", GamePiece.State.SELECTED, piece.getState());
        float ex = sx + (x - piece.getX()) * game.getScale(), ey = sy - (y - piece.getY()) * game.getScale();
        for (int i = 1; i <= 4; i++) {
            touch(gl, down, MotionEvent.ACTION_MOVE, sx + (ex - sx) * i / 4, sy + (ey - sy) * i / 4);
        }
        touch(gl, down, MotionEvent.ACTION_UP, ex, ey);
    }

    static void touch(View gl, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        gl.dispatchTouchEvent(event);
        event.recycle();
    }

    static float screenX(Game game, PuzzleRenderer renderer, float worldX) {
        return worldX * game.getScale() + SURFACE_W / 2f + renderer.getOffsetX();
    }

    static float screenY(Game game, PuzzleRenderer renderer, float worldY) {
        return SURFACE_H / 2f - renderer.getOffsetY() - worldY * game.getScale();
    }

    /** Lets the running piece animations (on their own threads) and the game's delayed checks end. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(60);
        }
    }
}
