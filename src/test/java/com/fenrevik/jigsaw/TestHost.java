package com.fenrevik.jigsaw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrevik.service.SoundService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.GameServer;

/** What the tests share: the server stand-in, the host's part of starting the app, and waiting on the main looper. */
final class TestHost {
    private TestHost() {
    }

    /** The server stand-in, started once for the JVM. */
    static GameServer server() {
        // Another test run on this machine may hold the port until its test class ends: wait for it.
        for (long end = System.currentTimeMillis() + 600_000; ; ) {
            try {
                return GameServer.start();
            } catch (java.io.UncheckedIOException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                android.os.SystemClock.sleep(500);
            }
        }
    }

    /** The server stand-in's backend: while a test holds its lock, the stand-in answers no call. */
    static Object serverBackend() throws ReflectiveOperationException {
        java.lang.reflect.Field backend = GameServer.class.getDeclaredField("backend");
        backend.setAccessible(true);
        return backend.get(server());
    }

    /** Stops the server stand-in: each test class stops it when done, so that no server thread outlives the tests. */
    static void stopServer() {
        server().stop();
    }

    /**
     * The host's part of a start, as a device does it: the manifest's content providers, and the app's
     * sound service bound with its own binder (Robolectric hands a bound service none).
     */
    static Application startHost() throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        }
        Intent sound = new Intent(app, SoundService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(sound.getComponent(),
                Robolectric.setupService(SoundService.class).onBind(sound));
        return app;
    }

    /** Starts the launcher activity through the launcher intent, as the home screen does. */
    static Activity launchMain() throws Exception {
        Application app = startHost();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Class<? extends Activity> activityClass = Class.forName(
                app.getPackageManager().resolveActivity(launch, 0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(activityClass, launch).setup().get();
    }

    /** Runs the main looper until the condition holds (work on other threads, such as HTTP, goes on meanwhile). */
    static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMillis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the window (a decor view) into target/screens/NAME.png, to look at. */
    static void screenshot(View decor, String name) throws java.io.IOException {
        write(draw(decor), name);
    }

    /** The activity's window with its showing dialogs drawn over it, centred as the window manager places them. */
    static void screenshot(Activity activity, String name) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = draw(root);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        write(bitmap, name);
    }

    private static android.graphics.Bitmap draw(View view) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private static void write(android.graphics.Bitmap bitmap, String name) throws java.io.IOException {
        java.io.File file = new java.io.File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Taps the view as a user does: scrolled into sight, with frames drawn as a display draws them until a page sliding
     * in (a pager's scroll) comes to rest; it must be shown, enabled, laid out with a size and on the screen. The main
     * loop then runs what the tap posted.
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View root = view.getRootView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60 && !view.getGlobalVisibleRect(new android.graphics.Rect()); i++) {
            root.draw(new android.graphics.Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        if (!view.isShown() || !view.isEnabled() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new AssertionError("a user can't tap " + view);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's part of a result: the finished activity's own result handed to the caller that started it for one. */
    static void relayResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The row's play target a user sees: the piece of its picture shown for each block (one for a whole puzzle). */
    static View shownPiece(View anyPiece) {
        ViewGroup pieces = (ViewGroup) anyPiece.getParent();
        for (int i = 0; i < pieces.getChildCount(); i++) {
            if (pieces.getChildAt(i).isShown()) return pieces.getChildAt(i);
        }
        throw new AssertionError("no piece shown");
    }

    /** Every text shown in the activity's dialog fragments that are showing. */
    static List<String> dialogTexts(androidx.fragment.app.FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            android.app.Dialog dialog = f instanceof androidx.fragment.app.DialogFragment
                    ? ((androidx.fragment.app.DialogFragment) f).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                texts.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** Remote config's values as the service would hand them (it can't be reached here). */
    static void setRemote(java.util.Map<String, Object> values) throws Exception {
        idleUntil(() -> false, 1000);
        com.google.android.gms.tasks.Task<Void> set = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        if (!idleUntil(set::isComplete, 5000)) throw new AssertionError("remote values not set");
    }

    /** A device whose playable-tutorial decision was made before, off: the list's first-run pager runs instead. */
    static void tutorialOff(android.content.Context context) {
        app.imaging.PrefStore prefs = app.imaging.PrefStore.getPuzzlePrefs(context);
        prefs.putBoolean("playable_tutorial_enabled", false);
        prefs.putBoolean("is_running_playable_tutorial", false);
    }

    /** A device past its first run: no tutorial over the tabs, and its first-run pages seen before (none waits on a result). */
    static void pastFirstRun() throws Exception {
        android.content.Context context = startHost();
        tutorialOff(context);
        app.imaging.PrefStore.getPuzzlePrefs(context).putBoolean("is_shown_tutorial", true);
    }
}
