package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.sync.SyncManager;

import com.fenrevik.jigsaw.database.Puzzle;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Progress posted: a puzzle cleared in play is marked for sync, the progress sync posts it, and the server then holds it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MainListProgressTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void clearedPuzzleIsPostedAndTheServerHoldsIt() throws Exception {
        PuzzleActivity play = PlayScreen.finished(PlayScreen.open(1, 0).get()); // the one-block puzzle
        PuzzleDataSource puzzles = PuzzleDataSource.getInstance();
        assertTrue("cleared and waiting to be posted", TestHost.idleUntil(() -> {
            Puzzle stored = puzzles.getPuzzle(1);
            return stored.isCompleted() && "1".equals(stored.syncStatus);
        }, 20_000));
        play.onBackPressed();

        // the progress sync, as applying for a prize starts it before anything else
        assertTrue("a sync starts", SyncManager.syncIfNeeded());
        assertTrue("posted: nothing left to sync", TestHost.idleUntil(() -> !SyncManager.syncIfNeeded(), 20_000));
        assertEquals("3", puzzles.getPuzzle(1).syncStatus);

        // the server holds it: the catalogue it answers this user shows the puzzle cleared
        String data = PrizeLotteryJobsTest.get("main/data/" + User.sharedInstance().getUuid() + "/0/0/Android/1");
        JsonObject row = null;
        for (JsonElement e : JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("puzzles")) {
            if (e.getAsJsonObject().get("puzzle_id").getAsInt() == 1) row = e.getAsJsonObject();
        }
        assertEquals("1", row.get("status").getAsString());
        assertEquals(1, row.get("complete_count").getAsInt());
    }
}
