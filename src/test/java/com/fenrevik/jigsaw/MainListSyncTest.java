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
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.app.AlertDialog;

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
        assertTrue(TestHost.idleUntil(() -> allImagesDownloaded(puzzles)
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

    @Test
    public void anUnreachableServerSaysSoAndRetryLoadsTheList() throws Exception {
        TestHost.pastFirstRun();
        TestHost.stopServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        String unreachable = main.getString(com.fenrevik.R.string.v1);
        assertTrue(TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && TestHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(unreachable), 20_000));
        TestHost.screenshot(main, "server-unreachable");
        TestHost.server();
        TestHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        PuzzleDataSource puzzles = PuzzleDataSource.getInstance();
        assertTrue("the catalogue and its first images load", TestHost.idleUntil(() -> puzzles.listAllPuzzles().size() == 5
                && allImagesDownloaded(puzzles), 30_000));
    }

    /**
     * Every row's image downloaded and marked. Each test waits for all of them: the download queue
     * is a process-wide singleton that outlives one test's app, and a task left current would keep
     * the next test's downloads from starting.
     */
    private static boolean allImagesDownloaded(PuzzleDataSource puzzles) {
        return puzzles.listAllPuzzles().stream().allMatch(p -> p.getImageDownload() == 2);
    }
}
