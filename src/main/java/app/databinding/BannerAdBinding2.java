/*
 * Gives typed, non-null handles to a banner ad layout's ad view, its frame container and its
 * relative-layout root. A subclass passes these views in, and the base ViewDataBinding keeps the
 * top-level view and the count of observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.ad.ApplovinMaxBanner;

public abstract class BannerAdBinding2 extends ViewDataBinding {
    @NonNull
    public final ApplovinMaxBanner adBanner;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final RelativeLayout adRoot;

    protected BannerAdBinding2(Object _bindingComponent, View _root, int _localFieldCount, ApplovinMaxBanner adBanner, FrameLayout adContainer, ImageView closeButton, RelativeLayout adRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.adContainer = adContainer;
        this.adRoot = adRoot;
    }
}
