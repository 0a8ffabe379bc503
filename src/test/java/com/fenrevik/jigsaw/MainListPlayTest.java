package com.fenrevik.jigsaw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.PromotionListItemBinding;
import app.imaging.PrefStore;

import com.fenrevik.jigsaw.puzzle.PuzzleActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The puzzle list: a row's play button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainListPlayTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void playButtonOpensThePuzzleScreen() throws Exception {
        PrefStore.getPuzzlePrefs(TestHost.startHost()).putBoolean("is_running_playable_tutorial", false);
        Activity main = TestHost.launchMain();
        RecyclerView[] list = new RecyclerView[1];
        TestHost.idleUntil(() -> (list[0] = MainListRouteTest.find(main.findViewById(R.id.list_pager), RecyclerView.class)) != null
                && list[0].getChildCount() > 0, 30_000);
        // the saved images wiped as MainTabActivity.clearLocalData does, the app going on: the row downloads its image again
        app.imaging.BitmapFiles.deleteTree(main.getFilesDir(), false);
        View row = list[0].getChildAt(0);
        PromotionListItemBinding binding = DataBindingUtil.getBinding(row);
        binding.starImg1.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the fade before the puzzle opens
        // the first-run tutorial pager may have started before: look past it
        assertTrue("the puzzle screen opens", TestHost.idleUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(PuzzleActivity.class.getName());
        }, 30_000));
    }
}
