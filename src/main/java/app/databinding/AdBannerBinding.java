/*
 * Declares the binding for a layout whose root view is an ApplovinMaxBanner and exposes that view
 * as adView. The static helpers inflate that layout without a parent or attachment and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.ad.ApplovinMaxBanner;

public abstract class AdBannerBinding extends ViewDataBinding {


    @NonNull
    public final ApplovinMaxBanner adView;

    protected AdBannerBinding(Object bindingComponent, View root, int localFieldCount, ApplovinMaxBanner adView) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
    }

    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdBannerBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false returns a detached view tree; the caller is
        // responsible for adding the root to a container.
        return (AdBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.applovin_max_banner_compose_location_puzzle, null, false, component);
    }
}
