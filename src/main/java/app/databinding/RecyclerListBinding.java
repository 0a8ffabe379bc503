/*
 * Declares the binding for the settings_fragment layout, exposing its root, empty-state text,
 * RecyclerView and toolbar, plus a SettingsViewModel model that a generated subclass binds.
 * Callers create it with inflate and then supply the model through setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import app.settings.SettingsViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected SettingsViewModel model;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores only the views kept as fields; super records the inflated top-level view and the
     * observable field count.
     */
    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, CustomTextView loading, CustomTextView emptyText, AppBarLayout appBar, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so globally installed binding
        // adapters take part.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library's generic result is cast to RecyclerListBinding, so settings_fragment must
        // produce a subclass of it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, component);
    }

    /**
     * Implemented by the generated subclass; accepts null.
     */
    public abstract void setModel(@Nullable SettingsViewModel model);
}
