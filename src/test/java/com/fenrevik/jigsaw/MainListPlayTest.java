package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.PromotionListItemBinding;
import app.imaging.BitmapFiles;
import app.imaging.PrefStore;

import com.fenrevik.jigsaw.puzzle.PuzzleActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The puzzle screen opened from a list row's play button and from Braze links; a Braze prize link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2400dp") // the rows below the expanded promotion carousel
public class MainListPlayTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void playButtonAndBrazeLinksOpenThePuzzleScreen() throws Exception {
        android.app.Application app = TestHost.startHost();
        PrefStore.getPuzzlePrefs(app).putBoolean("is_running_playable_tutorial", false);
        PrefStore.getPuzzlePrefs(app).putBoolean("playable_tutorial_enabled", true); // decided before: not asked again
        PrefStore.getPuzzlePrefs(app).putBoolean("is_shown_tutorial", true); // a user past the first-run tutorial
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName(app, MainActivity.class.getName())).setup();
        MainActivity main = controller.get();
        RecyclerView[] list = new RecyclerView[1];
        TestHost.idleUntil(() -> (list[0] = MainListRouteTest.find(main.findViewById(R.id.list_pager), RecyclerView.class)) != null
                && list[0].getChildCount() > 0, 30_000);
        // the saved images wiped as MainTabActivity.clearLocalData does, the app going on: the row downloads its image again
        BitmapFiles.deleteTree(main.getFilesDir(), false);
        PromotionListItemBinding binding = DataBindingUtil.getBinding(list[0].getChildAt(0));
        TestHost.tap(TestHost.shownPiece(binding.starImg1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the fade before the puzzle opens
        opened(main);

        // Braze links: a puzzle opens its puzzle screen, a prize the prize tab
        Bundle link = new Bundle();
        link.putString("puzzle_id", "4");
        controller.newIntent(new Intent().putExtra("braze_intent_key_bundle", link));
        assertEquals(4, opened(main).getIntExtra("puzzle_id", 0));
        link = new Bundle();
        link.putString("prize_id", "3");
        link.putString("prize_tab_position", "0");
        controller.newIntent(new Intent().putExtra("braze_intent_key_bundle", link));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.getCurrentTab());
    }

    private static Intent opened(MainActivity main) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue("the puzzle screen opens", TestHost.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(PuzzleActivity.class.getName()), 30_000));
        return next[0];
    }
}
