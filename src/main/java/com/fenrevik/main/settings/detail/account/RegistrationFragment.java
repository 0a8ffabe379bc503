/*
 * Shows one of three account registration layouts, chosen by the RegistrationState that
 * AccountPresenter passes in along with the account email. Both values travel in the fragment
 * arguments set by newInstance. onCreateView rebuilds the state from its ordinal, creates an
 * AccountSettingsViewModel and binds it to the matching layout, and onResume then clears the view
 * model's loading flag.
 */
package com.fenrevik.main.settings.detail.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenrevik.main.settings.detail.SettingsDetailActivity;

import app.databinding.AccountDetailBinding4;
import app.databinding.AccountDetailBinding5;
import app.databinding.AccountDetailBinding6;

public class RegistrationFragment extends Fragment {
    /**
     * The ordinal is what is stored in the arguments, so reordering values changes which layout a
     * saved argument bundle selects.
     */
    enum RegistrationState {
        NotYet, Progress, Done
    }

    private AccountSettingsViewModel viewModel;
    private View root;

    public static RegistrationFragment newInstance(RegistrationState state, String email) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle args = new Bundle();
        args.putInt("registration_type", state.ordinal());
        args.putString("registration_email", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments come from newInstance; for the NotYet state AccountPresenter passes an empty
        // email.
        RegistrationState state = RegistrationState.values()[getArguments().getInt("registration_type")];
        String email = getArguments().getString("registration_email");
        // The host must be a SettingsDetailActivity or the cast throws ClassCastException; it is
        // passed as both of the view model's first two parameters.
        SettingsDetailActivity activity = (SettingsDetailActivity) getActivity();
        viewModel = new AccountSettingsViewModel(activity, activity, state, email);

        switch (state) {
            case Progress: {
                AccountDetailBinding6 progressBinding = AccountDetailBinding6.inflate(inflater, container, false);
                progressBinding.setAccount(viewModel);
                root = progressBinding.getRoot();
                break;
            }

            case Done: {
                AccountDetailBinding5 doneBinding = AccountDetailBinding5.inflate(inflater, container, false);
                doneBinding.setAccount(viewModel);
                root = doneBinding.getRoot();
                break;
            }

            // NotYet lands here, and so would any other value; this layout names its variable
            // viewModel rather than account.
            default: {
                AccountDetailBinding4 notYetBinding = AccountDetailBinding4.inflate(inflater, container, false);
                notYetBinding.setViewModel(viewModel);
                root = notYetBinding.getRoot();
            }
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loading.set(false);
    }
}
