/*
 * Robolectric tests that play blocks by touch: MotionEvents are dispatched to the GL view, and the
 * outcome is read from GamePiece state, chunk index, fixed flag and direction, from the renderer's
 * offsets and from the game's scale. Each test first calls play(), which stores the game, renderer
 * and GL view in fields. drag, touch, pinch, screenX, screenY and strip all rely on those fields,
 * so play() must run before them. Drags, single touches and coordinate conversion go through
 * PlayScreen. Outcomes that arrive later are polled with runUntil, and settle is called before
 * exact positions or offsets are compared.
 */
package com.fenrevik.jigsaw;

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
    /**
     * Set by play() and replaced each time it is called, so after a reopen they refer to the new
     * activity's game.
     */
    private Game game;
    private PuzzleRenderer renderer;
    /**
     * The GL surface view that receives every dispatched MotionEvent.
     */
    private View glView;

    /**
     * Runs once after all tests, stopping the shared TestHost server.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    /**
     * Opens the block, fills the three fields, and waits until the pieces are cut and the game is
     * PLAYING, so every test starts with a playable board.
     */
    private PuzzleActivity play(int puzzleId, int blockId) throws Exception {
        PuzzleActivity play = PlayScreen.open(puzzleId, blockId).get();
        game = play.getGame();
        renderer = PlayScreen.surface(play);
        glView = play.findViewById(com.fenrevik.R.id.glPuzzle);
        assertTrue("pieces cut, game playing", PlayScreen.runUntil(() -> game.getGameState() == Game.GameState.PLAYING));
        return play;
    }

    /** Puzzle 1's block 0: 4 rows x 2 columns, column 0 on the picture's left edge; (col, row). */
    @Test
    public void droppedPiecesSnapConnectAndFixByTheRules() throws Exception {
        play(1, 0);
        // Pieces are addressed as (column, row): corner is (0,0), top is (1,0), a is (1,1) and b
        // is (1,2).
        GamePiece corner = game.getPiece(0, 0), top = game.getPiece(1, 0), a = game.getPiece(1, 1), b = game.getPiece(1, 2);
        // The vertical step between rows 1 and 2 is used as one cell's size, and every offset
        // below is a fraction of it.
        float cell = a.getDefaultY() - b.getDefaultY();

        // The corner is dropped 0.3 cell and 0.2 cell off b's cell. The checks below show this
        // lands close enough to snap onto b's exact default position.
        drag(corner, b.getDefaultX() + cell * 0.3f, b.getDefaultY() - cell * 0.2f);
        assertTrue(PlayScreen.runUntil(() -> corner.getState() == GamePiece.State.BOARD));
        settle();
        assertEquals("snapped to the cell", b.getDefaultX(), corner.getX(), 0.01f);
        assertEquals(b.getDefaultY(), corner.getY(), 0.01f);
        // A snapped piece whose position belongs to a different piece does not become fixed.
        assertFalse("a corner in the wrong cell doesn't fix", corner.isFixed());

        // Moved into its own cell, 0.3 cell off on each axis, the corner both snaps and fixes.
        drag(corner, corner.getDefaultX() - cell * 0.3f, corner.getDefaultY() + cell * 0.3f);
        assertTrue("a corner in its cell fixes", PlayScreen.runUntil(corner::isFixed));

        drag(a, a.getDefaultX(), a.getDefaultY());
        // a is placed exactly in its cell and b 0.2 cell off. As vertical neighbours they end up
        // sharing one chunk index.
        drag(b, b.getDefaultX() + cell * 0.2f, b.getDefaultY());
        assertTrue("neighbours connect", PlayScreen.runUntil(() -> a.getChunkIndex() == b.getChunkIndex()));
        settle();
        // a at (1,1) touches the fixed corner at (0,0) only diagonally, so neither piece of the
        // chunk fixes.
        assertFalse("inner pieces touching nothing fixed don't fix", a.isFixed() || b.isFixed());

        // top at (1,0) borders both the fixed corner and a. Placing it fixes top along with its
        // chunk, a and b.
        drag(top, top.getDefaultX(), top.getDefaultY());
        assertTrue("a piece touching a fixed one fixes with its chunk",
                PlayScreen.runUntil(() -> top.isFixed() && a.isFixed() && b.isFixed()));
    }

    /** A block closed with Back reopens from its saved edit (pieces), scroll (strip order) and board offset. */
    @Test
    public void closedBlockReopensWithPiecesStripAndBoardWhereTheyWere() throws Exception {
        PuzzleActivity play = play(2, 1);
        GamePiece piece = game.getPiece(0, 1), other = game.getPiece(1, 2);
        // Piece (0,1) is dropped onto piece (1,2)'s cell, giving it a board position to restore
        // later.
        drag(piece, other.getDefaultX(), other.getDefaultY());
        assertTrue(PlayScreen.runUntil(() -> piece.getState() == GamePiece.State.BOARD));
        float offsetX = renderer.getOffsetX(), offsetY = renderer.getOffsetY();
        long down = SystemClock.uptimeMillis();
        // Pan with a single finger: down at (300, 300), then move and up at (340, 330), an offset
        // of 40 px by 30 px.
        touch(down, MotionEvent.ACTION_DOWN, 300, 300);
        touch(down, MotionEvent.ACTION_MOVE, 340, 330);
        touch(down, MotionEvent.ACTION_UP, 340, 330);
        settle();
        assertTrue("the board pans", renderer.getOffsetX() != offsetX);
        // Records everything the reopen must restore: the piece position, the board pan and the
        // strip order.
        float x = piece.getX(), y = piece.getY(), panX = renderer.getOffsetX(), panY = renderer.getOffsetY();
        String strip = strip();

        // Back finishes the activity, which is the path that saves the block.
        play.onBackPressed();
        assertTrue("closed", PlayScreen.runUntil(play::isFinishing));
        // Reopening the same block refills the fields with the new game and renderer.
        // game.getPiece then returns that game's piece.
        play(2, 1);
        GamePiece again = game.getPiece(0, 1);
        assertEquals(GamePiece.State.BOARD, again.getState());
        assertEquals(x, again.getX(), 0.01f);
        assertEquals(y, again.getY(), 0.01f);
        // Compares strip order as a string, which catches pieces that are restored to the strip
        // but in a different order.
        assertEquals(strip, strip());
        assertEquals(panX, renderer.getOffsetX(), 0.01f);
        assertEquals(panY, renderer.getOffsetY(), 0.01f);
    }

    /** Puzzle 4 turns its pieces: a tap on a board piece turns it a quarter; two fingers spreading zoom the board in. */
    @Test
    public void aTapTurnsAPieceAndAPinchZoomsIn() throws Exception {
        play(4, 0);
        GamePiece piece = game.getPiece(1, 1), elsewhere = game.getPiece(0, 2);
        // The piece is moved onto another cell so that it sits on the board, where a tap turns it.
        drag(piece, elsewhere.getDefaultX(), elsewhere.getDefaultY());
        assertTrue(PlayScreen.runUntil(() -> piece.getState() == GamePiece.State.BOARD));
        settle();
        int direction = piece.getDirection();
        long down = SystemClock.uptimeMillis();
        // The tap lands on the piece's on-screen point, which is converted from world coordinates
        // through the game and renderer.
        touch(down, MotionEvent.ACTION_DOWN, screenX(piece.getX()), screenY(piece.getY()));
        touch(down, MotionEvent.ACTION_UP, screenX(piece.getX()), screenY(piece.getY()));
        // Expects one step of (direction + 3) % 4, so a direction of 0 becomes 3 and a direction
        // of 1 becomes 0.
        assertTrue("turned", PlayScreen.runUntil(() -> piece.getDirection() == (direction + 3) % 4));

        float scale = game.getScale();
        down = SystemClock.uptimeMillis();
        // The first finger goes down at spread 100. Then pointer index 1 goes down, with the index
        // packed into the action by ACTION_POINTER_INDEX_SHIFT.
        pinch(down, MotionEvent.ACTION_DOWN, 1, 100);
        pinch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100);
        // Five moves at spreads 140, 180, 220, 260 and 300 widen the gap between the fingers from
        // 200 px to 600 px.
        for (int spread = 140; spread <= 300; spread += 40) {
            pinch(down, MotionEvent.ACTION_MOVE, 2, spread);
        }
        pinch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 300);
        pinch(down, MotionEvent.ACTION_UP, 1, 300);
        // The scale is checked right after the last event, without runUntil.
        assertTrue("zoomed in", game.getScale() > scale);
    }

    /** A piece drag the system cancels (a parent or an edge swipe takes the touch) leaves the board taking touches. */
    @Test
    public void aCancelledPieceDragLeavesTheBoardTakingTouches() throws Exception {
        play(1, 0);
        GamePiece piece = game.getPiece(0, 1);
        settle();
        long down = SystemClock.uptimeMillis();
        // The point passes the piece's x unchanged and flips its y against PlayScreen.SURFACE_H.
        touch(down, MotionEvent.ACTION_DOWN, piece.getX(), PlayScreen.SURFACE_H - piece.getY());
        // 200 ms of main-looper time passes between the down and the check that the piece is
        // picked (SELECTED).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("picked", GamePiece.State.SELECTED, piece.getState());
        // ACTION_CANCEL stands for the system taking the touch away. The piece must leave SELECTED
        // afterwards.
        touch(down, MotionEvent.ACTION_CANCEL, piece.getX(), PlayScreen.SURFACE_H - piece.getY());
        settle();
        assertTrue("the cancelled piece is let go", piece.getState() != GamePiece.State.SELECTED);

        float offsetX = renderer.getOffsetX();
        down = SystemClock.uptimeMillis();
        // The same 40 px by 30 px pan as in the reopen test. If the board moves, the cancelled
        // drag did not leave touch handling stuck.
        touch(down, MotionEvent.ACTION_DOWN, 300, 300);
        touch(down, MotionEvent.ACTION_MOVE, 340, 330);
        touch(down, MotionEvent.ACTION_UP, 340, 330);
        settle();
        assertTrue("the board pans", renderer.getOffsetX() != offsetX);
    }

    /** Fingers on either side of (540, 120), above the board, each spread px from it. */
    private void pinch(long down, int action, int fingers, float spread) {
        // One PointerProperties and one PointerCoords per finger, with pointer ids 0 and 1
        // matching their index.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 sits spread px left of x = 540 and finger 1 spread px right of it. With
            // spread 100 they are at 440 and 640. With one finger, only the left one is built.
            coords[i].x = 540 + (i == 0 ? -spread : spread);
            coords[i].y = 120;
        }
        // downTime stays the gesture's own, while eventTime is the current time. Meta state,
        // buttons, device id, edge flags, source and flags are all 0, with precision 1 on both
        // axes.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        glView.dispatchTouchEvent(event);
        // MotionEvent.obtain takes an event from a shared pool, so it is recycled once it has been
        // dispatched.
        event.recycle();
    }

    /** The strip's pieces, left to right. */
    private String strip() {
        // Strip pieces (state SCROLL) are sorted by x, and their indices are joined with a
        // trailing comma, for example "3,0,5,". The empty strip gives "".
        return game.getOrderedPieces().stream().filter(p -> p.getState() == GamePiece.State.SCROLL)
                .sorted((p, q) -> Float.compare(p.getX(), q.getX())).map(p -> String.valueOf(p.getIndex()))
                .reduce("", (s, i) -> s + i + ",");
    }

    /**
     * Delegates to PlayScreen.drag with this test's GL view, game and renderer, which play() must
     * have set.
     */
    private void drag(GamePiece piece, float x, float y) throws InterruptedException {
        PlayScreen.drag(glView, game, renderer, piece, x, y);
    }

    /**
     * Dispatches one event at screen coordinates. Events of a single gesture pass the same down
     * time.
     */
    private void touch(long down, int action, float x, float y) {
        PlayScreen.touch(glView, down, action, x, y);
    }

    /**
     * Converts with the current game and renderer, so the result depends on the pan and scale at
     * the moment of the call.
     */
    private float screenX(float worldX) {
        return PlayScreen.screenX(game, renderer, worldX);
    }

    private float screenY(float worldY) {
        return PlayScreen.screenY(game, renderer, worldY);
    }

    /**
     * Delegates to PlayScreen.settle. The tests call it before comparing exact positions or
     * offsets.
     */
    private static void settle() throws InterruptedException {
        PlayScreen.settle();
    }
}
