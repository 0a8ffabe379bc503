/*
 * Binds an account-detail settings layout to an AppLinks view model and routes taps on its eight
 * store buttons back to that view model. The constructor fills a 38-slot view array and hands most
 * views to the superclass. It keeps the root and two more buttons itself and creates eight
 * PositionClickListener instances tagged 1 to 8, which all call back into onItemClick. Two dirty
 * bits drive executeBindings: setViewModel sets value 1 and invalidateAll sets value 2; either one
 * refreshes the eight labels and colours, while only value 2 attaches the click listeners. Nothing
 * observable is registered, so later field changes on the view model reach the views only after
 * another setViewModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.main.settings.detail.account.AppLinks;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public class AccountDetailBinding extends AccountSettingsBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;


    static {
        includedLayouts = null;
        // Views with an id but no binding tag are looked up by id and stored at the given slot,
        // here 17 to 37. The tagged views fill slots 0 to 16.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.titleText, 17);
        sparseIds.put(R.id.descriptionText, 18);
        sparseIds.put(R.id.contentLayout, 19);
        sparseIds.put(R.id.crosswordLayout, 20);
        sparseIds.put(R.id.crosswordIcon, 21);
        sparseIds.put(R.id.coloringLayout, 22);
        sparseIds.put(R.id.coloringIcon, 23);
        sparseIds.put(R.id.logicLayout, 24);
        sparseIds.put(R.id.logicIcon, 25);
        sparseIds.put(R.id.numplLayout, 26);
        sparseIds.put(R.id.numplIcon, 27);
        sparseIds.put(R.id.linkLayout, 28);
        sparseIds.put(R.id.linkIcon, 29);
        sparseIds.put(R.id.jigsawLayout, 30);
        sparseIds.put(R.id.jigsawIcon, 31);
        sparseIds.put(R.id.slideLayout, 32);
        sparseIds.put(R.id.slideIcon, 33);
        sparseIds.put(R.id.solitaireLayout, 34);
        sparseIds.put(R.id.solitaireIcon, 35);
        sparseIds.put(R.id.footerText, 36);
        sparseIds.put(R.id.noticeText, 37);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final CustomButton primaryButton;
    @NonNull
    private final CustomButton secondaryButton;
    @Nullable
    private final View.OnClickListener clickListenerTwo;
    @Nullable
    private final View.OnClickListener clickListenerSix;
    @Nullable
    private final View.OnClickListener clickListenerFive;
    @Nullable
    private final View.OnClickListener clickListenerSeven;
    @Nullable
    private final View.OnClickListener clickListenerEight;
    @Nullable
    private final View.OnClickListener clickListenerThree;
    @Nullable
    private final View.OnClickListener clickListenerOne;
    @Nullable
    private final View.OnClickListener clickListenerFour;

    /**
     * Starts with every bit set so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 2.
     */
    private long dirtyFlags = -1L;

    public AccountDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the length of the view array mapBindings returns, covering slots 0 to 37 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, includedLayouts, sparseIds));
    }

    private AccountDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts and slot numbers must line up with the superclass constructor's parameter
        // order; a mismatch fails with ClassCastException here. Local field count 0 means no
        // observables can be registered by this binding.
        super(bindingComponent, root, 0, (LinearLayout)bindings[22], (ImageView)bindings[23], (LinearLayout)bindings[20], (ImageView)bindings[21], (CustomTextView)bindings[18], (CustomTextView)bindings[36], (LinearLayout)bindings[30], (ImageView)bindings[31], (LinearLayout)bindings[28], (ImageView)bindings[29], (LinearLayout)bindings[24], (ImageView)bindings[25], (LinearLayout)bindings[26], (ImageView)bindings[27], (LinearLayout)bindings[32], (ImageView)bindings[33], (LinearLayout)bindings[34], (ImageView)bindings[35], (CustomTextView)bindings[17], (CustomButton)bindings[4], (CustomButton)bindings[2], (CustomButton)bindings[12], (CustomButton)bindings[10], (CustomButton)bindings[6], (CustomButton)bindings[8], (ConstraintLayout)bindings[19], (TextView)bindings[37], (CustomTextView)bindings[3], (CustomTextView)bindings[1], (CustomTextView)bindings[11], (CustomTextView)bindings[9], (CustomTextView)bindings[5], (CustomTextView)bindings[7], (CustomTextView)bindings[13], (CustomTextView)bindings[15]);
        // Clears the layout tags that data binding used to find these views, so getTag on them no
        // longer returns that internal value.
        super.firstButton.setTag((Object)null);
        super.secondButton.setTag((Object)null);
        super.thirdButton.setTag((Object)null);
        super.fourthButton.setTag((Object)null);
        super.fifthButton.setTag((Object)null);
        super.sixthButton.setTag((Object)null);
        rootLayout = (FrameLayout)bindings[0];
        rootLayout.setTag((Object)null);
        primaryButton = (CustomButton)bindings[14];
        primaryButton.setTag((Object)null);
        secondaryButton = (CustomButton)bindings[16];
        secondaryButton.setTag((Object)null);
        super.textOne.setTag((Object)null);
        super.textTwo.setTag((Object)null);
        super.textThree.setTag((Object)null);
        super.textFour.setTag((Object)null);
        super.textFive.setTag((Object)null);
        super.textSix.setTag((Object)null);
        super.textSeven.setTag((Object)null);
        super.textEight.setTag((Object)null);
        // Links this binding to the root view so the library can look the binding up from the view
        // later.
        this.setRootTag(root);
        // The number given to each listener, not the field name, decides what a tap does. For
        // example, clickListenerTwo carries 2, which onItemClick maps to openColoringStore.
        this.clickListenerTwo = new PositionClickListener(this, 2);
        this.clickListenerSix = new PositionClickListener(this, 6);
        this.clickListenerFive = new PositionClickListener(this, 5);
        this.clickListenerSeven = new PositionClickListener(this, 7);
        this.clickListenerEight = new PositionClickListener(this, 8);
        this.clickListenerThree = new PositionClickListener(this, 3);
        this.clickListenerOne = new PositionClickListener(this, 1);
        this.clickListenerFour = new PositionClickListener(this, 4);
        // Sets the flags to 2 and schedules a rebind, so the first executeBindings attaches the
        // listeners and reads the view model if one is set.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull = false;
        switch(sourceId) {
            case 1:
                viewModelNotNull = super.viewModel != null;
                if (viewModelNotNull) {
                    super.viewModel.openCrossStore();
                }
                break;
            case 2:
                viewModelNotNull = super.viewModel != null;
                if (viewModelNotNull) {
                    super.viewModel.openColoringStore();
                }
                break;
            case 3:
                viewModelNotNull = super.viewModel != null;
                if (viewModelNotNull) {
                    super.viewModel.openLogicStore();
                }
                break;
            case 4:
                viewModelNotNull = super.viewModel != null;
                if (viewModelNotNull) {
                    super.viewModel.openNumplStore();
                }
                break;
            case 5:
                viewModelNotNull = super.viewModel != null;
                if (viewModelNotNull) {
                    super.viewModel.openLinkStore();
                }
                break;
            case 6:
                viewModelNotNull = super.viewModel != null;
                if (viewModelNotNull) {
                    super.viewModel.openJigsawStore();
                }
                break;
            case 7:
                viewModelNotNull = super.viewModel != null;
                if (viewModelNotNull) {
                    super.viewModel.openSlideStore();
                }
                break;
            case 8:
                viewModelNotNull = super.viewModel != null;
                if (viewModelNotNull) {
                    super.viewModel.openSolitaireStore();
                }
        }
    }

    /**
     * Nothing is registered with updateRegistration, so no field change is ever delivered here
     * that needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagSnapshot;
        // Copies and clears the flags under the same lock that setViewModel and invalidateAll use.
        // A change that lands after the copy sets bits for the next pass instead of being wiped
        // out.
        synchronized(this) {
            dirtyFlagSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AppLinks viewModel = super.viewModel;

        String extractedStringSlide = null;
        int extractedColorSlide = 0;
        String extractedStringSolitaire = null;
        int extractedColorLogic = 0;
        String extractedStringLogic = null;
        int extractedColorJigsaw = 0;
        int extractedColorNumpl = 0;
        int extractedColorSolitaire = 0;
        String extractedStringCrossword = null;
        int extractedColorColoring = 0;
        String extractedStringNumpl = null;
        String extractedStringColoring = null;
        String extractedStringJigsaw = null;
        int extractedColorLink = 0;
        String extractedStringLink = null;
        int extractedColorCrossword = 0;

        // Mask 3 covers bit 1 (new view model) and bit 2 (full invalidation). For example, after
        // only setViewModel the copy is 1, so the texts refresh but the listeners are not set
        // again.
        long viewModelNotNullFlag = dirtyFlagSnapshot & 3L;
        // With a null view model the locals keep null and 0, so the eight texts are emptied and
        // given colour 0, which is fully transparent.
        if (viewModelNotNullFlag != 0L && viewModel != null) {
            extractedColorSlide = viewModel.slideColor;
            extractedStringSlide = viewModel.slideLabel;
            extractedStringColoring = viewModel.coloringLabel;
            extractedColorCrossword = viewModel.crossColor;
            extractedStringCrossword = viewModel.crossLabel;
            extractedColorLogic = viewModel.logicColor;
            extractedStringLogic = viewModel.logicLabel;
            extractedColorNumpl = viewModel.numplColor;
            extractedStringNumpl = viewModel.numplLabel;
            extractedColorJigsaw = viewModel.jigsawColor;
            extractedStringJigsaw = viewModel.jigsawLabel;
            extractedColorLink = viewModel.linkColor;
            extractedStringLink  = viewModel.linkLabel;
            extractedColorColoring = viewModel.coloringColor;
            extractedStringSolitaire = viewModel.solitaireLabel;
            extractedColorSolitaire = viewModel.solitaireColor;
        }

        // Bit 2 comes only from invalidateAll. Because the listeners are final, attaching them on
        // each full invalidation is enough.
        if ( (dirtyFlagSnapshot & 2L) != 0L) {
            super.firstButton.setOnClickListener(this.clickListenerTwo);
            super.secondButton.setOnClickListener(this.clickListenerOne);
            super.thirdButton.setOnClickListener(this.clickListenerSix);
            super.fourthButton.setOnClickListener(this.clickListenerFive);
            super.fifthButton.setOnClickListener(this.clickListenerThree);
            super.sixthButton.setOnClickListener(this.clickListenerFour);
            // These two buttons carry ids 7 and 8, which onItemClick sends to openSlideStore and
            // openSolitaireStore.
            primaryButton.setOnClickListener(this.clickListenerSeven);
            secondaryButton.setOnClickListener(this.clickListenerEight);
        }

        // Text and colour are written as pairs, so each text view always shows the label and
        // colour read from the same view model.
        if (viewModelNotNullFlag != 0L) {
            TextViewBindingAdapter.setText(super.textOne, extractedStringColoring);
            super.textOne.setTextColor(extractedColorColoring);
            TextViewBindingAdapter.setText(super.textTwo, extractedStringCrossword);
            super.textTwo.setTextColor(extractedColorCrossword);
            TextViewBindingAdapter.setText(super.textThree, extractedStringJigsaw);
            super.textThree.setTextColor(extractedColorJigsaw);
            TextViewBindingAdapter.setText(super.textFour, extractedStringLink);
            super.textFour.setTextColor(extractedColorLink);
            TextViewBindingAdapter.setText(super.textFive, extractedStringLogic);
            super.textFive.setTextColor(extractedColorLogic);
            TextViewBindingAdapter.setText(super.textSix, extractedStringNumpl);
            super.textSix.setTextColor(extractedColorNumpl);
            TextViewBindingAdapter.setText(super.textSeven, extractedStringSlide);
            super.textSeven.setTextColor(extractedColorSlide);
            TextViewBindingAdapter.setText(super.textEight, extractedStringSolitaire);
            super.textEight.setTextColor(extractedColorSolitaire);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, which is from construction until the first
            // executeBindings, and again after each setViewModel or invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing them in. Bit 2 on its own is enough, because
            // mask 3 in executeBindings also covers the text refresh.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int idx, @Nullable Object value) {
        boolean handled = false;
        if (BR.viewModel == idx) {
            this.setViewModel((AppLinks)value);
            handled = true;
        }

        return handled;
    }

    @Override
    public void setViewModel(@Nullable AppLinks viewModel) {
        // The new view model is stored but not registered for change notifications. Bit 1 makes
        // the next pass copy its current labels and colours. notifyPropertyChanged tells observers
        // of this binding that the variable changed.
        super.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
