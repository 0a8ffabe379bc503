/*
 * Holds direct references to six buttons and eight text views of the settings_account_apps layout,
 * along with a bindable AppLinks view model. To inflate, callers use inflate, which passes the
 * default binding component to inflateWithComponent; that method inflates the layout and casts the
 * result to this type. The class is abstract, so the object behind the cast is a subclass that
 * implements setViewModel and calls the protected constructor with the layout's views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.main.settings.detail.account.AppLinks;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class AccountSettingsBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton firstButton;
    @NonNull
    public final CustomButton secondButton;
    @NonNull
    public final CustomButton thirdButton;
    @NonNull
    public final CustomButton fourthButton;
    @NonNull
    public final CustomButton fifthButton;
    @NonNull
    public final CustomButton sixthButton;
    @NonNull
    public final CustomTextView textOne;
    @NonNull
    public final CustomTextView textTwo;
    @NonNull
    public final CustomTextView textThree;
    @NonNull
    public final CustomTextView textFour;
    @NonNull
    public final CustomTextView textFive;
    @NonNull
    public final CustomTextView textSix;
    @NonNull
    public final CustomTextView textSeven;
    @NonNull
    public final CustomTextView textEight;
    /**
     * Protected, so only the implementing subclass writes it, inside its setViewModel.
     */
    @Bindable
    protected AppLinks viewModel;

    /**
     * Takes every view the layout exposes but keeps only the buttons and the numbered text views.
     * The containers, images, header texts, root ConstraintLayout and subtitle are not stored and
     * stay reachable only through the view tree under _root.
     */
    protected AccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerOne, ImageView imageOne, LinearLayout containerTwo, ImageView imageTwo
        , CustomTextView headerText, CustomTextView subheaderText, LinearLayout containerThree
        , ImageView imageView4, LinearLayout containerFour, ImageView imageView5
        , LinearLayout containerFive, ImageView imageView6, LinearLayout containerSix
        , ImageView imageView7, LinearLayout containerSeven, ImageView imageView8
        , LinearLayout containerEight, ImageView imageView9, CustomTextView sectionText
        , CustomButton firstButton, CustomButton secondButton, CustomButton thirdButton
        , CustomButton fourthButton, CustomButton fifthButton, CustomButton sixthButton
        , ConstraintLayout accountRoot, TextView detailSubtitle
        , CustomTextView textOne, CustomTextView textTwo, CustomTextView textThree
        , CustomTextView textFour, CustomTextView textFive, CustomTextView textSix
        , CustomTextView textSeven, CustomTextView textEight
    ) {
        // The superclass must be set up before the fields; _localFieldCount sizes its table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
    }

    /**
     * Accepts null, so implementations must cope with no view model being set.
     */
    public abstract void setViewModel(@Nullable AppLinks viewModel);

    @NonNull
    public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent DataBindingUtil holds, so adapters supplied
        // through that component apply here too.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountSettingsBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object extraComponent) {
        // Inflates settings_account_apps into root, attaching only when attachToRoot is true. The
        // cast holds only while that layout's binding class is this type or a subclass; otherwise
        // it throws ClassCastException.
        return (AccountSettingsBinding) ViewDataBinding.inflateInternal(inflater
                , com.fenrevik.R.layout.settings_account_apps, root, attachToRoot, extraComponent
        );
    }

}
