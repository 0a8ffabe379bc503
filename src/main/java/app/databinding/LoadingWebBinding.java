/*
 * Declares the typed view handle for the R.layout.settings_webview tree, exposing a ProgressBar
 * and a WebView, with no bindable variable. inflate forwards the parent and the attach flag
 * unchanged to ViewDataBinding.inflateInternal and uses DataBindingUtil's default component unless
 * one is supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public abstract class LoadingWebBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    protected LoadingWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * LayoutInflater's rules apply: the parent supplies layout parameters, and when attachToRoot
     * is true it also receives the inflated tree.
     */
    @NonNull
    public static LoadingWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoadingWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoadingWebBinding>inflateInternal(inflater, R.layout.settings_webview, root, attachToRoot, component);
    }
}
