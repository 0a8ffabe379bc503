/*
 * Callers create the binding through the static inflate methods and give it an AccountViewModel
 * through the subclass's setModel. They reach the views through the public final fields.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenrevik.R;
import com.fenrevik.series.AccountViewModel;
import com.fenrevik.view.CustomTextView;

/**
 * Base binding for R.layout.series_fragment. It has an app bar, a pager with tabs, a progress bar and a back
 * button, with an AccountViewModel.
 */
public abstract class TabsBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageButton backButton;
    /**
     * Reachable only from subclasses and this package; this class declares no getter for it.
     */
    @Bindable
    protected AccountViewModel model;

    /**
     * Forwards the first three arguments to ViewDataBinding and keeps each view in the field of
     * the same name, assigned once.
     */
    protected TabsBinding(Object bindingComponent, View root, int localFieldCount,
            CustomTextView titleText, AppBarLayout appBar, ViewPager viewPager, CoordinatorLayout coordinator, ProgressBar progressBar, TabLayout tabLayout, Toolbar toolbar, ImageButton backButton) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.viewPager = viewPager;
        this.coordinator = coordinator;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.backButton = backButton;
    }

    /**
     * Abstract, so the subclass decides how the model is stored and when the views rebind.
     */
    public abstract void setModel(@Nullable AccountViewModel model);

    /**
     * Same as the four-argument overload called with DataBindingUtil's default component.
     */
    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component and passes the parent and attachToRoot arguments through
     * to the inflation unchanged.
     */
    @NonNull
    @Deprecated
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while R.layout.series_fragment inflates to a TabsBinding.
        return (TabsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.series_fragment, root, attachToRoot, bindingComponent);
    }
}
