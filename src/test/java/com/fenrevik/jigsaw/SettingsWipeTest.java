/*
 * Wipes this device's data from the account screen and checks the app restarts as on a first
 * start, in one test against the server run through TestHost. A verified account, points and
 * stored puzzles are set up first, and the account screen is reached through the real tab bar and
 * settings row. One reset is cancelled and a second confirmed, then the database, points and
 * stored uuid must be empty. The account screen's result is relayed to MainActivity, which must
 * finish and start a new MainActivity whose list fills from the server under a new uuid.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevik.R;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;

import app.databinding.AccountDetailBinding5;
import app.imaging.PrefStore;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.fenrevik.jigsaw.SettingsAccountTest.click;
import static com.fenrevik.jigsaw.SettingsAccountTest.shows;

/** The wipe of this device's data from the account screen (a class of its own: the app goes on as a fresh install). */
@RunWith(RobolectricTestRunner.class)
public class SettingsWipeTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void resettingTheDataWipesThisDeviceAndRestartsTheAppAsOnAFirstStart() throws Exception {
        android.app.Application app = TestHost.startHost();
        TestHost.tutorialOff(app); // a user past the tutorials
        PrefStore.getPuzzlePrefs(app).putBoolean("is_shown_tutorial", true);
        // Built from the launcher intent, as a first launch from the home screen would be.
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity main = launched.get();
        String uuid = User.sharedInstance().getUuid();
        // Waits until the server knows this uuid, since the account calls below need it.
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.get("account/exist/" + uuid).contains("\"error\":\"\""), 30_000));
        SettingsAccountTest.verifiedAccount(uuid, "wipe" + System.nanoTime() + "@example.com");
        User.sharedInstance().addPoint(50);
        // Puzzles must exist now so that the zero count after the wipe shows they were deleted.
        assertTrue(PuzzleDataSource.getInstance().countAll() > 0);

        // the Settings tab's account row opens the account screen; the list goes to the back
        View settingsTab = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(4);
        assertTrue(settingsTab.isShown() && settingsTab.getWidth() > 0);
        TestHost.tap(settingsTab);
        assertTrue(TestHost.idleUntil(() -> main.getCurrentTab() == 4, 5_000));
        SettingsTabTest.clickRow(main, main.getString(R.string.title_account));
        // The row starts for a result; the intent is kept because relayResult needs it later.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        launched.pause().stop();
        // Built from the recorded intent because Robolectric does not start it.
        SettingsDetailActivity screen = Robolectric.buildActivity(SettingsDetailActivity.class, opened).setup().get();
        // The account layout is in place once the screen's binding is AccountDetailBinding5.
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(screen) instanceof AccountDetailBinding5, 20_000));

        click(screen, screen.getString(R.string.i13_reset_data));
        click(screen, screen.getString(R.string.data_migration_cancel));
        // The cancelled reset must leave the 50 points and the stored uuid.
        assertTrue(User.sharedInstance().getPoint() >= 50);
        assertFalse(PrefStore.getPuzzlePrefs(main).getString("uuid_jigsaw").isEmpty());
        click(screen, screen.getString(R.string.i13_reset_data));
        click(screen, screen.getString(R.string.data_migration_ok));
        assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.data_migration_success)), 10_000));
        // After the confirmed reset, puzzles, points and the stored uuid are all emptied.
        assertEquals(0, PuzzleDataSource.getInstance().countAll());
        assertEquals(0, User.sharedInstance().getPoint());
        assertEquals("", PrefStore.getPuzzlePrefs(main).getString("uuid_jigsaw"));
        TestHost.screenshot(screen, "wipe-done");
        click(screen, screen.getString(R.string.data_migration_success_ok));
        assertTrue(screen.isFinishing());

        // Android hands the screen's result to the list, which restarts: the list fills from the server as on a first start
        TestHost.relayResult(main, opened, screen);
        // The relayed result makes the list finish; destroy completes its teardown before its
        // restart intent is read.
        assertTrue(main.isFinishing());
        launched.destroy();
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(again.findViewById(R.id.list_pager)).contains("Cat on the porch")
                && TestHost.texts(again.findViewById(R.id.list_pager)).contains("Two puppies"), 30_000));
        String fresh = User.sharedInstance().getUuid();
        // The restarted app registers under a new uuid, which the server must also know.
        assertNotEquals(uuid, fresh);
        assertTrue(SettingsAccountTest.get("account/exist/" + fresh).contains("\"error\":\"\""));
        TestHost.screenshot(again, "after-wipe");
    }

}
