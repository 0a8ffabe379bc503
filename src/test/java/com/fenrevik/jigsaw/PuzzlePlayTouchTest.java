package com.fenrevik.jigsaw;

import static com.fenrevik.jigsaw.PlayScreen.SURFACE_H;
import static com.fenrevik.jigsaw.PlayScreen.SURFACE_W;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.game.Game;
import com.fenrevik.jigsaw.puzzle.game.GamePiece;
import com.fenrevik.jigsaw.puzzle.glview.PuzzleRenderer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Puzzle play by touch: pieces picked from the strip and dragged with MotionEvents on the GL view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PuzzlePlayTouchTest {
    private Game game;
    private PuzzleRenderer renderer;
    private View glView;

    @BeforeClass
    public static void keepFirebaseSessionsThreadDeaths() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.out.println("uncaught in " + t + ": " + e));
    }

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    private PuzzleActivity play(int puzzleId, int blockId) throws Exception {
        PuzzleActivity play = PlayScreen.open(puzzleId, blockId).get();
        game = play.getGame();
        renderer = PlayScreen.surface(play);
        glView = play.findViewById(com.fenrevik.R.id.frame_border);
        assertTrue("pieces cut, game playing", PlayScreen.runUntil(() -> game.getGameState() == Game.GameState.PLAYING));
        return play;
    }

    /** Puzzle 1's block 0: 4 rows x 2 columns, column 0 on the picture's left edge; (col, row). */
    @Test
    public void droppedPiecesSnapConnectAndFixByTheRules() throws Exception {
        play(1, 0);
        GamePiece corner = game.getPiece(0, 0), top = game.getPiece(1, 0), a = game.getPiece(1, 1), b = game.getPiece(1, 2);
        float cell = a.getDefaultY() - b.getDefaultY();

        drag(corner, b.getDefaultX() + cell * 0.3f, b.getDefaultY() - cell * 0.2f);
        assertTrue(PlayScreen.runUntil(() -> corner.getState() == GamePiece.State.BOARD));
        settle();
        assertEquals("snapped to the cell", b.getDefaultX(), corner.getX(), 0.01f);
        assertEquals(b.getDefaultY(), corner.getY(), 0.01f);
        assertFalse("a corner in the wrong cell doesn't fix", corner.isFixed());

        drag(corner, corner.getDefaultX() - cell * 0.3f, corner.getDefaultY() + cell * 0.3f);
        assertTrue("a corner in its cell fixes", PlayScreen.runUntil(corner::isFixed));

        drag(a, a.getDefaultX(), a.getDefaultY());
        drag(b, b.getDefaultX() + cell * 0.2f, b.getDefaultY());
        assertTrue("neighbours connect", PlayScreen.runUntil(() -> a.getChunkIndex() == b.getChunkIndex()));
        settle();
        assertFalse("inner pieces touching nothing fixed don't fix", a.isFixed() || b.isFixed());

        drag(top, top.getDefaultX(), top.getDefaultY());
        assertTrue("a piece touching a fixed one fixes with its chunk",
                PlayScreen.runUntil(() -> top.isFixed() && a.isFixed() && b.isFixed()));
    }

    /** Presses on the piece (in the strip or on the board), moves it to the board point (x, y) and lifts. */
    private void drag(GamePiece piece, float x, float y) throws InterruptedException {
        settle();
        boolean inStrip = piece.getState() == GamePiece.State.SCROLL;
        // strip pieces are laid out in the strip's own coordinates (x from its left edge, y from the screen bottom)
        float sx = inStrip ? piece.getX() : screenX(piece.getX());
        float sy = inStrip ? SURFACE_H - piece.getY() : screenY(piece.getY());
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, sx, sy);
        if (inStrip) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        } else {
            touch(down, MotionEvent.ACTION_MOVE, sx + 20, sy);
            sx += 20;
        }
        assertEquals("picked", GamePiece.State.SELECTED, piece.getState());
        float ex = sx + (x - piece.getX()) * game.getScale(), ey = sy - (y - piece.getY()) * game.getScale();
        for (int i = 1; i <= 4; i++) {
            touch(down, MotionEvent.ACTION_MOVE, sx + (ex - sx) * i / 4, sy + (ey - sy) * i / 4);
        }
        touch(down, MotionEvent.ACTION_UP, ex, ey);
    }

    private void touch(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        glView.dispatchTouchEvent(event);
        event.recycle();
    }

    private float screenX(float worldX) {
        return worldX * game.getScale() + SURFACE_W / 2f + renderer.getOffsetX();
    }

    private float screenY(float worldY) {
        return SURFACE_H / 2f - renderer.getOffsetY() - worldY * game.getScale();
    }

    /** Lets the running piece animations (on their own threads) and the game's delayed checks end. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(60);
        }
    }
}
