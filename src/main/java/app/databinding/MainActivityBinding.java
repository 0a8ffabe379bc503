/*
 * Declares the binding for the list_fragment layout. It exposes the drawer, toolbar, tabs, pager,
 * header, footer and text views as non-null fields, and holds a PromotionPresenter model that a
 * generated subclass binds to those views. Callers get an instance through inflate, which goes
 * through the default binding component, and then pass the presenter in with setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.CustomViewPager;
import promotion.PromotionPresenter;

public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomViewPager viewPager;
    @Bindable
    protected PromotionPresenter model;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ImageButton backButton;

    /**
     * Keeps only the views held as fields. super records the inflated top-level view and how many
     * observable fields the binding tracks.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFrame, DrawerLayout drawerLayout, LinearLayout header, CustomTextView promoText, CustomTextView titleText, AppBarLayout appBar, CustomViewPager viewPager, LinearLayout footer, Space footerView, CustomTextView subtitleText, TabLayout tabLayout, Toolbar toolbar, ImageButton menuButton, ImageButton backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.header = header;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.footer = footer;
        this.subtitleText = subtitleText;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.menuButton = menuButton;
        this.backButton = backButton;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's process-wide default component, so binding adapters installed
        // there take part.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library's generic result is cast to MainActivityBinding, so list_fragment must
        // produce a subclass of it or a ClassCastException follows. With attachToRoot true, the
        // inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_fragment, root, attachToRoot, component);
    }

    public abstract void setModel(@Nullable PromotionPresenter model);
}
