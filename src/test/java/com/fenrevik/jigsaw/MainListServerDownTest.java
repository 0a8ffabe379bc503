package com.fenrevik.jigsaw;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenrevik.jigsaw.database.source.PuzzleDataSource;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.app.AlertDialog;

/**
 * Sync on a first start while the server can't be reached. A class of its own, so that it runs in a
 * JVM of its own: the download queue and the pref store are process-wide singletons that outlive one
 * test's app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainListServerDownTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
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
                && puzzles.getPuzzle(1).getImageDownload() == 2, 30_000));
    }
}
