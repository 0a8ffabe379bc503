/*
 * Binds the views of R.layout.puzzle_help_fragment to a ButtonsModel. Those views include three
 * buttons, two linear lists, an icon, a Lottie animation view and three text views. The static
 * inflate methods inflate that layout and return the binding, and a subclass completes it by
 * implementing setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevik.R;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomScrollView;
import com.fenrevik.view.CustomTextView;
import dialog.ButtonsModel;

public abstract class LottieButtonsBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton buttonOne;
    @NonNull
    public final CustomButton buttonTwo;
    @NonNull
    public final CustomButton buttonThree;
    @NonNull
    public final LinearLayout listLeft;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final LinearLayout listRight;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView valueText;
    @Bindable
    protected ButtonsModel model;

    /**
     * Field names differ from parameter names: menuButton, shareButton and closeButton become
     * buttonOne, buttonTwo and buttonThree. footerLayout becomes listLeft and menuLayout becomes
     * listRight. titleView, timeText and caption become titleText, subtitleText and valueText.
     */
    protected LottieButtonsBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView background, CustomButton menuButton, CustomButton shareButton, CustomButton closeButton, LinearLayout footerLayout, ImageView iconView, LottieAnimationView lottieView, LinearLayout menuLayout, CustomTextView titleView, CustomScrollView dateView, CustomTextView timeText, CustomTextView caption, ImageView footerIcon) {
        super(bindingComponent, root, localFieldCount);
        this.buttonOne = menuButton;
        this.buttonTwo = shareButton;
        this.buttonThree = closeButton;
        this.listLeft = footerLayout;
        this.iconView = iconView;
        this.lottieView = lottieView;
        this.listRight = menuLayout;
        this.titleText = titleView;
        this.subtitleText = timeText;
        this.valueText = caption;
    }

    public abstract void setModel(@Nullable ButtonsModel model);

    /**
     * Passes DataBindingUtil's default component to the four-argument form, so the result matches
     * calling that form with getDefaultComponent().
     */
    @NonNull
    public static LottieButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout with the given parent and attach flag and returns its
     * binding. The cast throws ClassCastException if that layout's binding is not a
     * LottieButtonsBinding.
     */
    @NonNull
    @Deprecated
    public static LottieButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LottieButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.puzzle_help_fragment, root, attachToRoot, bindingComponent);
    }
}
