/*
 * Inflates the coupon_fragment layout through data binding and holds five of its views as final
 * fields plus the bindable coupon loader. The three-argument inflate supplies DataBindingUtil's
 * default component and delegates to the four-argument form, which hands the layout id to
 * ViewDataBinding.inflateInternal. Because this class is abstract, the object returned there is
 * always a concrete subclass that implements setCoupon.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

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
import com.fenrevik.main.coupon.CouponLoader;
import com.fenrevik.view.CustomTextView;

/**
 * Base binding for R.layout.coupon_fragment that exposes five views and the coupon variable. Data binding
 * supplies the subclass that implements setCoupon.
 */
public abstract class CouponBinding4 extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected CouponLoader coupon;

  /**
   * Views must be passed positionally in the parameter order declared here, which differs from the
   * order the fields are declared and assigned.
   */
  protected CouponBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ViewPager viewPager, CoordinatorLayout coordinatorLayout,
      TabLayout tabLayout, CustomTextView titleText, Toolbar toolbar,
      ImageButton backButton, CustomTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.backButton = backButton;
    this.viewPager = viewPager;
  }

  public abstract void setCoupon(@Nullable CouponLoader Coupon);

  @NonNull
  public static CouponBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static CouponBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponBinding4>inflateInternal(inflater, R.layout.coupon_fragment, root, attachToRoot, component);
  }
}
