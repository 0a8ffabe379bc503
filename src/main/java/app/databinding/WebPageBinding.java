/*
 * Declares the typed view handle for the R.layout.help_content_web_view_fragment tree, exposing
 * its WebView and its title and subtitle text views, and holding an ItemModel as the bindable page
 * model. WebPageBindingImpl passes in the views through the constructor and implements
 * setPageModel, which leads to loading the model's url into the WebView and filling both texts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import model.ItemModel;

public abstract class WebPageBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    /**
     * The subclass reads this in executeBindings; null leaves the url, title and subtitle null.
     */
    @Bindable
    protected ItemModel mPageModel;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WebView webView, CustomTextView titleText, ImageView pageIcon, CustomTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setPageModel(@Nullable ItemModel pageModel);

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WebPageBinding>inflateInternal(inflater, R.layout.help_content_web_view_fragment, root, attachToRoot, component);
    }
}
