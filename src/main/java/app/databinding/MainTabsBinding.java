/*
 * Exposes five views of a tabbed main layout as public final fields: an ApplovinMaxBanner, a
 * TabLayout, a CustomViewPager, a MainContentLayout and a ProgressBar. A subclass passes the views
 * up through the constructor in its fixed parameter order; there are no variables or inflate
 * factories.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenrevik.ad.ApplovinMaxBanner;
import com.fenrevik.main.MainContentLayout;
import com.fenrevik.view.CustomViewPager;

public abstract class MainTabsBinding extends ViewDataBinding {

    @NonNull
    public final ApplovinMaxBanner adBanner;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CustomViewPager viewPager;
    @NonNull
    public final MainContentLayout contentLayout;
    @NonNull
    public final ProgressBar loadingBar;

    protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ApplovinMaxBanner adBanner, TabLayout tabLayout, CustomViewPager viewPager,
        ImageView offerWallIcon, MainContentLayout contentLayout, ProgressBar loadingBar) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots
        // by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
    }
}
