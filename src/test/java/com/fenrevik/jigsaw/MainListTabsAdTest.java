package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The puzzle list's ad rows: one after every list_ad_interval puzzles, showing the list's native ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class MainListTabsAdTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void adRowFollowsEverySixPuzzles() throws Exception {
        TestHost.server().publishPuzzle(6, 1, "Kittens in a box"); // six puzzles: one ad row, after the sixth
        TestHost.tutorialOff(TestHost.startHost());
        MainActivity main = (MainActivity) TestHost.launchMain();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(TestHost.idleUntil(() -> (list[0] = MainListRouteTest.find(main.findViewById(R.id.list_pager), RecyclerView.class)) != null
                && list[0].getAdapter().getItemCount() == 7, 30_000));
        assertEquals(6, main.getResources().getInteger(R.integer.list_ad_interval));
        for (int i = 0; i < 6; i++) assertEquals(1, list[0].getAdapter().getItemViewType(i));
        assertEquals(3, list[0].getAdapter().getItemViewType(6));
        list[0].scrollToPosition(6);
        TestHost.idleUntil(() -> false, 1000);
        View ad = list[0].findViewHolderForAdapterPosition(6).itemView;
        List<String> shown = TestHost.texts(ad);
        assertTrue(shown.toString(), shown.contains("Stand-in native ad"));
        assertEquals(View.GONE, ad.findViewById(R.id.ad_sponsored).getVisibility());
    }
}
