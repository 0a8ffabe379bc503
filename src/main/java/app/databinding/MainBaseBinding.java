/*
 * Abstract base for the main screen's binding. It keeps as public final fields the five views that
 * callers use directly: the view pager, tab layout, menu button, content container and ad banner
 * view. MainBinding finds these views in its inflated layout and supplies them through the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final android.widget.ImageButton menuButton;
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    @NonNull
    public final com.fenrevik.ad.ApplovinMaxBanner adBanner;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              com.fenrevik.ad.ApplovinMaxBanner adBanner,
                              android.widget.FrameLayout contentContainer,
                              com.google.android.material.tabs.TabLayout tabLayout,
                              com.google.android.material.appbar.AppBarLayout appBarLayout,
                              androidx.viewpager2.widget.ViewPager2 viewPager,
                              com.fenrevik.view.CustomTextView titleText,
                              androidx.appcompat.widget.Toolbar toolbar,
                              android.widget.ImageButton menuButton) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is fixed for the binding's lifetime. Subclasses must keep the parameter
        // order; for example, MainBinding passes slot 8 as adBanner and slot 6 as viewPager.
        this.adBanner = adBanner;
        this.contentContainer = contentContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.menuButton = menuButton;
    }
}
