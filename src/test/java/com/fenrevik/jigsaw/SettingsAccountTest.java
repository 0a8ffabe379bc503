package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;

/** The account jobs of the settings screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void registeringLeavesTheAccountPendingVerification() throws Exception {
        SettingsDetailActivity screen = openAccountScreen();
        String uuid = FenreVikApplication.getInstance().getUserAccount().getUuid();
        String email = "reg" + System.nanoTime() + "@example.com";

        // An empty form is refused before anything is sent.
        click(screen, screen.getString(R.string.i13_account_sign_up));
        FormBinding form = DataBindingUtil.getBinding(shown(screen).getView());
        form.submitButton.performClick();
        TestHost.idleUntil(() -> false, 300);
        assertTrue(shows(screen.getString(R.string.error_form_invalid)));
        assertTrue(http("GET", "account/exist/" + uuid, null).contains("\"email\":\"\""));

        form.emailInput.setText(email);
        form.phoneInput.setText("secret123");
        form.nameInput.setText("secret123");
        form.submitButton.performClick();
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(screen) instanceof AccountDetailBinding6, 20_000));
        assertTrue(http("GET", "account/exist/" + uuid, null).contains("\"email\":\"" + email + "\""));
        assertTrue(TestHost.texts(shown(screen).getView()).contains(email));
    }

    @Test
    public void theVerifyLinkConfirmsTheAccountAndAWrongCurrentPasswordIsRefused() throws Exception {
        Activity main = launchWithoutAccount();
        String uuid = FenreVikApplication.getInstance().getUserAccount().getUuid();
        String email = "pw" + System.nanoTime() + "@example.com";
        http("POST", "account/registration/" + uuid, "{\"email\":\"" + email + "\",\"password\":\"secret123\"}");
        String code = get("account/exist/" + uuid).replaceAll(".*\"verify_code\":\"([^\"]*)\".*", "$1");

        // The link of the confirmation mail, as the intent router hands it on.
        SettingsDetailActivity screen = open(main, Uri.parse(TestHost.server().baseUrl() + "account/verify?code=" + code));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(screen) instanceof AccountDetailBinding5, 20_000));
        assertTrue(shows(screen.getString(R.string.verifyCompletedMessage)));
        assertTrue(get("account/exist/" + uuid).contains("\"verify_code\":\"\""));

        AccountDetailBinding5 done = DataBindingUtil.getBinding(shown(screen).getView());
        done.passwordCurrentPasswordInput.setText("wrong999");
        done.passwordInput.setText("newpass123");
        done.confirmPasswordInput.setText("newpass123");
        click(screen, screen.getString(R.string.account_change_password));
        assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.incorrect_password)), 20_000));
        assertEquals(screen.getString(R.string.incorrect_password), String.valueOf(done.passwordCurrentPasswordLayout.getError()));
        // The old password still holds: changing it with the right one is taken.
        assertEquals(email, http("POST", "account/changepw/" + uuid,
                "{\"email\":\"" + email + "\",\"password\":\"secret123\",\"new_password\":\"other1234\"}"));
    }

    @Test
    public void linkingAnotherDevicesAccountRestoresItsData() throws Exception {
        String other = "other-" + System.nanoTime();
        String email = "mig" + System.nanoTime() + "@example.com";
        http("POST", "sync/synchronize", "{\"userinfo\":{\"device_uuid\":\"" + other + "\",\"point\":777,\"hint\":5},"
                + "\"puzzles\":[{\"puzzle_id\":2,\"complete_count\":3,\"start_datetime\":\"2026-01-01 10:00:00\"}]}");
        http("POST", "account/registration/" + other, "{\"email\":\"" + email + "\",\"password\":\"secret123\"}");
        get("account/verify?apps=android&code=" + get("account/exist/" + other).replaceAll(".*\"verify_code\":\"([^\"]*)\".*", "$1"));

        SettingsDetailActivity screen = openAccountScreen();
        click(screen, screen.getString(R.string.i13_account_link));
        LoginBinding link = DataBindingUtil.getBinding(shown(screen).getView());
        link.emailInput.setText(email);
        link.passwordInput.setText("secret123");
        link.deleteButton.performClick();
        assertTrue(TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20_000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.migration_success)), 30_000));
        User user = User.sharedInstance();
        assertEquals(other, user.getUuid());
        assertEquals(777, user.getPoint());
        assertEquals(3, PuzzleDataSource.getInstance().getPuzzle(2).getCompleteCount());
        click(screen, screen.getString(R.string.ok));
        assertTrue(TestHost.idleUntil(screen::isFinishing, 10_000));
    }

    @Test
    public void theFormsResetThePasswordChangeTheEmailAndDeleteTheAccount() throws Exception {
        Activity main = launchWithoutAccount();
        String uuid = User.sharedInstance().getUuid();
        String email = "acc" + System.nanoTime() + "@example.com";
        String moved = "moved" + System.nanoTime() + "@example.com";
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
        assertTrue(shows(screen.getString(R.string.fix_errors_message)));
        reset.nameInput.setText("reset1234");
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
        SettingsDetailActivity linked = open(main, Uri.parse(TestHost.server().baseUrl() + "account/password?code=" + code));
        assertTrue(TestHost.idleUntil(() -> shows(screen.getString(R.string.passwordResetMessage)), 20_000));
        assertEquals(email, http("POST", "account/changepw/" + uuid, "{\"email\":\"" + email + "\",\"password\":\"reset1234\",\"new_password\":\"reset1234\"}"));

        // Change the email: the server moves the account, which waits for verification again.
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(linked) instanceof AccountDetailBinding5, 20_000));
        AccountDetailBinding5 done = DataBindingUtil.getBinding(shown(linked).getView());
        done.newEmailInput.setText(moved);
        done.emailCurrentPasswordInput.setText("reset1234");
        click(linked, screen.getString(R.string.account_change_email));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(linked) instanceof AccountDetailBinding6, 20_000));
        assertTrue(get("account/exist/" + uuid).contains("\"email\":\"" + moved + "\""));
        assertTrue(PrefStore.getPuzzlePrefs(main).getBoolean("account_verification_processing", false));

        // Delete, once verified.
        get("account/verify?code=" + get("account/exist/" + uuid).replaceAll(".*\"verify_code\":\"([^\"]*)\".*", "$1"));
        SettingsDetailActivity again = open(main, null);
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(again) instanceof AccountDetailBinding5, 20_000));
        click(again, screen.getString(R.string.account_delete));
        click(again, screen.getString(R.string.delete_account_ok));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.binding(again) instanceof AccountDetailBinding4, 20_000));
        assertTrue(get("account/exist/" + uuid).contains("\"email\":\"\""));
        assertTrue(PrefStore.getPuzzlePrefs(main).getBoolean("deleted_user", false));
    }

    static void verifiedAccount(String uuid, String email) throws IOException {
        http("POST", "account/registration/" + uuid, "{\"email\":\"" + email + "\",\"password\":\"secret123\"}");
        get("account/verify?code=" + get("account/exist/" + uuid).replaceAll(".*\"verify_code\":\"([^\"]*)\".*", "$1"));
    }

    /** The launcher up, its first sync done, and the server holding no account for the device. */
    static Activity launchWithoutAccount() throws Exception {
        Activity main = TestHost.launchMain();
        String uuid = FenreVikApplication.getInstance().getUserAccount().getUuid();
        TestHost.idleUntil(() -> get("account/exist/" + uuid).contains("\"error\":\"\""), 30_000);
        String email = get("account/exist/" + uuid).replaceAll(".*\"email\":\"([^\"]*)\".*", "$1");
        if (!email.isEmpty()) {
            http("POST", "account/unregister/" + uuid, "{\"email\":\"" + email + "\"}");
        }
        return main;
    }

    /** The account screen as the settings row (no link) or the intent router (a link) opens it. */
    static SettingsDetailActivity open(Activity main, Uri link) throws Exception {
        SettingsDetailActivity.startWithUri(main, SettingsDetailActivity.DetailType.Account, link);
        SettingsDetailActivity screen = Robolectric.buildActivity(SettingsDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestHost.idleUntil(() -> shown(screen) != null && shown(screen).getView() != null, 20_000);
        return screen;
    }

    static SettingsDetailActivity openAccountScreen() throws Exception {
        return open(launchWithoutAccount(), null);
    }

    /** The binding of the innermost fragment on screen, if any. */
    static Object binding(SettingsDetailActivity screen) {
        return shown(screen) == null ? null : DataBindingUtil.getBinding(shown(screen).getView());
    }

    /** The innermost fragment on screen. */
    static Fragment shown(SettingsDetailActivity screen) {
        Fragment shown = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof DialogFragment) && fragment.getView() != null && fragment.getView().isShown()) {
                shown = fragment;
            }
        }
        return shown;
    }

    static void click(Activity activity, String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        view = view != null ? view : find(activity.getWindow().getDecorView(), text);
        assertTrue("shows " + text, view != null);
        view.performClick();
        TestHost.idleUntil(() -> true, 0);
    }

    /** Whether the latest dialog is up and shows this text. */
    static boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && TestHost.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** Clicks the shown view with this content description (image buttons). */
    static void clickDescribed(Activity activity, String description) {
        View view = find(activity.getWindow().getDecorView(), description);
        if (view != null) {
            view.performClick();
        }
    }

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

    static String get(String path) {
        try {
            return http("GET", path, null);
        } catch (IOException e) {
            return "";
        }
    }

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
