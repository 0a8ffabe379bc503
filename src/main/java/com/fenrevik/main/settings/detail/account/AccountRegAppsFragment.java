/*
 * Shows the linked-apps screen by inflating its layout and binding a fresh AppLinks, so link
 * states are read from preferences each time the view is created.
 */
package com.fenrevik.main.settings.detail.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.AccountSettingsBinding;

import com.fenrevik.base.BaseActivity;

public class AccountRegAppsFragment extends Fragment {
    private AccountSettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AccountSettingsBinding.inflate(inflater, container, false);
        binding.setViewModel(new AppLinks((BaseActivity) getActivity()));
        return binding.getRoot();
    }
}
