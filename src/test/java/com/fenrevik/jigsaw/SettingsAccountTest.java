/*
 * Robolectric tests of the account forms in SettingsDetailActivity, run against the HTTP server
 * reached through TestHost.server(). Server state is set up and checked directly with http and
 * get, while the forms are filled through their data bindings and pressed by visible text.
 * launchWithoutAccount launches the list and clears any account held for this device. open then
 * starts the account screen through startWithUri and builds it from the intent that was started.
 * shown and binding identify which form is up by the binding class of the last visible fragment
 * that is not a dialog. click, shows and find search the latest showing dialog first, then the
 * activity. otherDevicesAccount and migrate are shared by several link tests. One seeds a second
 * device's data and a verified account; the other confirms the migration and checks the restored
 * completion counts.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;

import app.databinding.AccountDetailBinding5;
import app.databinding.AccountDetailBinding6;
import app.databinding.FormBinding;
import app.databinding.LoginBinding;
import app.databinding.AccountDetailBinding4;
import app.databinding.AccountSettingsBinding;
import app.databinding.TextInputFormBinding;
import app.imaging.PrefStore;

import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs of the settings screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountTest {

    /**
     * Runs once after all tests, stopping the shared TestHost server.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void registeringLeavesTheAccountPendingVerification() throws Exception {
        SettingsDetailActivity screen = openAccountScreen();
        String uuid = FenreVikApplication.getInstance().getUserAccount().getUuid();
        // nanoTime makes each e-mail unique per call, so a registration never hits an address
        // already held by the server.
        String email = "reg" + System.nanoTime() + "@example.com";

        // An empty form is refused before anything is sent.
        click(screen, screen.getString(R.string.i13_account_sign_up));
        // The form is reached through the binding of the fragment now shown, which the sign-up
        // click has just put up.
        FormBinding form = DataBindingUtil.getBinding(shown(screen).getView());
        TestHost.tap(form.submitButton);
        // The condition never holds, so this only runs the main looper for 300 ms, giving the
        // refusal dialog time to appear.
        TestHost.idleUntil(() -> false, 300);
        assertTrue(shows(screen.getString(R.string.error_form_invalid)));
        // The server still holds an empty e-mail for this device, so the empty form really sent
        // nothing.
        assertTrue(http("GET", "account/exist/" + uuid, null).contains("\"email\":\"\""));

        form.emailInput.setText(email);
        // phoneInput and nameInput receive the same value. With that, the form is accepted, as the
        // switch to AccountDetailBinding6 shows.
        form.phoneInput.setText("secret123");
        form.nameInput.setText("secret123");
        TestHost.tap(form.submitButton);
        // The screen swaps to AccountDetailBinding6 once the registration has gone through. The
        // test allows up to 20 s.
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(screen) instanceof AccountDetailBinding6, 20_000));
        assertTrue(http("GET", "account/exist/" + uuid, null).contains("\"email\":\"" + email + "\""));
        // The pending screen lists the e-mail that was registered.
        assertTrue(TestHost.texts(shown(screen).getView()).contains(email));
    }

    @Test
    public void theVerifyLinkConfirmsTheAccountAndAWrongCurrentPasswordIsRefused() throws Exception {
        Activity main = launchWithoutAccount();
        String uuid = FenreVikApplication.getInstance().getUserAccount().getUuid();
        String email = "pw" + System.nanoTime() + "@example.com";
        // The account is registered straight on the server, so the UI is only needed for the
        // verification link.
        http("POST", "account/registration/" + uuid, "{\"email\":\"" + email + "\",\"password\":\"secret123\"}");
        // The regex keeps only the verify_code value. For a one-line body containing
        // "verify_code":"ab12" it yields ab12. Without DOTALL, it relies on the response being a
        // single line.
        String code = get("account/exist/" + uuid).replaceAll(".*\"verify_code\":\"([^\"]*)\".*", "$1");

        // The link of the confirmation mail, as the intent router hands it on.
        SettingsDetailActivity screen = open(main, Uri.parse(TestHost.server().baseUrl() + "account/verify?code=" + code));
        // AccountDetailBinding5 is the form the screen shows once the link has confirmed the
        // account.
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(screen) instanceof AccountDetailBinding5, 20_000));
        assertTrue(shows(screen.getString(R.string.verifyCompletedMessage)));
        // Confirming clears the server's stored code to an empty string.
        assertTrue(get("account/exist/" + uuid).contains("\"verify_code\":\"\""));

        AccountDetailBinding5 done = DataBindingUtil.getBinding(shown(screen).getView());
        done.passwordCurrentPasswordInput.setText("wrong999");
        done.passwordInput.setText("newpass123");
        done.confirmPasswordInput.setText("newpass123");
        click(screen, screen.getString(R.string.account_change_password));
        // A wrong current password brings up the incorrect-password dialog. The same text is also
        // set as the error on the current-password field.
        assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.incorrect_password)), 20_000));
        assertEquals(screen.getString(R.string.incorrect_password), String.valueOf(done.passwordCurrentPasswordLayout.getError()));
        // The old password still holds: changing it with the right one is taken.
        assertEquals(email, http("POST", "account/changepw/" + uuid,
                "{\"email\":\"" + email + "\",\"password\":\"secret123\",\"new_password\":\"other1234\"}"));
    }

    @Test
    public void linkingAnotherDevicesAccountFromSettingsRestoresItsData() throws Exception {
        String other = "other-" + System.nanoTime();
        // The account belongs to another uuid, with 777 points and two cleared puzzles.
        String email = otherDevicesAccount(other, 777);

        SettingsDetailActivity screen = openAccountScreen();
        LoginBinding link = link(screen, email);
        // The save button being shown means the link form here also offers sign-up.
        assertTrue(link.saveButton.isShown()); // the sign-up form is offered here
        migrate(screen);
        // After the migration, the device takes on the other uuid and its points.
        assertEquals(other, User.sharedInstance().getUuid());
        assertEquals(777, User.sharedInstance().getPoint());
        // OK on the success message closes the account screen.
        click(screen, screen.getString(R.string.ok));
        assertTrue(TestHost.idleUntil(screen::isFinishing, 10_000));
    }

    @Test
    public void aLinkWhoseLastCallFailsStillEndsOnTheAccount() throws Exception {
        String other = "cut-" + System.nanoTime();
        String email = otherDevicesAccount(other, 555);
        SettingsDetailActivity screen = openAccountScreen();
        LoginBinding link = link(screen, email);
        // Waits until the migration prompt is up, before any server call is held back.
        assertTrue(TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20_000));
        // The data moves while the server answers; the call that confirms the account's e-mail times out.
        java.util.concurrent.CountDownLatch hold = new java.util.concurrent.CountDownLatch(1);
        // The queued task blocks on the latch, so any AsyncTask work queued after it on the serial
        // executor waits until countDown. InterruptedException is rethrown unchecked.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try { hold.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
        });
        // Holding the backend object's monitor here means any server code that synchronizes on it
        // waits until this block ends. The confirm tap happens while the monitor is held, and the
        // test waits for the delete button to be disabled.
        synchronized (TestHost.serverBackend()) {
            TestHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(TestHost.idleUntil(() -> !link.deleteButton.isEnabled(), 5_000));
        }
        // Outside the lock, the form must re-enable its delete button, which shows it stopped
        // waiting on the held call.
        assertTrue(TestHost.idleUntil(link.deleteButton::isEnabled, 20_000));
        // The latch is released while the monitor is held again. The migration must still end in
        // the success message.
        synchronized (TestHost.serverBackend()) {
            hold.countDown();
            assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.migration_success)), 30_000));
        }
        // The stored uuid has switched to the other device's account even though one call failed.
        assertEquals(other, PrefStore.getPuzzlePrefs(screen).getString("uuid"));
        assertEquals(555, User.sharedInstance().getPoint());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h2400dp") // every row of the list
    public void transferMyDataOnTheFirstRunRefusesAWrongPasswordAndRestoresTheAccount() throws Exception {
        String other = "first-" + System.nanoTime();
        String email = otherDevicesAccount(other, 432);
        // A fresh launch shows the first run's welcome page over the list.
        Activity main = TestHost.launchMain();
        // The first run's welcome page, over the list.
        assertTrue(TutorialTest.until(() -> TutorialTest.page((MainActivity) main, TutorialTest.MAIN)
                instanceof com.fenrevik.jigsaw.playabletutorial.Welcome1TutorialFragment));
        // The welcome page's migrate text is expected to start the account screen.
        // PrizeLotteryResultTest.next picks up that request.
        TestHost.tap(TutorialTest.withText(main.getWindow().getDecorView(), main.getString(R.string.tutorial_welcome_migrate)));
        Intent request = PrizeLotteryResultTest.next(SettingsDetailActivity.class);
        SettingsDetailActivity screen = Robolectric.buildActivity(SettingsDetailActivity.class, request).setup().get();
        assertTrue(TestHost.idleUntil(() -> binding(screen) instanceof LoginBinding, 20_000));
        LoginBinding login = DataBindingUtil.getBinding(shown(screen).getView());
        // The save button is hidden here, so this login form has no sign-up.
        assertFalse(login.saveButton.isShown()); // no sign-up here

        login.emailInput.setText(email);
        login.passwordInput.setText("wrong999");
        click(screen, screen.getString(R.string.account_submit));
        // A wrong password shows the incorrect-password dialog and sets the invalid-password error
        // on the password label.
        assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.error_incorrect_password)), 20_000));
        assertEquals(screen.getString(R.string.error_password_invalid), String.valueOf(login.passwordLabel.getError()));
        click(screen, screen.getString(R.string.dialog_positive));
        // After the refusal, the account on the server still holds its e-mail unchanged.
        assertTrue(get("account/exist/" + other).contains("\"email\":\"" + email + "\""));

        // A retry in the same form with the correct password goes on to the migration prompt.
        login.passwordInput.setText("secret123");
        click(screen, screen.getString(R.string.account_submit));
        migrate(screen);
        assertEquals(other, User.sharedInstance().getUuid());
        assertEquals(432, User.sharedInstance().getPoint());
        click(screen, screen.getString(R.string.ok));
        assertTrue(TestHost.idleUntil(screen::isFinishing, 10_000));
        // Back on the list, which starts over on the restored data.
        TestHost.relayResult(main, request, screen);
        assertTrue(main.isFinishing());
        Activity again = Robolectric.buildActivity(MainActivity.class, PrizeLotteryResultTest.next(MainActivity.class)).setup().get();
        // the whole catalogue, the account's cleared puzzles shown cleared (their subtitle line), the others not
        View list = MainListRouteTest.find(again.findViewById(R.id.list_pager), androidx.recyclerview.widget.RecyclerView.class);
        // Waits up to 30 s until the rebuilt list shows titles, since the catalogue may still be
        // loading.
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(list).containsAll(java.util.List.of("Cat on the porch", "Fruit basket", "Two puppies")), 30_000));
        TestHost.screenshot(again, "list-after-transfer");
        for (String title : new String[] {"Cat on the porch", "Harbour at dawn", "Fruit basket", "Mountain lake", "Two puppies"}) {
            // Each cleared title appears twice, once as its title and once in its subtitle line.
            // The others appear once.
            boolean cleared = title.equals("Harbour at dawn") || title.equals("Mountain lake");
            assertEquals(title, cleared ? 2 : 1, java.util.Collections.frequency(TestHost.texts(list), title));
        }
    }

    /** Opens the link form from the account screen and sends the account's e-mail with its password. */
    static LoginBinding link(SettingsDetailActivity screen, String email) throws Exception {
        // The link form counts as open only once a LoginBinding fragment is shown, with up to 5 s
        // allowed.
        click(screen, screen.getString(R.string.i13_account_link));
        assertTrue(TestHost.idleUntil(() -> binding(screen) instanceof LoginBinding, 5_000));
        LoginBinding link = DataBindingUtil.getBinding(shown(screen).getView());
        link.emailInput.setText(email);
        // The same password that otherDevicesAccount registers, so the link succeeds.
        link.passwordInput.setText("secret123");
        click(screen, screen.getString(R.string.account_submit));
        return link;
    }

    /** An account made on the stand-in by another device, with its own points and two cleared puzzles. */
    static String otherDevicesAccount(String other, int points) throws IOException {
        // Syncs a profile for the other uuid, with complete counts of 3 for puzzle 2 and 1 for
        // puzzle 4. It then registers and verifies an e-mail for it.
        String email = "mig" + System.nanoTime() + "@example.com";
        http("POST", "sync/synchronize", "{\"userinfo\":{\"device_uuid\":\"" + other + "\",\"point\":" + points + ",\"hint\":5,\"lastlogin\":\"2026-01-02 10:00:00\"},"
                + "\"puzzles\":[{\"puzzle_id\":2,\"complete_count\":3,\"start_datetime\":\"2026-01-01 10:00:00\"},"
                + "{\"puzzle_id\":4,\"complete_count\":1,\"start_datetime\":\"2026-01-02 10:00:00\"}]}");
        verifiedAccount(other, email);
        return email;
    }

    /** Confirms the offered migration and waits for it: the device then goes on as the account's. */
    static void migrate(SettingsDetailActivity screen) throws Exception {
        // Waits for the confirmation AlertDialog and presses its positive button.
        assertTrue(TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20_000));
        TestHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.migration_success)), 30_000));
        // The restored counts are the ones otherDevicesAccount synced, 3 for puzzle 2 and 1 for
        // puzzle 4.
        assertEquals(3, PuzzleDataSource.getInstance().getPuzzle(2).getCompleteCount());
        assertEquals(1, PuzzleDataSource.getInstance().getPuzzle(4).getCompleteCount());
        assertEquals(0, PuzzleDataSource.getInstance().getPuzzle(5).getCompleteCount()); // the puzzles never played stay
    }

    @Test
    public void theNoAccountScreenListsWhichSisterAppsAreLinked() throws Exception {
        Activity main = launchWithoutAccount();
        // The device's own uuid is used, so the account verified next belongs to this device.
        String uuid = User.sharedInstance().getUuid();
        String email = "apps" + System.nanoTime() + "@example.com";
        verifiedAccount(uuid, email);
        // The account screen stores the app links the stand-in knows (this game's).
        SettingsDetailActivity done = open(main, null);
        // Opening the screen once with a verified account lets it store the app links the server
        // reports.
        assertTrue(TestHost.idleUntil(() -> binding(done) instanceof AccountDetailBinding5, 20_000));
        // Another device removes the account: this one has none again, and lists the links last stored.
        http("POST", "account/unregister/" + uuid, "{\"email\":\"" + email + "\"}");
        SettingsDetailActivity none = open(main, null);
        // Reopened without an account, the screen shows AccountDetailBinding4, whose app list
        // comes from the links it stored earlier.
        assertTrue(TestHost.idleUntil(() -> binding(none) instanceof AccountDetailBinding4, 20_000));
        AccountSettingsBinding apps = apps(none);
        assertEquals(none.getString(R.string.linkedText), apps.textThree.getText().toString()); // Jigsaw Puzzle
        // Every other row reads as unlinked.
        for (TextView other : new TextView[]{apps.textOne, apps.textTwo, apps.textFour, apps.textFive, apps.textSix, apps.textSeven, apps.textEight}) {
            assertEquals(none.getString(R.string.unlinkedText), other.getText().toString());
        }
        // A sister app's row opens its store page.
        TestHost.tap(apps.sixthButton);
        // The row's button starts an ACTION_VIEW intent to the market URI built from the
        // storeNumplName string.
        assertEquals("market://details?id=" + none.getString(R.string.storeNumplName),
                PrizeLotteryResultTest.next(Intent.ACTION_VIEW).getDataString());
    }

    /** The apps list the no-account screen holds. */
    static AccountSettingsBinding apps(SettingsDetailActivity screen) {
        // The list lives in the fragment hosted by the container with id G. The assertion requires
        // it to be on screen.
        Fragment list = ((androidx.fragment.app.FragmentContainerView) screen.findViewById(R.id.G)).getFragment();
        assertTrue(list.getView().isShown());
        return DataBindingUtil.getBinding(list.getView());
    }

    @Test
    public void theFormsResetThePasswordChangeTheEmailAndDeleteTheAccount() throws Exception {
        Activity main = launchWithoutAccount();
        String uuid = User.sharedInstance().getUuid();
        String email = "acc" + System.nanoTime() + "@example.com";
        String moved = "moved" + System.nanoTime() + "@example.com";
        // A verified account for this device, so the screen opens on its account forms.
        verifiedAccount(uuid, email);
        SettingsDetailActivity screen = open(main, null);

        // Forgot password: the security form; a confirmation that doesn't match is refused.
        click(screen, screen.getString(R.string.account_security));
        TextInputFormBinding reset = DataBindingUtil.getBinding(shown(screen).getView());
        // The binding's field names follow its base, not the layout: email, password, then confirmation.
        reset.passwordInput.setText(email);
        reset.confirmInput.setText("reset1234");
        reset.nameInput.setText("other1234");
        click(screen, screen.getString(R.string.account_submit));
        // A confirmation that differs from the new password is refused with the fix-errors
        // message, before anything is sent.
        assertTrue(shows(screen.getString(R.string.fix_errors_message)));
        reset.nameInput.setText("reset1234");
        // System.out is redirected for the submit, so the reset mail's text is captured. The
        // finally block restores the console even if the wait fails.
        java.io.PrintStream console = System.out;
        java.io.ByteArrayOutputStream mail = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(mail, true));
        try {
            click(screen, screen.getString(R.string.account_submit));
            assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.login_success)), 20_000));
        } finally {
            System.setOut(console);
        }
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(screen) instanceof AccountDetailBinding5, 5_000));
        // The mailed link sets the new password.
        String code = mail.toString().replaceAll("(?s).*account/password\\?apps=android&code=([0-9a-f]+).*", "$1");
        // The mailed link is opened the way the intent router passes it on.
        SettingsDetailActivity linked = open(main, Uri.parse(TestHost.server().baseUrl() + "account/password?code=" + code));
        assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.passwordResetMessage)), 20_000));
        // The server accepts the reset password as current, which proves the link set it.
        assertEquals(email, http("POST", "account/changepw/" + uuid, "{\"email\":\"" + email + "\",\"password\":\"reset1234\",\"new_password\":\"reset1234\"}"));

        // Change the email: the server moves the account, which waits for verification again.
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(linked) instanceof AccountDetailBinding5, 20_000));
        AccountDetailBinding5 done = DataBindingUtil.getBinding(shown(linked).getView());
        // The new e-mail is entered with the current password for the change-email form.
        done.newEmailInput.setText(moved);
        done.emailCurrentPasswordInput.setText("reset1234");
        click(linked, screen.getString(R.string.account_change_email));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(linked) instanceof AccountDetailBinding6, 20_000));
        assertTrue(get("account/exist/" + uuid).contains("\"email\":\"" + moved + "\""));
        // The device records locally that a verification is in progress.
        assertTrue(PrefStore.getPuzzlePrefs(main).getBoolean("account_verification_processing", false));

        // Delete, once verified.
        get("account/verify?code=" + get("account/exist/" + uuid).replaceAll(".*\"verify_code\":\"([^\"]*)\".*", "$1"));
        SettingsDetailActivity again = open(main, null);
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(again) instanceof AccountDetailBinding5, 20_000));
        // Delete asks for confirmation, which the second click gives.
        click(again, screen.getString(R.string.account_delete));
        click(again, screen.getString(R.string.delete_account_ok));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(again) instanceof AccountDetailBinding4, 20_000));
        // The server account's e-mail is now empty, and the device flags itself as a deleted user.
        assertTrue(get("account/exist/" + uuid).contains("\"email\":\"\""));
        assertTrue(PrefStore.getPuzzlePrefs(main).getBoolean("deleted_user", false));
        // A deleted account's apps all read as not linked, whatever links were stored.
        assertEquals(uuid, PrefStore.getPuzzlePrefs(main).getString("uuid_jigsaw"));
        assertEquals(8, java.util.Collections.frequency(TestHost.texts(apps(again).getRoot()), main.getString(R.string.unlinkedText)));
    }

    /**
     * Registers the e-mail with the shared test password, then verifies it by fetching the fresh
     * verify_code and calling the verify path with it.
     */
    static void verifiedAccount(String uuid, String email) throws IOException {
        http("POST", "account/registration/" + uuid, "{\"email\":\"" + email + "\",\"password\":\"secret123\"}");
        get("account/verify?code=" + get("account/exist/" + uuid).replaceAll(".*\"verify_code\":\"([^\"]*)\".*", "$1"));
    }

    /** The launcher up, its first sync done, and the server holding no account for the device. */
    static Activity launchWithoutAccount() throws Exception {
        // Waits up to 30 s for the account lookup to report an empty error, which happens once the
        // launcher's first sync is done. A timeout is ignored and the method carries on.
        Activity main = TestHost.launchMain();
        String uuid = FenreVikApplication.getInstance().getUserAccount().getUuid();
        TestHost.idleUntil(() -> get("account/exist/" + uuid).contains("\"error\":\"\""), 30_000);
        String email = get("account/exist/" + uuid).replaceAll(".*\"email\":\"([^\"]*)\".*", "$1");
        // An empty e-mail means no account is held. Otherwise it is unregistered, so every caller
        // starts without one.
        if (!email.isEmpty()) {
            http("POST", "account/unregister/" + uuid, "{\"email\":\"" + email + "\"}");
        }
        return main;
    }

    /** The account screen as the settings row (no link) or the intent router (a link) opens it. */
    static SettingsDetailActivity open(Activity main, Uri link) throws Exception {
        // A null link matches the settings row. A link matches the path taken by the intent
        // router.
        SettingsDetailActivity.startWithUri(main, SettingsDetailActivity.DetailType.Account, link);
        SettingsDetailActivity screen = Robolectric.buildActivity(SettingsDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for a shown fragment with a view. The result is not checked, so callers assert the
        // form they expect.
        TestHost.idleUntil(() -> shown(screen) != null && shown(screen).getView() != null, 20_000);
        return screen;
    }

    static SettingsDetailActivity openAccountScreen() throws Exception {
        return open(launchWithoutAccount(), null);
    }

    /** The binding of the innermost fragment on screen, if any. */
    static Object binding(SettingsDetailActivity screen) {
        // Returns null while no fragment is shown. Callers compare the result with instanceof,
        // which null never passes.
        return shown(screen) == null ? null : DataBindingUtil.getBinding(shown(screen).getView());
    }

    /** The innermost fragment on screen. */
    static Fragment shown(SettingsDetailActivity screen) {
        Fragment shown = null;
        // Keeps the last visible, non-dialog fragment in the manager's list, so a fragment added
        // later wins over the one beneath it.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof DialogFragment) && fragment.getView() != null && fragment.getView().isShown()) {
                shown = fragment;
            }
        }
        return shown;
    }

    static void click(Activity activity, String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is up is searched first, so a button label shared with the screen below
        // hits the dialog.
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        view = view != null ? view : find(activity.getWindow().getDecorView(), text);
        // The assertion fails the test if the text is neither in the dialog nor on the screen.
        assertTrue("shows " + text, view != null);
        TestHost.tap(view);
    }

    /** Whether the latest dialog is up and shows this text. */
    static boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks only the latest dialog. An older dialog that is still open does not count.
        return dialog != null && dialog.isShowing() && TestHost.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** Clicks the shown view with this content description (image buttons). */
    static void clickDescribed(Activity activity, String description) {
        // Does nothing if no shown view carries the description.
        View view = find(activity.getWindow().getDecorView(), description);
        if (view != null) {
            TestHost.tap(view);
        }
    }

    /**
     * Depth-first, it returns the first shown view whose text (for a TextView) or content
     * description equals the string exactly. A view inside a hidden parent is not shown, so hidden
     * branches never match.
     */
    static View find(View view, String text) {
        if (view.isShown() && (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A failed request reads as an empty string, so polling checks read it as no match instead of
     * throwing.
     */
    static String get(String path) {
        try {
            return http("GET", path, null);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Sends the JSON body as UTF-8 when one is given, and sends no body when json is null. The
     * response body is returned as a string. HttpURLConnection throws IOException from
     * getInputStream on an error status.
     */
    static String http(String method, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestHost.server().baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
