/*
 * Declares the binding for the prize_fragment layout. It exposes a pager with tabs, a progress
 * bar, title and empty-state texts and an action button, plus a PrizeDataLoader model that a
 * generated subclass binds to those views. Instances come from inflate, which uses the default
 * binding component, and get their loader through setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import prize.PrizeDataLoader;

public abstract class PagerLoadingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final CustomTextView titleText;
    @Bindable
    protected PrizeDataLoader model;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageButton actionButton;

    /**
     * Stores the views the subclass located; super keeps the top-level view and the count of
     * observable fields the binding tracks.
     */
    protected PagerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView empty, ConstraintLayout root, CustomTextView loading, CustomTextView emptyText, AppBarLayout appBar, ViewPager pager, CoordinatorLayout coordinator, CustomTextView titleText, ProgressBar progressBar, TabLayout tabLayout, Toolbar toolbar, ImageButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.emptyText = emptyText;
        this.pager = pager;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.actionButton = actionButton;
    }

    @NonNull
    public static PagerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, so globally installed adapters apply.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PagerLoadingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates prize_fragment and casts the library's result to this type, so the layout must
        // produce a PagerLoadingBinding subclass or a ClassCastException follows.
        return ViewDataBinding.inflateInternal(inflater, R.layout.prize_fragment, root, attachToRoot, component);
    }

    /**
     * Implemented by the generated subclass; accepts null.
     */
    public abstract void setModel(@Nullable PrizeDataLoader model);
}
