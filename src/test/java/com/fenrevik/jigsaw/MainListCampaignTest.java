/*
 * Drives the main list against the test server. After the first sync fills the ordinary and
 * campaign puzzle tables, the first test marks puzzle 1 cleared and relaunches MainActivity, which
 * must then show two campaign rows. It opens both rows, plays 101 to its end, and polls the
 * server's progress data for the complete count. The second test rewrites one campaign puzzle's
 * stored pieces and checks that the next sync replaces them and resets only that puzzle's blocks.
 * Singleton data sources and the database carry state from step to step, so the steps must run in
 * this order.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteStatement;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.ImageCacheFiles;
import app.db.DatabaseProvider;
import app.databinding2.PuzzleItemBinding;

import com.fenrevik.jigsaw.database.Puzzle;
import com.fenrevik.jigsaw.database.PuzzleBlock;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.CampaignPuzzleSource;
import com.fenrevik.jigsaw.database.source.PuzzleBlockSource;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.game.Game;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Campaign puzzles: synced from the server stand-in, listed beside the ordinary rows, played and their clear posted back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp") // the rows below the expanded promotion carousel
public class MainListCampaignTest {
    /**
     * Stops the shared server after the class's tests.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void eachCampaignRowOpensItsPuzzleAndItsClearReachesTheServer() throws Exception {
        // Makes sure the image cache directory exists before the host starts.
        ImageCacheFiles.getFilesDirFile().mkdirs();
        TestHost.tutorialOff(TestHost.startHost());
        MainActivity first = (MainActivity) TestHost.launchMain();
        // Polls for up to 30 s until ordinary puzzle 1, campaign puzzle 102 and the listed title
        // are all present, which together mark the first sync as finished.
        assertTrue("first sync", TestHost.idleUntil(() -> PuzzleDataSource.getInstance().getPuzzle(1) != null
                && CampaignPuzzleSource.getInstance().getPuzzle(102) != null && TestHost.texts(list(first)).contains("Harbour at dawn"), 30_000));
        // campaignRows counts every PuzzleItemBinding in the list, so nothing played must mean
        // zero.
        assertEquals("no campaign rows before a puzzle is played", 0, campaignRows(first, new ArrayList<>()));
        // a user who has cleared a puzzle: the list then shows the campaign rows
        Puzzle cleared = PuzzleDataSource.getInstance().getPuzzle(1);
        // Each block is completed and saved before the puzzle itself, so the stored puzzle and its
        // children agree.
        for (PuzzleBlock block : cleared.getChildren()) {
            block.complete();
            PuzzleBlockSource.getInstance().updateBlock(block);
        }
        cleared.complete();
        PuzzleDataSource.getInstance().updatePuzzle(cleared);
        // Waits for countPlayed to turn positive before the relaunch. The wait's result is not
        // asserted; the row check below fails if the played state never arrives.
        TestHost.idleUntil(() -> PuzzleDataSource.getInstance().countPlayed() > 0, 5000);

        // A fresh MainActivity is built so its list is made again, this time with a played puzzle.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName(TestHost.startHost(), MainActivity.class.getName())).setup();
        MainActivity main = controller.get();
        List<PuzzleItemBinding> rows = new ArrayList<>();
        // rows is refilled on each poll, so once the wait ends it holds the two campaign bindings
        // in on-screen order, with index 0 as the top row.
        assertTrue("both campaign rows listed above the ordinary rows", TestHost.idleUntil(() -> campaignRows(main, rows) == 2
                && TestHost.texts(list(main)).contains("Harbour at dawn"), 30_000));
        assertTrue(TestHost.texts(rows.get(0).getRoot()).contains(main.getString(R.string.campaign_sumisumi_main)));
        TestHost.screenshot(main.getWindow().getDecorView(), "campaign-rows");

        TestHost.tap(rows.get(1).rootLayout); // the second row opens its own puzzle
        // opened waits for the PuzzleActivity start. The second row must carry campaign puzzle id
        // 102.
        assertEquals(102, opened(main).getIntExtra("campaign_puzzle_id", -1));
        controller.pause().resume(); // back on the list, once the loading cover faded
        assertTrue(TestHost.idleUntil(() -> !main.isAdContainerVisible(), 5000));
        TestHost.tap(rows.get(0).rootLayout);
        // This intent is kept because the same intent reopens puzzle 101 at the end.
        Intent open = opened(main);
        assertEquals(101, open.getIntExtra("campaign_puzzle_id", -1));

        // setup runs create, start and resume, so the game is built from the intent's campaign id
        // 101.
        PuzzleActivity play = Robolectric.buildActivity(PuzzleActivity.class, open).setup().get();
        Game game = play.getGame();
        assertEquals(101, game.getCampaignPuzzleId());
        // the pieces are cut under the campaign puzzle's own key, where the renderer reads them (a campaign block's puzzleId is 0)
        assertTrue("pieces cut", PlayScreen.runUntil(() -> ImageCacheFiles.getTileFile(game.getPuzzleId(), game.getBlockId()).exists()));
        // Plays the game to its end, after which the campaign table row for 101 must report
        // completed.
        PlayScreen.finished(play);
        assertTrue("cleared", PlayScreen.runUntil(() -> CampaignPuzzleSource.getInstance().getPuzzle(101).isCompleted()));
        TestHost.screenshot(play, "campaign-puzzle");
        controller.pause().resume(); // back on the main screen: its prize tab resumes and starts the campaign sync
        // The progress path embeds the user's UUID. The server's JSON at that path must list the
        // first campaign puzzle with complete_count 1, and it is polled because the post happens
        // in the background.
        String progress = "main/data/" + User.sharedInstance().getUuid() + "/0/0/Android/1";
        assertTrue("posted", TestHost.idleUntil(() -> com.google.gson.JsonParser.parseString(PrizeLotteryResultTest.fetch(progress))
                .getAsJsonObject().getAsJsonArray("campaign_puzzles").get(0).getAsJsonObject().get("complete_count").getAsInt() == 1, 30_000));

        // the row's button is the campaign's link: it opens the campaign app's store page
        assertEquals(main.getString(R.string.action_play), rows.get(0).actionButton.getText().toString());
        // The action button starts an activity whose data must equal the store URI string
        // resource.
        TestHost.tap(rows.get(0).actionButton);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.store_uri_sumisumi), store.getDataString());

        // opened again a second later (its board kept): the campaign table holds the new last-open date
        String before = CampaignPuzzleSource.getInstance().getPuzzle(101).getLastOpenDate();
        // idleUntil with a condition that never holds simply advances about 1.1 s, so the next
        // open date can differ from before.
        TestHost.idleUntil(() -> false, 1100);
        // Reopening with the same intent must write a new last-open date for 101.
        Robolectric.buildActivity(PuzzleActivity.class, open).setup();
        assertTrue("last opened now", PlayScreen.runUntil(() -> !before.equals(CampaignPuzzleSource.getInstance().getPuzzle(101).getLastOpenDate())));
    }

    @Test
    public void aCampaignPuzzleWhoseLayoutChangedStartsOverItsBlocks() throws Exception {
        TestHost.tutorialOff(TestHost.startHost());
        TestHost.launchMain();
        assertTrue("first sync", TestHost.idleUntil(() -> CampaignPuzzleSource.getInstance().getPuzzle(102) != null, 30_000));
        // Clears the first block of both campaign puzzles, so the test can show which cleared
        // state the sync resets and which it keeps.
        for (int id : new int[] {101, 102}) { // one block of each cleared
            PuzzleBlock block = CampaignPuzzleSource.getInstance().getPuzzle(id).getChildren().get(0);
            block.complete();
            PuzzleBlockSource.getInstance().updateBlock(block);
        }
        // puzzle 101 as an older catalogue cut it: the next sync brings the server's pieces
        SQLiteStatement older = DatabaseProvider.getDatabase().getConnection()
                .compileStatement("UPDATE campaign_puzzle SET piece = ? WHERE campaign_puzzle_id = ?");
        older.bindString(1, "[]");
        older.bindLong(2, 101);
        older.executeUpdateDelete();

        // A new MainActivity starts the later sync that compares the stored layouts with the
        // server's.
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName(TestHost.startHost(), MainActivity.class.getName())).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a later start fetches the catalogue after 1 s
        assertTrue("101's blocks start over", TestHost.idleUntil(() -> !"[]".equals(CampaignPuzzleSource.getInstance().getPuzzle(101).getPiece())
                && PuzzleBlockSource.getInstance().getBlocksByStatus(101).stream().noneMatch(PuzzleBlock::isCompleted), 30_000));
        // After the reset, 101 must hold exactly two blocks.
        assertEquals(2, PuzzleBlockSource.getInstance().getBlocksByStatus(101).size());
        // 102's layout still matches, so its first block keeps its cleared state.
        assertTrue("102 unchanged keeps its cleared block", PuzzleBlockSource.getInstance().getBlocksByStatus(102).get(0).isCompleted());
    }

    /** The All list's campaign rows, in the list's order; returns how many. */
    private static int campaignRows(MainActivity main, List<PuzzleItemBinding> rows) {
        // Cleared first, so the caller's list holds only this pass's rows.
        rows.clear();
        RecyclerView list = list(main);
        // A null list gives zero. Only children the RecyclerView has laid out are counted, which
        // is why the screen is made tall enough to show the rows.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(list.getChildAt(i)) instanceof PuzzleItemBinding) {
                rows.add(DataBindingUtil.getBinding(list.getChildAt(i)));
            }
        }
        return rows.size();
    }

    private static RecyclerView list(MainActivity main) {
        // Returns the first RecyclerView that MainListRouteTest.find locates under the list pager.
        return MainListRouteTest.find(main.findViewById(R.id.list_pager), RecyclerView.class);
    }

    private static Intent opened(MainActivity main) throws InterruptedException {
        // Polls for up to 30 s after the delay. Each loop takes the next started activity, so
        // starts other than PuzzleActivity are used up and dropped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the row's delay
        Intent[] next = new Intent[1];
        assertTrue("the puzzle screen opens once its picture came", TestHost.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(PuzzleActivity.class.getName()), 30_000));
        return next[0];
    }
}
