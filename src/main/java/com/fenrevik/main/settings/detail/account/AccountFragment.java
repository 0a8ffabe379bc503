/*
 * Shows the account section by building an AccountPresenter from the host activity and the link
 * Uri in its arguments, binding it to the layout, and having it reload account data on every
 * resume. The presenter calls back into openFragment with the registration screen to show, which
 * this fragment places in R.id.accountContainer.
 */
package com.fenrevik.main.settings.detail.account;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.AccountDetailBinding2;

import org.jetbrains.annotations.NotNull;

public class AccountFragment extends Fragment implements AccountPresenter.AccountNavigator {
    private AccountPresenter presenter;

    public static AccountFragment newInstance(Uri uri) {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_uri", uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openFragment(Fragment fragment) {

        // Ignores requests that arrive while not resumed or not attached, since the presenter's
        // network callbacks can land after the fragment is paused or removed, and committing after
        // state is saved throws.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            return;

        if (!isAdded())
            return;

        FragmentManager fm = getParentFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.accountContainer, fragment);
        ft.commit();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = requireArguments().getParcelable("arg_uri");
        // Removed once read, so a later view creation builds a presenter with a null Uri and the
        // code is not verified twice.
        requireArguments().remove("arg_uri");

        AccountDetailBinding2 b = AccountDetailBinding2.inflate(inflater, container, false);
        b.setAccountModel(presenter = new AccountPresenter((BaseActivity) getActivity(), this, uri));
        return b.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is assigned in onCreateView, which runs before onResume.
        presenter.loadAccount();
    }
}
