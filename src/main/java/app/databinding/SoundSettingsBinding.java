/*
 * Declares the abstract binding for a layout driven by SoundSettingsViewModel. It has public final
 * fields for an ad banner and its container, two RecyclerViews, save and cancel buttons, six radio
 * options and a back button, plus a bindable model slot. A subclass passes every view in a single
 * positional constructor call and implements setViewModel; there is no inflate factory here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrevik.ad.ApplovinMaxBanner;
import com.fenrevik.sound.SoundSettingsViewModel;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomRadioButton;
import com.fenrevik.view.CustomTextView;

public abstract class SoundSettingsBinding extends ViewDataBinding {

    @NonNull
    public final ApplovinMaxBanner adBanner;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final RecyclerView optionsList;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final CustomButton saveButton;
    @NonNull
    public final CustomButton cancelButton;
    @NonNull
    public final CustomRadioButton optionOne;
    @NonNull
    public final CustomRadioButton optionTwo;
    @NonNull
    public final CustomRadioButton optionThree;
    @NonNull
    public final CustomRadioButton optionFour;
    @NonNull
    public final CustomRadioButton optionFive;
    @NonNull
    public final CustomRadioButton optionSix;
    @NonNull
    public final ImageButton backButton;

    @Bindable
    protected SoundSettingsViewModel mViewModel;

    /**
     * Twenty-two views arrive in a fixed order, and several share a type (six CustomRadioButtons,
     * three RadioGroups, two RecyclerViews, two CustomButtons), so only position tells them apart.
     */
    protected SoundSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ApplovinMaxBanner adBanner, FrameLayout adContainer, RadioGroup rootLayout,
        RecyclerView optionsList, RadioGroup ordersSelector, RecyclerView itemsList,
        CustomButton saveButton, CustomButton cancelButton, ImageView generatedImage,
        NestedScrollView titleView, CustomRadioButton optionOne, CustomRadioButton optionTwo,
        CustomRadioButton optionThree, CustomRadioButton optionFour, CustomRadioButton optionFive,
        CustomRadioButton optionSix, RadioGroup listGroup, AppBarLayout appbarLayout,
        RelativeLayout bodyLayout, Toolbar toolbar, ImageButton backButton, CustomTextView easyRuleDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.adContainer = adContainer;
        this.optionsList = optionsList;
        this.itemsList = itemsList;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        // The six options are stored in argument order, so optionOne is the first
        // CustomRadioButton passed.
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.backButton = backButton;
    }

    public abstract void setViewModel(@Nullable SoundSettingsViewModel viewModel);
}
