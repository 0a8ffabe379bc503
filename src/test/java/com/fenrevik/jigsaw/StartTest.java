/*
 * Launches the app through TestHost under Robolectric with native graphics on a 360 by 640 dp
 * screen, and checks that the manifest's Application class and launcher activity are the expected
 * ones. It waits for a filled puzzle list, then prints the visible view tree and draws the decor
 * view before making its assertions, so the output exists even when the list check fails.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.fenrevik.R;

/**
 * The start of the program: the manifest's Application and launcher activity under Robolectric, with
 * the game-server stand-in up. Prints the screen's view tree with its texts and writes
 * target/start/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void launcherShowsTheCatalogue() throws Exception {
        Activity activity = TestHost.launchMain();
        android.app.Application app = activity.getApplication();
        assertTrue(app instanceof FenreVikApplication);
        assertEquals(MainActivity.class, activity.getClass());

        View root = activity.getWindow().getDecorView();
        // Not asserted here, so the tree and image are written even after a 30-second timeout; the
        // assertion further down reports the failure.
        TestHost.idleUntil(() -> findFilledList(activity.findViewById(R.id.list_pager)) != null, 30_000);
        RecyclerView list = findFilledList(activity.findViewById(R.id.list_pager));
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher activity: " + activity.getClass().getName());
        print(root, 0);
        writeScreenshot(root, new File("target/start/main-screen.png"));
        assertTrue("the puzzle list is filled", list != null);
        assertTrue("the list shows the catalogue's puzzles", TestHost.texts(list).contains("Cat on the porch"));
    }

    /**
     * Depth-first search for the first shown RecyclerView whose adapter holds at least one item;
     * null when there is none.
     */
    private static RecyclerView findFilledList(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findFilledList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(View view, int depth) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that has no entry in the resources.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }

    private static void writeScreenshot(View root, File file) throws Exception {
        // Math.max(1, ...) keeps the size at least 1 by 1, because createBitmap throws on a zero
        // width or height before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs' result is ignored because the folder may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
