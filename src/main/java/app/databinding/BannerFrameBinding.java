/*
 * Holds four views of a banner-framed layout as public final fields: an ApplovinMaxBanner, two
 * FrameLayouts and a RelativeLayout. A subclass finds the views and passes them up once; there is
 * no variable, setter or inflate factory.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.ad.ApplovinMaxBanner;

public abstract class BannerFrameBinding extends ViewDataBinding {

    @NonNull
    public final ApplovinMaxBanner adBanner;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout overlayFrame;

    protected BannerFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ApplovinMaxBanner adBanner, FrameLayout contentFrame, RelativeLayout rootLayout,
        FrameLayout overlayFrame) {
        // _localFieldCount is handed to ViewDataBinding, which keeps that many slots for observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
        this.overlayFrame = overlayFrame;
    }
}
