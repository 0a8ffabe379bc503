/*
 * Tests the prize tab from the main screen against the test server, and holds view-search helpers
 * that the other prize tests call. The first test browses the prize tab and syncs 20 points to the
 * server. In the apply dialog it checks the +/− stepper, a refusal for 30 points and the message
 * for an over-long amount. It then checks that a 10-point application lowers the balance to 10 and
 * is recorded on the server, and that the prize appears on the lottery tab. The second test sets
 * the user-setup error flag and checks the screen each of the error card's two buttons starts. The
 * helpers find views by class or text, find rows in RecyclerViews and open dialogs, and fetch
 * server paths as text.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.MainTabActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import com.fenrevik.R;
import app.imaging.PrefStore;
import app.sync.SyncManager;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The prize and lottery jobs, run from the launcher against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PrizeLotteryJobsTest {

    /**
     * Runs once after the class's tests, so the server TestHost holds is shut down even on
     * failure.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void browsePrizesAndApplyTenPoints() throws Exception {
        MainTabActivity activity = (MainTabActivity) TestHost.launchMain();
        BaseApplication app = (BaseApplication) activity.getApplication();
        View root = activity.getWindow().getDecorView();
        // Waits for the first list title so the main screen has loaded before tabs are switched;
        // the result is not asserted.
        TestHost.idleUntil(() -> TestHost.texts(root).contains("Cat on the porch"), 30_000);
        showTab(activity, 1);
        assertTrue("the prize tab shows the stand-in's prizes",
                TestHost.idleUntil(() -> TestHost.texts(root).contains("Picnic basket"), 20_000));
        List<String> shown = TestHost.texts(root);
        assertTrue(shown.containsAll(Arrays.asList("Featured", "One unit", "Flash", "Puzzle frame", "Flash: tea set")));
        // Each countdown is two pairs of digits, e.g. "05:30 left".
        assertTrue("countdowns", shown.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d left")));
        TestHost.screenshot(activity, "prize-tab");

        // The user holds 20 points; the app's progress sync hands them to the server before any apply.
        String uuid = app.getUserAccount().getUuid();
        app.getUserAccount().setPoint(20);
        PrefStore.getPuzzlePrefs(activity).putBoolean("sync_state", true);
        // syncIfNeeded is called again and again until it returns false, after the account was
        // given 20 points and the sync flag was set.
        assertTrue(TestHost.idleUntil(() -> !SyncManager.syncIfNeeded(), 20_000));

        tab(root, "Featured"); // applied from the Featured page
        // Button 0 of the Picnic basket row opens the apply dialog.
        TestHost.tap(buttons(rowOnScreen(root, "Picnic basket")).get(0));
        assertTrue("the apply dialog opens", TestHost.idleUntil(() -> dialog(activity) != null, 15_000));
        View form = dialog(activity).getWindow().getDecorView();
        // The first EditText in the dialog holds the amount to apply.
        EditText points = (EditText) find(form, EditText.class).get(0);
        TestHost.tap(TutorialTest.withText(form, "+"));
        TestHost.tap(TutorialTest.withText(form, "+"));
        TestHost.tap(TutorialTest.withText(form, "−"));
        // From 1, two + and one − give 1 + 2 − 1 = 2.
        assertEquals("+ raises the points from 1, − lowers them", "2", points.getText().toString());
        TestHost.screenshot(activity, "prize-apply-dialog");
        points.setText("30");
        // Button 2 of the form sends the amount; the same index is used for every amount below.
        TestHost.tap(buttons(form).get(2));
        String refused = activity.getString(R.string.B2);
        assertTrue("more than the user has is refused with its message", TestHost.idleUntil(() -> ShadowDialog.getShownDialogs()
                .stream().anyMatch(d -> d.isShowing() && TestHost.texts(d.getWindow().getDecorView()).contains(refused)), 15_000));
        // After the refusal the server still records 0 points applied to P001; .*? stops at P001's
        // own applied_point.
        assertTrue(get("prizes/prize/" + uuid).matches("(?s).*\"code\":\"P001\".*?\"applied_point\":0,.*"));

        // A long amount is held to digits that parse, and meets the code's own cap.
        points.setText("999999999999");
        TestHost.tap(buttons(form).get(2));
        // The expected message is R.string.E2 formatted with 300.
        String capped = activity.getString(R.string.E2, 300);
        assertTrue(TestHost.idleUntil(() -> ShadowDialog.getShownDialogs()
                .stream().anyMatch(d -> d.isShowing() && TestHost.texts(d.getWindow().getDecorView()).contains(capped)), 15_000));

        points.setText("10");
        TestHost.tap(buttons(form).get(2));
        // A condition that is never true makes idleUntil just run the clock for 300 ms, so the
        // confirmation dialog is up before it is fetched as the latest dialog.
        TestHost.idleUntil(() -> false, 300);
        TestHost.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // 20 − 10 = 10 points left.
        assertTrue("the user's points drop by 10", TestHost.idleUntil(() -> app.getUserAccount().getPoint() == 10, 10_000));
        assertTrue("the server records the application",
                get("prizes/prize/" + uuid).matches("(?s).*\"code\":\"P001\".*?\"applied_point\":10,.*"));
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(root).contains("You applied 10 pt"), 10_000));
        // Drawing lays out the tab views so that their selected state and texts can be read.
        settle(root);
        assertTrue("the prize pager stays on Featured", find(root, com.google.android.material.tabs.TabLayout.TabView.class).stream()
                .anyMatch(t -> t.isSelected() && TestHost.texts(t).contains("Featured")));
        assertTrue("the prize tab shows the new points", TestHost.texts(root).contains("Your points: 10 pt"));
        showTab(activity, 2);
        assertTrue(TestHost.idleUntil(() -> rowOnScreen(root, "Picnic basket") != null, 20_000));
        TestHost.screenshot(rowOnScreen(root, "Picnic basket"), "lottery-waiting");
    }

    @Test
    public void userSetupErrorCardMailsSupportOrOpensTheTransfer() throws Exception {
        MainTabActivity activity = (MainTabActivity) TestHost.launchMain();
        View root = activity.getWindow().getDecorView();
        showTab(activity, 1);
        assertTrue(TestHost.idleUntil(() -> rowOnScreen(root, "Picnic basket") != null, 30_000));
        // The device lost its user row: the app flags it (User.sharedInstance) and an apply shows the card.
        PrefStore.getPuzzlePrefs(activity).putBoolean("error_user_init", true);
        for (String button : new String[] {"Write to support", "Transfer from an account"}) {
            TestHost.tap(buttons(rowOnScreen(root, "Picnic basket")).get(0));
            // the apply dialog, shown after the card and over it, closed first
            TestHost.tap(find(dialog(activity).getWindow().getDecorView(), android.widget.ImageButton.class).get(0));
            // The error card is the DialogFragment under this tag; the button's text is searched
            // for in its window.
            View card = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("user_init_error_dialog")).getDialog().getWindow().getDecorView();
            TestHost.screenshot(card, "user-init-error");
            TestHost.tap(TutorialTest.withText(card, button));
        }
        // the latest started first: the transfer (the login screen), then the mail to support
        PrizeLotteryResultTest.next(com.fenrevik.main.settings.detail.SettingsDetailActivity.class);
        assertEquals(activity.getString(R.string.support_email), PrizeLotteryResultTest.next(android.content.Intent.ACTION_SEND).getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)[0]);
        PrefStore.getPuzzlePrefs(activity).putBoolean("error_user_init", false);
    }

    /** Taps the tab (of any tab strip under root) that reads the name. */
    static void tab(View root, String name) {
        // Every tab that reads the name is tapped, in every strip found, not only the first.
        for (View tab : find(root, com.google.android.material.tabs.TabLayout.TabView.class)) {
            if (TestHost.texts(tab).contains(name)) TestHost.tap(tab);
        }
        settle(root);
    }

    /** Shows the main screen's tab as its tab strip does, and lets the page slide in. */
    static void showTab(MainTabActivity activity, int position) {
        activity.selectTab(position);
        settle(activity.getWindow().getDecorView());
    }

    /** Runs the clock on for a second and draws the screen as the display would, so that a page slides fully into sight. */
    static void settle(View root) {
        // The bitmap is at least 1×1 because createBitmap throws for a zero width or height, which
        // a root that is not laid out yet would give.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        // Two rounds of 600 ms of clock, each followed by a draw, give 1.2 s in all.
        for (int frame = 0; frame < 2; frame++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            root.draw(canvas);
        }
    }

    static List<View> buttons(View view) {
        // Only the app's CustomButton views count, in depth-first order, so indices such as get(0)
        // and get(2) follow the layout.
        return find(view, com.fenrevik.view.CustomButton.class);
    }

    /**
     * Depth-first with the parent before its children, including the view itself when it matches;
     * hidden views are included too.
     */
    static List<View> find(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /**
     * Dialog fragments nested one level inside each top fragment are checked before the top
     * fragment itself; deeper nesting is not searched, and null means no fragment has a live
     * dialog.
     */
    static Dialog dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof DialogFragment && ((DialogFragment) c).getDialog() != null) return ((DialogFragment) c).getDialog();
            }
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog();
        }
        return null;
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    static View rowWith(View view, String text) {
        // A match must be a direct child of a RecyclerView, be shown, and contain the text
        // anywhere below it; the first match in depth-first order wins.
        if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()
                && TestHost.texts(view).contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row on the screen (not on a page slid aside) that shows the text. */
    static View rowOnScreen(View view, String text) {
        // A row with no visible rectangle, such as one on a page slid off the screen, ends the
        // search down this branch; otherwise rowWith checks it.
        if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
            return view.getGlobalVisibleRect(new android.graphics.Rect()) ? rowWith(view, text) : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOnScreen(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL(TestHost.server().baseUrl() + path).openStream()) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // would throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
