/*
 * Declares the abstract binding for the settings_account_registration layout, with a bindable
 * AccountSettingsViewModel slot and two static inflate factories. The three-argument inflate fills
 * in the default binding component and forwards to the four-argument one, which inflates through
 * ViewDataBinding.inflateInternal. A concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fenrevik.R;
import com.fenrevik.main.settings.detail.account.AccountSettingsViewModel;

public abstract class AccountDetailBinding4 extends ViewDataBinding {

    @Bindable
    protected AccountSettingsViewModel mViewModel;

    protected AccountDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView accountDetailContainer) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable AccountSettingsViewModel viewModel);

    @NonNull
    public static AccountDetailBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default binding component, so callers need only the inflater,
        // parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountDetailBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for that layout extends this class; otherwise
        // it throws ClassCastException.
        return (AccountDetailBinding4)ViewDataBinding.<AccountDetailBinding4>inflateInternal(inflater, R.layout.settings_account_registration, root, attachToRoot, bindingComponent);
    }
}
