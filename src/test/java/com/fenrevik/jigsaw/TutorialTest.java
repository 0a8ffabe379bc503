package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.imaging.PrefStore;

import com.fenrevik.R;
import com.fenrevik.jigsaw.playabletutorial.Assist1TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.GoPrize1TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.JigsawMainTutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.JigsawPuzzleTutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.PlayableTutorialJigsawPuzzleActivity;
import com.fenrevik.jigsaw.playabletutorial.Prize1TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.Welcome1TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.Welcome2TutorialFragment;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.game.Game;
import com.fenrevik.jigsaw.puzzle.game.GamePiece;
import com.fenrevik.jigsaw.puzzle.glview.GLPuzzleView;
import com.fenrevik.jigsaw.puzzle.glview.PuzzleRenderer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The playable tutorial on a first run, from the start (a class of its own: a first run is a fresh process, and the
 * list's image download queue is a process-wide singleton).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class TutorialTest {
    static final String MAIN = JigsawMainTutorialFragment.getTAG();

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void firstRunGoesFromWelcomeThroughTheAssistedPuzzleToThePrizeTab() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        PrefStore prefs = PrefStore.getPuzzlePrefs(main);
        // remote config can't be reached: its default decides, and the tutorial starts over the list
        assertTrue(until(() -> page(main, MAIN) instanceof Welcome1TutorialFragment));
        assertTrue(prefs.getBoolean("is_running_playable_tutorial", false));
        View start = withText(page(main, MAIN).getView(), "Start");
        TestHost.tap(start);
        assertTrue(start.isShown() && start.isEnabled());
        start.performClick(); // a quick second tap, before the page goes, is not taken from the next page
        assertTrue(until(() -> page(main, MAIN) instanceof Welcome2TutorialFragment));

        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertTrue(until(() -> list.getLayoutManager().findViewByPosition(0) != null && !main.isAdContainerVisible()));
        TestHost.tap(tapArea(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.puzzleCellLayout)));
        assertTrue(until(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayableTutorialJigsawPuzzleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("puzzle_id", -1));

        PuzzleActivity play = Robolectric.buildActivity(PlayableTutorialJigsawPuzzleActivity.class, next).setup().get();
        String puzzleTag = JigsawPuzzleTutorialFragment.getTAG();
        assertTrue(until(() -> page(play, puzzleTag) instanceof Assist1TutorialFragment));
        TestHost.tap(withText(page(play, puzzleTag).getView(), "Next"));
        surface(play);
        // the assist places all but four loose pieces
        assertTrue(until(() -> prefs.getBoolean("playable_tutorial_is_finish_puzzle_assist_part", false)));
        Game game = play.getGame();
        int loose = 0;
        for (int i = 0; i < game.getRowSize() * game.getColSize(); i++) {
            GamePiece piece = game.getPiece(i);
            if (!piece.isFixed() && !piece.isConnected() && piece.getState() != GamePiece.State.BOARD) loose++;
        }
        assertEquals(4, loose);
        game.runFixHint(loose);
        assertTrue(until(() -> prefs.getBoolean("playable_tutorial_is_finish_puzzle_section", false)));

        play.finish();
        controller.pause().resume();
        assertTrue(until(() -> page(main, MAIN) instanceof GoPrize1TutorialFragment));
        TestHost.tap((View) main.findViewById(R.id.mainTabImagePrize).getParent());
        assertTrue(until(() -> page(main, MAIN) instanceof Prize1TutorialFragment));
        assertEquals(1, main.getCurrentTab());
    }

    /** The launcher activity on a fresh store (a first run), or mid-tutorial with the given sections done. */
    static ActivityController<MainActivity> launch(String... finished) throws Exception {
        android.app.Application app = TestHost.startHost();
        PrefStore prefs = PrefStore.getPuzzlePrefs(app);
        prefs.clear();
        if (finished.length > 0) {
            prefs.putBoolean("playable_tutorial_enabled", true);
            prefs.putBoolean("is_running_playable_tutorial", true);
            for (String section : finished) prefs.putBoolean(section, true);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** The page the tutorial host under the tag shows. */
    static Fragment page(FragmentActivity activity, String tag) {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return host == null || !host.isAdded() ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper with its clock going on (page delays, the assist's animation), up to 30 s. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The puzzle surface's callbacks, called as EGL would. */
    private static void surface(PuzzleActivity play) throws Exception {
        java.lang.reflect.Field field = GLPuzzleView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        PuzzleRenderer renderer = (PuzzleRenderer) field.get(play.findViewById(R.id.frame_border));
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1600);
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View tapArea(View view) {
        if (view.isShown() && view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tapArea(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
