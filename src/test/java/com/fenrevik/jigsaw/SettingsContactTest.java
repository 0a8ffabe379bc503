/*
 * Drives the settings contact screen and the help screens through one Robolectric test. Each
 * screen is opened with its static start or open call on the main activity, then built from the
 * intent that main's shadow recorded. The test checks the questions and an expanded answer, and
 * the mail intent's action, recipient and body. On the help screens it checks the FAQ fragment,
 * turning the pager from the page list, and the text after recreation.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.ExpandableListView;

import com.fenrevik.R;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.help.HelpActivity;
import com.fenrevik.main.settings.contact.SettingsContactActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contact screen (questions and answers, a mail with the device's data) and the FAQ pages the settings tab opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsContactTest {

    /**
     * Runs once after every test in the class has finished, so TestHost's server is stopped a
     * single time.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void contactAnswersItsQuestionsAndMailsTheDevicesDataAndTheFaqAndHelpListOpen() throws Exception {
        Activity main = TestHost.launchMain();
        SettingsContactActivity.start(main);
        // getNextStartedActivity takes the intent that start queued on main, and setup runs
        // create, start and resume on the activity built from it.
        SettingsContactActivity contact = Robolectric.buildActivity(SettingsContactActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        String[] questions = main.getResources().getStringArray(R.array.contact_questions);
        // Index 1 is read from both arrays, so the answer checked belongs to the question at group
        // 1 expanded below.
        String answer = main.getResources().getStringArray(R.array.contact_answers)[1];
        assertTrue(TestHost.texts(contact.getWindow().getDecorView()).contains(questions[1]));
        ExpandableListView qa = SettingsTabTest.first(contact.getWindow().getDecorView(), ExpandableListView.class);
        qa.expandGroup(1);
        // The answer may appear only after the list lays out. The wait's result is ignored, and
        // the next assertion reports the failure.
        TestHost.idleUntil(() -> TestHost.texts(qa).contains(answer), 2_000);
        assertTrue(TestHost.texts(qa).contains(answer));

        SettingsAccountTest.click(contact, main.getString(R.string.i13_contact_send));
        // Read from the contact activity's shadow, since the send button lives there and not on
        // main.
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(main.getString(R.string.contact_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is passed as the failure message, so a failing run shows what the mail held.
        assertTrue(body, body.contains(User.sharedInstance().getUuid()) && body.contains(Build.MODEL));

        // The FAQ row opens the help screen on its FAQ pages.
        HelpActivity.open(main, HelpActivity.HelpCategory.FAQ);
        // Each open queues one intent on main, so every open must be followed by its own build, in
        // order.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(TestHost.idleUntil(() -> help.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof guide.FaqFragment && f.isResumed()), 5_000));
        // A help screen's list of its pages beside the pager turns to the page picked.
        HelpActivity.open(main, HelpActivity.HelpCategory.OPERATION);
        HelpActivity guide = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView list = SettingsTabTest.first(guide.findViewById(R.id.i13_help_list), androidx.recyclerview.widget.RecyclerView.class);
        assertTrue(TestHost.idleUntil(() -> list.getChildCount() > 1, 5_000));
        TestHost.tap(list.getChildAt(1));
        // Tapping row 1 should leave the pager on page 1, the row's position.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) guide.findViewById(R.id.o3)).getCurrentItem());
        // Two quick taps on a row (the second before the list lays out again) turn the pager as one does.
        assertTrue(TestHost.idleUntil(() -> list.getChildCount() > 2, 5_000));
        android.view.View row = list.getChildAt(2);
        // This makes sure performClick hits a row a user could reach, not a hidden or clipped one.
        assertTrue("a user can tap the row", row.isShown() && row.isEnabled() && row.getGlobalVisibleRect(new android.graphics.Rect()));
        row.performClick();
        row.performClick();
        // With a condition that is never true, this simply lets queued work run for the full 500
        // ms.
        TestHost.idleUntil(() -> false, 500);
        // Page 2 after two clicks on row 2 shows the second click added no further turn.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) guide.findViewById(R.id.o3)).getCurrentItem());
        // Turned, the screen shows the same page with its words again.
        HelpActivity.open(main, HelpActivity.HelpCategory.OPERATION);
        org.robolectric.android.controller.ActivityController<HelpActivity> turned = Robolectric.buildActivity(HelpActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        String title = main.getResources().getStringArray(R.array.help_page_titles)[0];
        assertTrue(TestHost.texts(turned.get().findViewById(R.id.o3)).contains(title));
        // recreate replaces the activity as a configuration change would, and turned.get() then
        // returns the new instance, which the wait below reads afresh.
        turned.recreate();
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(turned.get().findViewById(R.id.o3)).contains(title), 5_000));
    }
}
