/*
 * Abstract view holder for a layout with a banner ad, a header with a back button and two frames.
 * It keeps typed view references for a subclass to supply and declares no bindable variables or
 * binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrevik.ad.ApplovinMaxBanner;

public abstract class BannerToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ApplovinMaxBanner bannerAd;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final FrameLayout mainFrame;

    protected BannerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ApplovinMaxBanner bannerAd
        , FrameLayout contentFrame
        , ImageView logoImage
        , AppBarLayout appBar
        , RelativeLayout headerLayout
        , FrameLayout mainFrame
        , Toolbar toolbar
        , ImageButton backButton) {
        // _localFieldCount goes to ViewDataBinding, which sizes its table of observed-field
        // registrations from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerAd = bannerAd;
        this.contentFrame = contentFrame;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.mainFrame = mainFrame;
    }

}
