package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;

import app.databinding.AccountDetailBinding5;
import app.imaging.PrefStore;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fenrevik.jigsaw.SettingsAccountTest.click;
import static com.fenrevik.jigsaw.SettingsAccountTest.shown;
import static com.fenrevik.jigsaw.SettingsAccountTest.shows;

/** The wipe of this device's data from the account screen (a class of its own: the app goes on as a fresh install). */
@RunWith(RobolectricTestRunner.class)
public class SettingsWipeTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void resettingTheDataWipesThisDevice() throws Exception {
        Activity main = SettingsAccountTest.launchWithoutAccount();
        SettingsAccountTest.verifiedAccount(User.sharedInstance().getUuid(), "wipe" + System.nanoTime() + "@example.com");
        User.sharedInstance().addPoint(50);
        assertTrue(PuzzleDataSource.getInstance().countAll() > 0);
        SettingsDetailActivity screen = SettingsAccountTest.open(main, null);
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(screen) instanceof AccountDetailBinding5, 20_000));

        click(screen, screen.getString(R.string.i13_reset_data));
        click(screen, screen.getString(R.string.data_migration_cancel));
        assertTrue(User.sharedInstance().getPoint() >= 50);
        assertFalse(PrefStore.getPuzzlePrefs(main).getString("uuid_jigsaw").isEmpty());
        click(screen, screen.getString(R.string.i13_reset_data));
        click(screen, screen.getString(R.string.data_migration_ok));
        assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.data_migration_success)), 10_000));
        assertEquals(0, PuzzleDataSource.getInstance().countAll());
        assertEquals(0, User.sharedInstance().getPoint());
        assertEquals("", PrefStore.getPuzzlePrefs(main).getString("uuid_jigsaw"));
        click(screen, screen.getString(R.string.data_migration_success_ok));
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
    }

}
