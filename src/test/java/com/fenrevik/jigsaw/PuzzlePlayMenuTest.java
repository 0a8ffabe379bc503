/*
 * Robolectric test that drives one play screen through its popup menu, the board's lock and pan
 * handling, the play-time counter and Back, and checks each result through the Game, the
 * PuzzleRenderer, the puzzle prefs and the activities started. The single test runs its steps in
 * order on the same activity, so each step starts from the state the one before left behind: the
 * lock is lifted before the menu is used, and the hint dialog is closed before the next menu row
 * is opened. The static helpers menu, settings and click are also used by other tests. menu opens
 * the popup through the binding, which it reads by reflection. settings goes through menu and
 * returns the settings dialog's view tree, which click then searches for a label to tap.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.databinding2.PuzzleScreenBinding;
import app.imaging.PrefStore;

import com.fenrevik.R;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.game.Game;
import com.fenrevik.jigsaw.puzzle.game.GamePiece;
import com.fenrevik.jigsaw.puzzle.glview.PuzzleRenderer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The in-puzzle menu (picture, settings, sound, help, theme, move all), the pinch/pan lock, the play-time counter, the first-run help and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PuzzlePlayMenuTest {
    /**
     * Runs once after every test in the class has finished, stopping the shared TestHost server.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void menuLockCounterHelpMoveAllAndBack() throws Exception {
        // Opens puzzle 2 at block 0, using the puzzle id and block id order that PlayScreen.open
        // takes.
        PuzzleActivity play = PlayScreen.open(2, 0).get();
        Game game = play.getGame();
        // The renderer is taken before waiting for PLAYING, the same order the touch tests use
        // when they open a block.
        PuzzleRenderer renderer = PlayScreen.surface(play);
        assertTrue(PlayScreen.runUntil(() -> game.getGameState() == Game.GameState.PLAYING));
        // The play time is sampled only once the game is PLAYING, and runUntil then waits for it
        // to rise above that sample, which shows the counter ticks during play.
        int playTime = game.getPlayTime();
        assertTrue("play-time counter", PlayScreen.runUntil(() -> game.getPlayTime() > playTime));

        // the lock stops pinch and pan; a second tap lifts it
        PuzzleScreenBinding binding = binding(play);
        TestHost.tap(binding.closeIcon);
        assertTrue(game.getIsLockPinchInOut());
        // The offset is recorded while the board is locked. The gesture below must leave it
        // unchanged.
        float offsetX = renderer.getOffsetX();
        View gl = play.findViewById(R.id.glPuzzle);
        long down = SystemClock.uptimeMillis();
        // One pointer goes down at (300, 300), then moves and lifts at (360, 300), a 60 px
        // sideways pull. All three events share the same downTime and eventTime.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            gl.dispatchTouchEvent(MotionEvent.obtain(down, down, action, action == MotionEvent.ACTION_DOWN ? 300 : 360, 300, 0));
        }
        // The offset must match within 0.01. The touch tests show that an unlocked board pans
        // under a smaller pull.
        assertEquals("locked board doesn't pan", offsetX, renderer.getOffsetX(), 0.01f);
        TestHost.tap(binding.closeIcon);
        assertFalse(game.getIsLockPinchInOut());

        PrefStore prefs = PrefStore.getPuzzlePrefs(play);
        // The current value is read with the same default as the check below, so the toggle is
        // verified whichever way it started.
        boolean picture = prefs.getBoolean("puzzle_picture_visibility", false);
        menu(play, R.id.btn_show_picture);
        assertEquals(!picture, prefs.getBoolean("puzzle_picture_visibility", false));

        View settings = settings(play);
        TestHost.screenshot(play, "puzzle-settings");
        // click presses the first TextView in depth-first order whose text equals the Off label
        // exactly. Save then writes the choice.
        click(settings, play.getString(R.string.puzzle_settings_off));
        click(settings, play.getString(R.string.puzzle_settings_save));
        // The default here is true, so the check passes only if false was actually stored.
        assertFalse("shadow off kept", prefs.getBoolean("settings_shadow", true));
        // The test waits for PLAYING again after the settings save, so the hint step starts from a
        // game that is playing.
        assertTrue(PlayScreen.runUntil(() -> game.getGameState() == Game.GameState.PLAYING));
        menu(play, R.id.btn_hint);
        TestHost.screenshot(play, "puzzle-hint");
        // The hint dialog is found by its fragment tag. Its own back button must dismiss it, which
        // leaves getDialog() returning null.
        DialogFragment hint = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("HintDialog");
        TestHost.tap(hint.getDialog().findViewById(R.id.back_button));
        assertTrue("Cancel closes the hint levels", PlayScreen.runUntil(() -> hint.getDialog() == null));

        // Each of these rows starts an activity or shows a panel. The started intents are drained
        // and checked near the end of the test.
        menu(play, R.id.btn_sound_setting);
        menu(play, R.id.btn_help);
        menu(play, R.id.btn_option);
        TestHost.screenshot(play.getWindow().getDecorView(), "puzzle-themes");
        TestHost.tap(binding.homeButton);
        // The empty default makes the check fail if the theme key was never written.
        assertEquals("theme kept", "DARK", prefs.getStringOrDefault("puzzle_color_theme", ""));
        TestHost.tap(TutorialTest.withText(binding.contentLayout, "Close"));
        assertEquals("the word Close closes the panel", View.GONE, binding.contentLayout.getVisibility());
        // a strip piece pressed and pulled up onto the board, far from its cell; "move all" takes it back
        GamePiece piece = game.getOrderedPieces().stream().filter(p -> p.getState() == GamePiece.State.SCROLL)
                .min((p, q) -> Float.compare(p.getX(), q.getX())).get();
        // The target is 2000 units left of and 2000 above the piece's own cell, far enough that it
        // stays on the board instead of snapping home.
        PlayScreen.drag(gl, game, renderer, piece, piece.getDefaultX() - 2000, piece.getDefaultY() + 2000);
        assertTrue("on the board", PlayScreen.runUntil(() -> piece.getState() == GamePiece.State.BOARD));
        menu(play, R.id.btn_move_all);
        // The move-all confirmation is a DialogFragment tagged "default". Its arguments carry the
        // request code checked next.
        DialogFragment moveAll = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("default");
        assertEquals(103, moveAll.getArguments().getInt("request_code"));
        // Pressing the positive button confirms the action, and the test then waits for the piece
        // to return to the strip.
        TestHost.tap(PuzzlePlayFinishTest.positive(moveAll));
        assertTrue("back in the strip", PlayScreen.runUntil(() -> piece.getState() == GamePiece.State.SCROLL));

        List<String> started = new ArrayList<>();
        // Drains every activity started on this screen, in order. For each one it keeps the text
        // after the last dot of the class name, so a name ending in ".SoundActivity" becomes
        // "SoundActivity".
        for (Intent i; (i = shadowOf(play).getNextStartedActivity()) != null; ) {
            String name = i.getComponent().getClassName();
            started.add(name.substring(name.lastIndexOf('.') + 1));
        }
        // containsAll ignores order and any extra entries, so other activities started along the
        // way don't fail the test.
        assertTrue("first-run help, sound settings, help: " + started,
                started.containsAll(List.of("PuzzleHelpActivity", "SoundActivity", "HelpActivity")));

        // A fresh screen (puzzle 2, block 1) is used here so that Back is tested apart from the
        // state built up above.
        PuzzleActivity back = PlayScreen.open(2, 1).get();
        back.onBackPressed();
        assertTrue("back closes", PlayScreen.runUntil(back::isFinishing));
    }

    /**
     * Opens the settings row, then takes the first fragment that is a puzzledialog.SettingsDialog.
     * get() throws NoSuchElementException if none is attached. The dialog window's decor view is
     * returned so the caller can search it by text.
     */
    static View settings(PuzzleActivity play) throws Exception {
        menu(play, R.id.btn_settings);
        return ((DialogFragment) play.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof puzzledialog.SettingsDialog).findFirst().get()).getDialog().getWindow().getDecorView();
    }

    /**
     * getDeclaredField throws NoSuchFieldException if the activity has no field named binding.
     */
    private static PuzzleScreenBinding binding(PuzzleActivity play) throws Exception {
        java.lang.reflect.Field field = PuzzleActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (PuzzleScreenBinding) field.get(play);
    }

    /** Opens the menu with its button and taps the item of the row. */
    static void menu(PuzzleActivity play, int row) throws Exception {
        TestHost.tap(binding(play).menuButton);
        // The popup is read as the application's latest popup window, which is the one the menu
        // button has just shown.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup item = menu.findViewById(row);
        // A row is a ViewGroup whose click handler sits on one of its children, so the first child
        // with a listener is tapped. If no child has a listener, nothing is tapped and no error is
        // raised.
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i).hasOnClickListeners()) {
                TestHost.tap(item.getChildAt(i));
                break;
            }
        }
    }

    /**
     * Searches depth-first and taps the first TextView whose text equals the given string exactly,
     * case-sensitively, returning true. It returns false if nothing matches. The callers here
     * ignore that result.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            TestHost.tap(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
