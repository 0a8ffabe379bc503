package model;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

/**
 * One help page: its texts, icon and web content, bound by help_content_fragment
 * (LoadingItemBinding) and help_content_web_view_fragment (WebPageBindingImpl). Observable, so a
 * change reported with notifyChange() rebinds the page; loading fades the content while the web
 * page loads.
 */
public class ItemModel extends BaseObservable {

	public String title;

	public String subtitle;

	public String url;

	public Drawable icon;

	public String price;

	public String buttonText;

	public final ObservableBoolean loading = new ObservableBoolean();
}
