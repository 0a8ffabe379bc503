package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.cache.ImageCacheFiles;
import app.imaging.PrefStore;

import com.fenrevik.jigsaw.database.source.PuzzleDataSource;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Sync: images of the first launch, then a later catalogue update from the server merged into the database. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainListSyncTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void catalogueUpdateAddsAndChangesRows() throws Exception {
        android.app.Application app = TestHost.startHost();
        // a user past the first-run tutorial
        PrefStore.getPuzzlePrefs(app).putBoolean("is_shown_tutorial", true);
        PuzzleDataSource puzzles = PuzzleDataSource.getInstance();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName(app, MainActivity.class.getName())).setup();
        TestHost.idleUntil(() -> puzzles.getPuzzle(3) != null && app.getSharedPreferences("preference_puzzle", 0).contains("post_timestamp"), 30_000);
        assertEquals("Fruit basket", puzzles.getPuzzle(3).getTitle());
        // the first page's images downloaded to the cache, their rows marked
        assertTrue(TestHost.idleUntil(() -> puzzles.getPuzzle(1).getImageDownload() == 2
                && new java.io.File(ImageCacheFiles.getFilesDirPath(1)).exists(), 30_000));

        TestHost.server().publishPuzzle(6, 1, "Kittens in a box");
        TestHost.server().publishPuzzle(3, 3, "Fruit bowl");
        // back to the app: the list asks for what changed since its last update
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestHost.idleUntil(() -> puzzles.getPuzzle(6) != null && "Fruit bowl".equals(puzzles.getPuzzle(3).getTitle()), 30_000);
        assertEquals("Kittens in a box", puzzles.getPuzzle(6).getTitle());
        assertEquals("Fruit bowl", puzzles.getPuzzle(3).getTitle());
        assertEquals(6, puzzles.listAllPuzzles().size());
    }
}
