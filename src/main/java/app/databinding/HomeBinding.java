/*
 * Exposes the views of the home screen together with a bindable HomeModel. The views include an ad
 * banner, a content frame, a view pager inside a drawer layout, a title, a menu button, three
 * numbered buttons and a back button. A subclass supplies the views through the protected
 * constructor and implements setModel, and callers reach the views through the public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrevik.ad.ApplovinMaxBanner;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import home.HomeModel;

public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final ApplovinMaxBanner adBanner;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final CustomButton menuButton;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomButton buttonOne;
    @NonNull
    public final CustomButton buttonTwo;
    @NonNull
    public final CustomButton buttonThree;
    @NonNull
    public final ImageButton backButton;
    @Bindable
    protected HomeModel model;

    /**
     * Three fields take new names: bannerView becomes adBanner, frame becomes contentFrame and
     * drawer becomes drawerLayout. The other stored fields keep their parameter names.
     */
    protected HomeBinding(Object bindingComponent, View root, int localFieldCount,
            ApplovinMaxBanner bannerView, FrameLayout frame, AppBarLayout appBar, RelativeLayout container, CustomButton menuButton, ViewPager viewPager, DrawerLayout drawer, CustomTextView titleText, CustomButton buttonOne, CustomButton buttonTwo, CustomButton buttonThree, Toolbar toolbar, ImageButton backButton, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.adBanner = bannerView;
        this.contentFrame = frame;
        this.menuButton = menuButton;
        this.viewPager = viewPager;
        this.drawerLayout = drawer;
        this.titleText = titleText;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.backButton = backButton;
    }

    public abstract void setModel(@Nullable HomeModel model);
}
