/*
 * Binds the views of a lottery campaign item to a ReadPrizeItem; the views are mostly text views
 * plus an icon and two buttons. Callers obtain an instance through the static inflate methods, set
 * the item through the subclass's setModel and read it back with getModel. The public final fields
 * give direct access to each view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import app.lottery.ReadPrizeItem;

/**
 * Base binding for R.layout.lottery_content_item_campaign, holding a ReadPrizeItem model.
 */
public abstract class MenuBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView valueText;
    @NonNull
    public final CustomButton firstButton;
    @NonNull
    public final CustomButton secondButton;
    @NonNull
    public final CustomTextView labelOne;
    @NonNull
    public final CustomTextView labelTwo;
    @NonNull
    public final CustomTextView labelThree;
    @Bindable
    protected ReadPrizeItem model;

    /**
     * Renames on storage: titleView becomes titleText, timeText becomes subtitleText, number
     * becomes valueText, menuBackground becomes firstButton and buttonText becomes secondButton.
     * labelOne, labelTwo and labelThree keep their names. The order of the arguments, not their
     * names, decides which view lands in which field.
     */
    protected MenuBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout card, CustomTextView titleView, CustomTextView caption, ImageView iconView, CustomTextView timeText, CustomTextView number, CustomTextView dateView, CustomButton menuBackground, LinearLayout footerLayout, CustomButton buttonText, CustomTextView labelOne, CustomTextView bottomDivider, CustomTextView labelTwo, CustomTextView labelTime, CustomTextView labelThree, CustomTextView menuLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleView;
        this.iconView = iconView;
        this.subtitleText = timeText;
        this.valueText = number;
        this.firstButton = menuBackground;
        this.secondButton = buttonText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public abstract void setModel(@Nullable ReadPrizeItem model);

    /**
     * Returns the protected model field as it stands, which stays null until a subclass assigns
     * it.
     */
    @Nullable
    public ReadPrizeItem getModel() {
        return model;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
     * without a custom binding component need only this form.
     */
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while R.layout.lottery_content_item_campaign inflates to a MenuBinding. Otherwise it throws
        // ClassCastException.
        return (MenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lottery_content_item_campaign, root, attachToRoot, bindingComponent);
    }
}
