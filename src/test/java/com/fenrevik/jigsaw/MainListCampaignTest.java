package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.ImageCacheFiles;
import app.databinding2.PuzzleItemBinding;

import com.fenrevik.jigsaw.database.Puzzle;
import com.fenrevik.jigsaw.database.PuzzleBlock;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.CampaignPuzzleSource;
import com.fenrevik.jigsaw.database.source.PuzzleBlockSource;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.game.Game;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Campaign puzzles: synced from the server stand-in, listed, played and their clear posted back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MainListCampaignTest {
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void campaignRowOpensItsPuzzleAndItsClearReachesTheServer() throws Exception {
        ImageCacheFiles.getFilesDirFile().mkdirs();
        TestHost.tutorialOff(TestHost.startHost());
        TestHost.launchMain();
        assertTrue("first sync", TestHost.idleUntil(() -> PuzzleDataSource.getInstance().getPuzzle(1) != null
                && CampaignPuzzleSource.getInstance().getPuzzle(101) != null, 30_000));
        // a user who has cleared a puzzle: the list then shows the campaign rows
        Puzzle cleared = PuzzleDataSource.getInstance().getPuzzle(1);
        for (PuzzleBlock block : cleared.getChildren()) {
            block.complete();
            PuzzleBlockSource.getInstance().updateBlock(block);
        }
        cleared.complete();
        PuzzleDataSource.getInstance().updatePuzzle(cleared);
        TestHost.idleUntil(() -> PuzzleDataSource.getInstance().countPlayed() > 0, 5000);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName(TestHost.startHost(), MainActivity.class.getName())).setup();
        MainActivity main = controller.get();
        PuzzleItemBinding[] row = new PuzzleItemBinding[1];
        assertTrue("campaign row listed", TestHost.idleUntil(() -> (row[0] = campaignRow(main)) != null, 30_000));
        assertTrue(TestHost.texts(row[0].getRoot()).contains(main.getString(R.string.campaign_sumisumi_main)));
        row[0].rootLayout.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the row's delay
        Intent[] next = new Intent[1];
        assertTrue("the puzzle screen opens once its picture came", TestHost.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(PuzzleActivity.class.getName()), 30_000));
        Intent open = next[0];
        assertEquals(101, open.getIntExtra("campaign_puzzle_id", -1));

        PuzzleActivity play = Robolectric.buildActivity(PuzzleActivity.class, open).setup().get();
        Game game = play.getGame();
        assertEquals(101, game.getCampaignPuzzleId());
        // the pieces are cut under the campaign puzzle's own key, where the renderer reads them (a campaign block's puzzleId is 0)
        assertTrue("pieces cut", PlayScreen.runUntil(() -> ImageCacheFiles.getTileFile(game.getPuzzleId(), game.getBlockId()).exists()));
        PlayScreen.finished(play);
        assertTrue("cleared", PlayScreen.runUntil(() -> CampaignPuzzleSource.getInstance().getPuzzle(101).isCompleted()));
        controller.pause().resume(); // back on the main screen: its prize tab resumes and starts the campaign sync
        String progress = "main/data/" + User.sharedInstance().getUuid() + "/0/0/Android/1";
        assertTrue("posted", TestHost.idleUntil(() -> com.google.gson.JsonParser.parseString(PrizeLotteryResultTest.fetch(progress))
                .getAsJsonObject().getAsJsonArray("campaign_puzzles").get(0).getAsJsonObject().get("complete_count").getAsInt() == 1, 30_000));
    }

    private static PuzzleItemBinding campaignRow(MainActivity main) {
        RecyclerView list = MainListRouteTest.find(main.findViewById(R.id.list_pager), RecyclerView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(list.getChildAt(i)) instanceof PuzzleItemBinding) {
                return DataBindingUtil.getBinding(list.getChildAt(i));
            }
        }
        return null;
    }
}
