package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;

import com.fenrevik.R;
import com.fenrevik.series.SeriesActivity;
import com.google.android.material.tabs.TabLayout;

import app.imaging.PrefStore;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The series screen: the sister apps' prizes; a prize opens its app, or its store page when the app is missing. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class SettingsSeriesTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void theSisterAppsPrizesOpenTheirAppOrItsStorePage() throws Exception {
        MainActivity main = (MainActivity) TestHost.launchMain();
        PrefStore prefs = PrefStore.getPuzzlePrefs(main);
        prefs.putString("uuid_slide", "stale");
        prefs.putString("uuid_solitaire", "stale");
        // The prize tab's round arrow, described for what it opens.
        PrizeLotteryJobsTest.showTab(main, 1);
        TestHost.tap(PrizeLotteryJobsTest.find(main.getWindow().getDecorView(), android.widget.ImageButton.class).stream()
                .filter(b -> main.getString(R.string.apps_title).contentEquals(b.getContentDescription()) && b.isShown()).findFirst().get());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SeriesActivity.class.getName(), started.getComponent().getClassName());
        // Another serial task still runs while each tab fetches at its start and again once the account loaded.
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { busy.await(); } catch (InterruptedException e) { } });
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class, started).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));

        // One tab per sister app: not this game, and no solitaire unless it is switched on.
        TabLayout tabs = SettingsTabTest.first(series.getWindow().getDecorView(), TabLayout.class);
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertFalse(main.getString(R.string.F).contentEquals(tabs.getTabAt(i).getText()));
        }
        // The account's links to the sister apps are stored, all eight of them.
        assertTrue(TestHost.idleUntil(() -> prefs.getString("uuid_slide").isEmpty() && prefs.getString("uuid_solitaire").isEmpty(), 20_000));
        TestHost.idleUntil(() -> false, 1000); // both answers arrive meanwhile
        busy.countDown();

        // The first tab lists the prizes the sister app's server offers.
        String caption = main.getString(R.string.series_caption, main.getString(R.string.I));
        // Frames pass as on a device, so the views' fades run between the loads.
        assertTrue(TestHost.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            return button(series.getWindow().getDecorView(), caption) != null;
        }, 20_000));
        java.util.List<String> shown = TestHost.texts(series.getWindow().getDecorView());
        TestHost.screenshot(series, "series");
        assertTrue("the prize kinds in words: " + shown, shown.contains("Featured") && shown.contains("One winner"));
        assertFalse("no URL or kind key as text", shown.stream().anyMatch(t -> t.contains("http") || t.matches("featured|one_unit|flash")));
        TestHost.tap(button(series.getWindow().getDecorView(), caption));
        Intent store = shadowOf(series).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getString(R.string.m2), store.getDataString());

        // Installed, the app itself opens on the prize.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(main.getString(R.string.m2));
        ComponentName app = new ComponentName(main.getString(R.string.m2), main.getString(R.string.m2) + ".Main");
        shadowOf(main.getPackageManager()).installPackage(packageOf(app.getPackageName()));
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        TestHost.tap(button(series.getWindow().getDecorView(), caption));
        Intent opened = shadowOf(series).getNextStartedActivity();
        assertEquals("PRIZE", opened.getAction());
        assertEquals(app.getPackageName(), opened.getComponent().getPackageName());
        assertFalse(opened.getStringExtra("prizeId").isEmpty());

        // Each load replaced the rows: none is listed twice.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) PrizeLotteryJobsTest.find(
                series.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class).stream().filter(View::isShown).findFirst().get();
        java.util.Set<java.util.List<String>> rows = new java.util.HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            rows.add(TestHost.texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        assertTrue("no row listed twice: " + rows, rows.size() > 1 && rows.size() == list.getAdapter().getItemCount());

        // Left before its loads' queued tasks ran (a busy device), the page's tasks return quietly (the serial executor's
        // threads are AsyncTask's; the analytics library's own threads fail apart from the app under the host).
        java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread.getName().startsWith("AsyncTask")) thrown.add(e);
        });
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { held.await(); } catch (InterruptedException e) { } });
        org.robolectric.android.controller.ActivityController<SeriesActivity> again = Robolectric.buildActivity(SeriesActivity.class, started).setup();
        TestHost.idleUntil(() -> false, 3000); // the answers arrive and queue their rows
        TestHost.tap(PrizeLotteryJobsTest.find(again.get().getWindow().getDecorView(), android.widget.ImageButton.class).stream()
                .filter(b -> main.getString(R.string.i13_close).contentEquals(b.getContentDescription())).findFirst().get());
        assertTrue(again.get().isFinishing());
        again.pause().stop().destroy();
        held.countDown();
        java.util.concurrent.CountDownLatch drained = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        assertTrue(drained.await(10, java.util.concurrent.TimeUnit.SECONDS));
        Thread.sleep(200);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertTrue("no queued task fails: " + thrown, thrown.isEmpty());
    }

    /** The prize row's button with this caption. */
    private static View button(View view, String caption) {
        if (view instanceof android.widget.Button && caption.contentEquals(((android.widget.Button) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = button(((android.view.ViewGroup) view).getChildAt(i), caption);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static PackageInfo packageOf(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
