/*
 * Declares an abstract binding for the settings entry layout. It holds a protected @Bindable
 * SettingItemViewModel and leaves setViewModel to a subclass. Both static factories end in
 * ViewDataBinding.inflateInternal and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import app.settings.SettingItemViewModel;

/**
 * Base binding for R.layout.settings_item_entry. It has no view fields, only a SettingItemViewModel set through
 * setViewModel.
 */
public abstract class HeaderBinding extends ViewDataBinding  {

    @Bindable
    protected SettingItemViewModel mViewModel;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super (_bindingComponent, _root, _localFieldCount);

    }

    /**
     * Forwards to inflateWithComponent with DataBindingUtil's default component. root may be null,
     * and attachToRoot decides whether the inflated view is added to it.
     */
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.settings_item_entry inflating to a HeaderBinding subclass.
        return (HeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings_item_entry, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable SettingItemViewModel viewModel);

}
