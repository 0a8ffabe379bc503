/*
 * Robolectric tests that feed FenreVikMessagingService a Firebase data message, read the
 * notification it posts from the shadow NotificationManager, and use the Intent saved in its
 * PendingIntent as the user's tap. That intent reaches MainActivity in two ways: as newIntent on
 * an activity that is already running, and as the start intent of a new one. After 500 ms of
 * main-looper time, the tests check the outcome. For a known puzzle, MainActivity must have
 * started PuzzleActivity with that id. For an unknown id, it must show the download-failure dialog
 * and start nothing. Each test first waits until puzzle 2 is in PuzzleDataSource, so the catalogue
 * is loaded before the push arrives.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.imaging.PrefStore;

import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.fcm.FenreVikMessagingService;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** A push naming a puzzle, tapped: the list screen opens that puzzle's screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzlePlayPushTest {
    /**
     * Runs once after both tests, stopping the shared TestHost server.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void tappedPushOpensItsPuzzle() throws Exception {
        // The host is started and the tutorial is turned off before MainActivity is built, so the
        // list opens straight onto its content.
        Application app = TestHost.startHost();
        TestHost.tutorialOff(app);
        PrefStore.getPuzzlePrefs(app).putBoolean("is_shown_tutorial", true); // a user past the first-run tutorial
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName(app, MainActivity.class.getName())).setup();
        // Waits up to 30 s for the catalogue. A push handled before puzzle 2 is known could not be
        // checked against it.
        assertTrue(TestHost.idleUntil(() -> PuzzleDataSource.getInstance().getPuzzle(2) != null, 30_000));

        // The data carries the display text and the puzzle id, with the id as a string as the data
        // map requires.
        Robolectric.setupService(FenreVikMessagingService.class).onMessageReceived(new RemoteMessage.Builder("s@fcm.googleapis.com")
                .addData("message", "A new harbour puzzle").addData("puzzle_id", "2").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one push has been sent in this test, so the first posted notification is its own.
        // The saved intent is exactly what a tap would deliver.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // A separate copy is made, so the cold-start check does not share the Intent object that
        // is handed to the running activity.
        Intent cold = new Intent(tap);

        main.newIntent(tap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a push's link is handled after 500 ms
        // PlayScreen.started returns the activity MainActivity started. Its puzzle_id extra must
        // be 2, and -1 would mean the extra is missing.
        Intent open = PlayScreen.started(main.get());
        assertEquals(2, open.getIntExtra("puzzle_id", -1));
        // The game is also built from that intent, to show that the extra actually loads puzzle 2
        // and is not merely present.
        assertEquals(2, Robolectric.buildActivity(PuzzleActivity.class, open).setup().get().getGame().getPuzzleId());

        // Cold start: a new MainActivity is created with the tapped intent as its launch intent.
        MainActivity started = Robolectric.buildActivity(MainActivity.class, cold).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, PlayScreen.started(started).getIntExtra("puzzle_id", -1));
    }

    /** A push naming a puzzle this device doesn't have (977), tapped with the list running and from a cold start: the download failure shows. */
    @Test
    public void tappedPushOfAnUnknownPuzzleShowsTheDownloadFailure() throws Exception {
        Application app = TestHost.startHost();
        TestHost.tutorialOff(app);
        PrefStore.getPuzzlePrefs(app).putBoolean("is_shown_tutorial", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName(app, MainActivity.class.getName())).setup();
        assertTrue(TestHost.idleUntil(() -> PuzzleDataSource.getInstance().getPuzzle(2) != null, 30_000));
        // Precondition: the data source must not know puzzle 977, or the failure path would not be
        // reached.
        assertNull(PuzzleDataSource.getInstance().getPuzzle(977));

        main.newIntent(tap(app, "977"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String failure = app.getString(com.fenrevik.R.string.message_failure_download);
        // The failure text is looked for among the texts of the dialogs on the list screen, for up
        // to 10 s. No activity may have been started.
        assertTrue(TestHost.idleUntil(() -> TestHost.dialogTexts(main.get()).contains(failure), 10_000));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        TestHost.screenshot(main.get(), "push-unknown-puzzle");
        View ok = null;
        // Finds the positive-labelled button in the first dialog that is still showing.
        // SettingsAccountTest.find matches shown views by exact text or content description.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ok == null) ok = SettingsAccountTest.find(dialog.getWindow().getDecorView(), app.getString(com.fenrevik.R.string.dialog_positive));
        }
        TestHost.tap(ok);
        // Closing the dialog with its positive button must remove the failure text within 5 s.
        assertTrue(TestHost.idleUntil(() -> !TestHost.dialogTexts(main.get()).contains(failure), 5_000));

        // A different id is used for the cold start because tap() picks the notification by puzzle
        // id, and the 977 notification is still posted.
        MainActivity started = Robolectric.buildActivity(MainActivity.class, tap(app, "978")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(TestHost.idleUntil(() -> TestHost.dialogTexts(started).contains(failure), 10_000));
        assertNull(shadowOf(started).getNextStartedActivity());
    }

    /** The notification a push naming this puzzle posts, as the user taps it. */
    private static Intent tap(Application app, String puzzleId) {
        // Posts a push for the id, then scans every posted notification, not just the first,
        // because one test can post several.
        Robolectric.setupService(FenreVikMessagingService.class).onMessageReceived(new RemoteMessage.Builder("s@fcm.googleapis.com")
                .addData("message", "A new puzzle").addData("puzzle_id", puzzleId).build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Keeps the saved intent whose bundle extra under the key named in the filter holds this
        // puzzle_id. orElseThrow fails the test if no notification matches.
        return shadowOf(manager).getAllNotifications().stream().map(n -> shadowOf(n.contentIntent).getSavedIntent())
                .filter(i -> i.hasExtra("braze_intent_key_bundle") && puzzleId.equals(i.getBundleExtra("braze_intent_key_bundle").getString("puzzle_id"))).findFirst().orElseThrow();
    }
}
