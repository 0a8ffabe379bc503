/*
 * Abstract binding for an affiliate prize item that exposes a title text view and a WebView, and
 * holds a WebItemContent in a bindable slot that subclasses set through setItem.
 * WebItemBindingImpl fills the views from that item.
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
import prize.WebItemContent;

public abstract class WebItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final WebView webView;

  @Bindable
  protected WebItemContent mItem;

  protected WebItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CustomTextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setItem(@Nullable WebItemContent item);

  @NonNull
  public static WebItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.prize_content_item_affiliate, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<WebItemBinding>inflateInternal(inflater, R.layout.prize_content_item_affiliate, root, attachToRoot, component);
  }
}
