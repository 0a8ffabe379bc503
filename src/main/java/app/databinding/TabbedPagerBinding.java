/*
 * Binds the lottery_fragment layout to a bindable LotteryViewModel and keeps five of its views:
 * the root ConstraintLayout, the title, the view pager, the coordinator and the tab layout.
 * inflate passes the default binding component to inflateWithComponent, which inflates the layout
 * and casts the result. The view model arrives through setViewModel, which a concrete subclass
 * implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import app.lottery.LotteryViewModel;

public abstract class TabbedPagerBinding extends ViewDataBinding {

    /**
     * The subclass's setViewModel writes the model under this name.
     */
    @Bindable
    protected LotteryViewModel mViewModel;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * backgroundView, closeView, appbarLayout and toolbar are accepted but not kept; they stay
     * reachable only through the view tree.
     */
    protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView backgroundView, ConstraintLayout constraintRoot, CustomTextView closeView
        , CustomTextView titleView, AppBarLayout appbarLayout, ViewPager viewPager
        , CoordinatorLayout coordinator, TabLayout tabLayout, Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.titleView = titleView;
        this.viewPager = viewPager;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
    }
    /**
     * Accepts null, so implementations must cope with no view model being set.
     */
    public abstract void setViewModel(@Nullable LotteryViewModel viewModel);

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TabbedPagerBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object extraComponent) {
        // attachToRoot true adds the inflated view to root. The cast fails with ClassCastException
        // if lottery_fragment binds to another class.
        return (TabbedPagerBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.lottery_fragment, root, attachToRoot, extraComponent
        );
    }

}
