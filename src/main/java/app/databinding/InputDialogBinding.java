/*
 * Abstract data binding base for an input dialog layout. A subclass passes in the views found in
 * the inflated layout, and this class keeps the input field, both buttons, the icon and the two
 * text views as public final references. The ApplyPrizeViewModel is held in the @Bindable
 * mViewModel field and is supplied through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

import app.prize.dialog.ApplyPrizeViewModel;

public abstract class InputDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final CustomButton primaryButton;
    @NonNull
    public final CustomButton secondaryButton;


    @NonNull
    public final ImageView icon;
    /**
     * Protected, so subclasses can read the model when they push values into the views.
     */
    @Bindable
    protected ApplyPrizeViewModel mViewModel;
    @NonNull
    public final CustomTextView subtitle;
    @NonNull
    public final CustomTextView title;

    protected InputDialogBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView closeIcon,
            LinearLayout center,
            ImageView image,
            CustomTextView subtitle,
            CustomTextView title,
            CustomButton primaryButton,
            CustomButton secondaryButton,
            CustomTextView _unused,
            AppCompatEditText inputField,
            LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view passed as image becomes the public icon field.
        this.icon = image;
        this.subtitle = subtitle;
        this.title = title;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.inputField = inputField;
    }

    public abstract void setViewModel(@Nullable ApplyPrizeViewModel newViewModel);

}
