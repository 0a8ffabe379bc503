/*
 * Settings contact screen: an FAQ shown as an expandable list, plus a way to send a feedback
 * email. onCreate loads paired question and answer arrays from resources, and the inner adapter
 * shows each question as a group with its answer as the only child. The send button builds an
 * email intent with device and account details, and a tap on the root layout or the close button
 * finishes the screen. The result is set to RESULT_OK before the layout is built, so every exit
 * reports OK.
 */
package com.fenrevik.main.settings.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;
import com.fenrevik.ad.AppOpenManager;
import com.fenrevik.base.BaseActivity;

import app.databinding.ExpandableListBinding;

import user.UserAccount;

import app.imaging.AppUtils;

public class SettingsContactActivity extends BaseActivity {

    private ExpandableListBinding binding;
    /**
     * Parallel arrays indexed by group position: the answers array must be at least as long as the
     * questions array, or expanding a group throws ArrayIndexOutOfBoundsException.
     */
    private String[] groupTitles, childTexts;

    /**
     * Any exception, including ActivityNotFoundException when no app handles the intent, is caught
     * and shown as the contact error message.
     */
    private void sendFeedbackEmail() {
        try {
            UserAccount data = getAppInstance().getUserAccount();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            intent.setType("message/rfc822");
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
                    getString(R.string.contact_email)
            });
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_subject, getScreenTitle()));
            // Argument order must match the placeholders in contact_body: app name, device model,
            // OS release, app version name, version code, then the account UUID.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_body,
                    getString(R.string.app_name),
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                    data.getAppVersion(),
                    data.getAppVersionCode(),
                    data.getUuid()
                    ));
            startActivity(intent);
        } catch (Exception ex) {
            AppUtils.showMessageRes(this, R.string.contact_error);
        }
    }

    private void onSendClick(View v) {
        // Sets AppOpenManager's willComeBackSoon flag before the mail app is opened.
        AppOpenManager.Companion.setWillComeBackSoon(true);
        playTapSound();
        sendFeedbackEmail();
    }

    /**
     * Tapping the root layout closes the screen without the tap sound.
     */
    private void onBackClick(View v) { finish(); }

    private void onDoneClick(View v) {
        playTapSound();
        finish();
    }

    public static void start(Activity act) {
        launchActivity(act, new Intent(act, SettingsContactActivity.class), 7);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.contact_status_bar));
        }
        // Set first, so the caller gets RESULT_OK however the screen closes.
        setResult(RESULT_OK);
        groupTitles = getResources().getStringArray(R.array.contact_questions);
        childTexts = getResources().getStringArray(R.array.contact_answers);
        binding = DataBindingUtil.setContentView(this, R.layout.settings_contact_activity);
        binding.actionButton.setOnClickListener(this::onSendClick);
        binding.rootLayout.setOnClickListener(this::onBackClick);
        // The adapter reads the arrays loaded above, so they must be filled before it is attached.
        binding.expandableList.setAdapter(new ContactAdapter(this));
        binding.closeButton.setOnClickListener(this::onDoneClick);
    }

    private class ContactAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;

        public ContactAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Each question has exactly one answer, so childPosition, which is always 0, is ignored.
         */
        @Override
        public String getChild(int groupPosition, int childPosition) {
            return childTexts[groupPosition];
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int i) {
            return 1;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates a new one otherwise.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_contact_child, parent, false);
            }
            TextView label = convertView.findViewById(R.id.contact_child_text);
            label.setText(getChild(groupPosition, childPosition));
            // With one child per group, the tag is always "CHILD0".
            convertView.setTag("CHILD" + childPosition);
            return convertView;
        }

        @Override
        public String getGroup(int groupPosition) {
            return groupTitles[groupPosition];
        }

        @Override
        public int getGroupCount() {
            return groupTitles.length;
        }

        /**
         * Ids are the positions themselves. These stay stable because the arrays never change
         * after onCreate, which matches hasStableIds returning true.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_contact_group, parent, false);
            }
            TextView label = convertView.findViewById(R.id.contact_group_text);
            label.setText(getGroup(groupPosition));
            convertView.setTag("GROUP" + groupPosition);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }
    }
}
