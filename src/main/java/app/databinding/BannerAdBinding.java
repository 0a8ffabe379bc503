/*
 * Binds the applovin_max_banner_compose_location_main layout and exposes its ApplovinMaxBanner
 * view as adBanner. inflate always inflates with no parent and without attaching, so the caller
 * must add getRoot() to a view hierarchy itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.ad.ApplovinMaxBanner;

public abstract class BannerAdBinding extends ViewDataBinding {
    @NonNull
    public final ApplovinMaxBanner adBanner;

    protected BannerAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ApplovinMaxBanner adBanner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
    }

    @NonNull
    public static BannerAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BannerAdBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object extraComponent) {
        // A null parent with false means no parent layout params are applied while inflating.
        return (BannerAdBinding) ViewDataBinding.inflateInternal(inflater
                , com.fenrevik.R.layout.applovin_max_banner_compose_location_main, null, false, extraComponent
        );
    }

}
