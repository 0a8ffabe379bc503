/*
 * Shows the account-link form inside SettingsDetailActivity and acts as the host that its
 * AccountLinkViewModel reports to. The view model calls replaceFragment and addFragment, which
 * forward to the activity, and onMigrated, which shows a success message built with this fragment.
 * This fragment implements MessageDialog.CloseCallback, so a close reported to it sets
 * RESULT_FIRST_USER and finishes the activity.
 */
package app.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FormInputBinding;
import ui.dialogs.MessageDialog;

import com.fenrevik.R;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;
import com.fenrevik.playabletutorial.DataMigrationViewModel;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;

public class AccountLinkFragment extends Fragment implements AccountLinkViewModel.AccountLinkHost, MessageDialog.CloseCallback {

    /**
     * The argument key must match the one read in onCreateView, where requireArguments throws if
     * the fragment was built without this factory.
     */
    public static AccountLinkFragment newInstance(boolean hiddenSignUp) {
        AccountLinkFragment fragment = new AccountLinkFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_hidden_sign_up", hiddenSignUp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onMigrated() {
        new MessageDialog.MessageDialogBuilder(this)
                .setMessageRes(R.string.migration_success)
                .setPositiveRes(R.string.ok).show();
    }

    @Override public void replaceFragment(Fragment fragment) {
        ((SettingsDetailActivity) requireActivity()).replaceFragment(fragment);
    }

    @Override public void addFragment(Fragment fragment) {
        ((SettingsDetailActivity) requireActivity()).addFragment(fragment);
    }

    /**
     * The provider result is dropped, so the call only makes a DataMigrationViewModel exist in
     * this fragment's scope, and only while the playable tutorial is active.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Application application = requireActivity().getApplication();
        if (PlayableTutorialHelper.isTutorialActive(application)) {
            new ViewModelProvider(this).get(DataMigrationViewModel.class);
        }
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SettingsDetailActivity context = (SettingsDetailActivity) getActivity();
        FormInputBinding content = FormInputBinding.inflate(inflater);
        AccountLinkViewModel form = new AccountLinkViewModel(context, this);
        // hide the sign-up button when requested by the caller
        if (requireArguments().getBoolean("arg_hidden_sign_up"))
            form.hideSignUp();
        // hideSignUp changes its flag without notifying the binding, so it has to run before the
        // model is bound for the hidden state to be read.
        content.setModel(form);
        return content.getRoot();
    }

    /**
     * Any close ends the settings screen with RESULT_FIRST_USER, whatever requestCode or data it
     * carries.
     */
    @Override public void onClose(int requestCode, Bundle data) {
        SettingsDetailActivity activity = (SettingsDetailActivity) requireActivity();
        activity.setResult(Activity.RESULT_FIRST_USER);
        activity.finish();
    }
}
