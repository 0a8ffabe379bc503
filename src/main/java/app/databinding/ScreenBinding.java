/*
 * Declares the abstract binding for an item view bound to a PrizeItem. A concrete subclass
 * resolves the views and passes them to the constructor, which keeps the ones exposed here as
 * final fields. The model lives in mViewModel: getViewModel reads it and the abstract setViewModel
 * writes it. The static inflate methods create an instance from the layout, with or without an
 * explicit component.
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
import app.lottery.PrizeItem;

/**
 * Binding for R.layout.lottery_content_item bound to a PrizeItem. It exposes the root, title, icon, three texts,
 * two buttons and four labels.
 */
public abstract class ScreenBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView bodyText;
    @NonNull
    public final CustomButton primaryButton;
    @NonNull
    public final CustomButton secondaryButton;
    @NonNull
    public final CustomTextView labelOne;
    @NonNull
    public final CustomTextView labelTwo;
    @NonNull
    public final CustomTextView labelThree;
    @NonNull
    public final CustomTextView labelFour;
    @Bindable
    protected PrizeItem mViewModel;

    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout root, CustomTextView titleText, CustomTextView extraText,
            ImageView icon, CustomTextView subtitleText, CustomTextView bodyText,
            CustomTextView detailText, CustomButton primaryButton,
            LinearLayout buttonContainer, CustomButton secondaryButton, CustomTextView labelOne,
            CustomTextView labelTwo, CustomTextView labelThree, CustomTextView noteText,
            CustomTextView labelFour, CustomTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Returns null before any model has been set, or after null was set.
     */
    @Nullable
    public PrizeItem getViewModel() {
        return mViewModel;
    }

    /**
     * Accepts null.
     */
    public abstract void setViewModel(@Nullable PrizeItem viewModel);

    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default DataBindingComponent, which is null unless one was set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload is for callers that supply their own component. It is typed as Object and
     * handed on unchanged.
     */
    @Deprecated
    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.lottery_content_item. With attachToRoot true, the view is added to root.
        return ViewDataBinding.<ScreenBinding>inflateInternal(inflater, R.layout.lottery_content_item, root, attachToRoot, component);
    }

}
