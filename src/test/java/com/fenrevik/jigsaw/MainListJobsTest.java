/*
 * Checks that puzzle and block play states round-trip through PuzzleBlockSource and
 * PuzzleDataSource. The test completes every block but the first and checks the puzzle is still
 * incomplete. It then completes the last block, stores the puzzle and reads it back as cleared.
 * Finally it restarts the stored puzzle and checks that the reread puzzle and its blocks carry
 * status "3" with one completion counted.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;




import com.fenrevik.jigsaw.database.Puzzle;
import com.fenrevik.jigsaw.database.PuzzleBlock;
import com.fenrevik.jigsaw.database.source.PuzzleBlockSource;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The puzzle list's jobs: the database keeps a puzzle's play. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox StartTest uses: the app's native library loads once a JVM
public class MainListJobsTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void completingEveryBlockClearsThePuzzleAndRestartReplaysThem() throws Exception {
        TestHost.launchMain();
        PuzzleDataSource puzzles = PuzzleDataSource.getInstance();
        TestHost.idleUntil(() -> !puzzles.listAllPuzzles().isEmpty(), 30_000);
        int id = puzzles.listAllPuzzles().get(1).getPuzzleId(); // of several blocks (the first, the tutorial's, is one)
        Puzzle puzzle = puzzles.getPuzzle(id);
        // The blocks are saved, then the puzzle is reread, so its children are stored rows that
        // updateBlock can change.
        PuzzleBlockSource.getInstance().saveBlocks(puzzle.getChildren());
        puzzle = puzzles.getPuzzle(id);
        List<PuzzleBlock> blocks = puzzle.getChildren();
        assertTrue(blocks.size() > 1);

        // one block left: the puzzle is not complete
        for (PuzzleBlock block : blocks.subList(1, blocks.size())) {
            block.start();
            block.complete();
            PuzzleBlockSource.getInstance().updateBlock(block);
        }
        // complete() returns false here because block 0 is still open. It is called again below
        // once every block is done.
        assertFalse(puzzle.complete());
        blocks.get(0).complete();
        PuzzleBlockSource.getInstance().updateBlock(blocks.get(0));
        // The return value is dropped; the call is made to mark the puzzle cleared before it is
        // stored.
        puzzle.complete();
        puzzles.updatePuzzle(puzzle);
        // The condition is never true, so this simply idles the full 500 ms before reading back.
        TestHost.idleUntil(() -> false, 500);
        Puzzle stored = puzzles.getPuzzle(id);
        assertTrue("stored as cleared", stored.isCompleted());
        assertTrue(stored.getChildren().stream().allMatch(PuzzleBlock::isCompleted));

        stored.restart();
        for (PuzzleBlock block : stored.getChildren()) PuzzleBlockSource.getInstance().updateBlock(block);
        puzzles.updatePuzzle(stored);
        TestHost.idleUntil(() -> false, 500);
        Puzzle replay = puzzles.getPuzzle(id);
        assertEquals("3", replay.getStatus());
        assertTrue(replay.getChildren().stream().allMatch(b -> b.getStatus().equals("3")));
        // The restart leaves the count of one clear in place.
        assertEquals(1, replay.getCompleteCount());
    }
}
