package model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;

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

	/**
	 * Page {@code index} of {@code total} in help category {@code categoryIndex}; itemId is the
	 * page's number across all categories, which picks its title and text in help_page_titles /
	 * help_page_texts. The last category is the FAQ, a web page.
	 */
	public ItemModel(Context context, int categoryIndex, int itemId, int categoryCount, int index, int total) {
		Resources res = context.getResources();
		if (categoryIndex == categoryCount - 1) {
			title = res.getString(R.string.help_faq_title);
			subtitle = res.getString(R.string.help_faq_text);
			url = "file:///android_asset/documents/faq.html";
		} else {
			title = res.getStringArray(R.array.help_page_titles)[itemId];
			subtitle = res.getStringArray(R.array.help_page_texts)[itemId];
		}
		price = res.getString(R.string.help_page_number, index + 1, total);
		buttonText = res.getString(index + 1 < total ? R.string.help_next : R.string.help_close);
	}
}
