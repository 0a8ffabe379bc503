/*
 * Abstract base for a screen layout with a toolbar, a back button, content and overlay containers,
 * and an ad banner view. It stores five of those views as public fields and declares a bindable
 * LoadingViewModel that subclasses assign through setViewModel. Subclasses find the views and pass
 * them to the constructor in its parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final com.fenrevik.ad.ApplovinMaxBanner adBanner;
    @NonNull
    public final android.widget.FrameLayout overlayContainer;
    @NonNull
    public final com.fenrevik.view.CustomTextView titleText;
    @Bindable
    protected loading.LoadingViewModel viewModel;

    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 com.fenrevik.ad.ApplovinMaxBanner adBanner,
                                 android.widget.FrameLayout contentContainer,
                                 android.widget.ImageView appIcon,
                                 com.google.android.material.appbar.AppBarLayout appBarLayout,
                                 android.widget.RelativeLayout appTitleLayout,
                                 android.widget.FrameLayout overlayContainer,
                                 androidx.appcompat.widget.Toolbar toolbar,
                                 android.widget.ImageButton backButton,
                                 com.fenrevik.view.CustomTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so each view is fixed for the binding's lifetime and callers can
        // use it directly without a view lookup.
        this.adBanner = adBanner;
        this.contentContainer = contentContainer;
        this.overlayContainer = overlayContainer;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable loading.LoadingViewModel viewModel);
}
