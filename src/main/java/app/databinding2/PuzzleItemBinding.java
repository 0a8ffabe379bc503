/*
 * Declares the typed handle for one campaign list row. It exposes the row's views as final fields
 * and holds the currently bound CampaignListItem, and it leaves storing that item to a concrete
 * subclass. Callers get an instance through the static inflate methods, which inflate the
 * list_content_item_campaign layout through the data binding library.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.jigsaw.main.list.CampaignListItem;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.SquareLayout;

public abstract class PuzzleItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton actionButton;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView frameImage;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView shadowImage;
    @NonNull
    public final ImageView starIcon;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView titleText;
    @Bindable
    protected CampaignListItem item;

    /**
     * Receives views that the subclass has already located and keeps them in the public fields.
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
     * the row implementation passes 1, for the item's loading flag.
     */
    protected PuzzleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, CustomButton actionButton, CustomTextView titleText, LinearLayout title, ImageView coverImage, SquareLayout statsLayout, ImageView checkIcon, ImageView lockIcon, ImageView badgeIcon, ImageView starIcon, ImageView shadowImage, ImageView frameImage, CustomTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.checkIcon = checkIcon;
        this.lockIcon = lockIcon;
        this.badgeIcon = badgeIcon;
        this.starIcon = starIcon;
        this.shadowImage = shadowImage;
        this.frameImage = frameImage;
        this.subtitleText = subtitleText;
    }

    /**
     * Uses the library's default binding component, so it behaves the same as the four-argument
     * overload called with DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static PuzzleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the campaign row layout under root. As with LayoutInflater, when attachToRoot is
     * false the caller must add the returned binding's root view itself.
     */
    @Deprecated
    @NonNull
    public static PuzzleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_content_item_campaign, root, attachToRoot, component);
    }

    /**
     * The concrete binding stores the item, marks every item-driven view dirty and schedules a
     * rebind. A null item is allowed.
     */
    public abstract void setItem(@Nullable CampaignListItem item);
}
