/*
 * Binds a ReadPrizeItem to a layout with several text views, an image and two buttons. Plain model
 * fields are copied into the views only when the model is replaced or the binding is invalidated.
 * The model's titleField is observed, so a change to it alone refreshes labelOne. dirtyFlags uses
 * bit 1 for titleField changes, bit 2 for a new model and bit 4 for a full rebind, which also
 * attaches the two click listeners. Clicks reach the model through onItemClick, which does nothing
 * without a model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imaging.BindingAdapters;

import app.lottery.ReadPrizeItem;

import com.fenrevik.BR;

import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public class PrizeItemBinding extends MenuBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdSparseArray = new SparseIntArray();

    static {
        viewIdSparseArray.put(R.id.o2, 10);
        viewIdSparseArray.put(R.id.x2, 11);
        viewIdSparseArray.put(R.id.d3, 12);
        viewIdSparseArray.put(R.id.c3, 13);
        viewIdSparseArray.put(R.id.U2, 14);
        viewIdSparseArray.put(R.id.Y2, 15);
        viewIdSparseArray.put(R.id.X2, 16);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces this with 4.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private final View.OnClickListener clickListener1;

    @Nullable
    private final View.OnClickListener clickListener2;

    public PrizeItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, includedLayouts, viewIdSparseArray));
    }

    private PrizeItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the number of observable fields, matching the single registration of titleField
        // in slot 0.
        super(component, root, 1,
                (RelativeLayout) bindings[10], (CustomTextView) bindings[2],
                (CustomTextView) bindings[11], (ImageView) bindings[3],
                (CustomTextView) bindings[1], (CustomTextView) bindings[6],
                (CustomTextView) bindings[14], (CustomButton) bindings[9],
                (LinearLayout) bindings[16], (CustomButton) bindings[8],
                (CustomTextView) bindings[7], (CustomTextView) bindings[15],
                (CustomTextView) bindings[5], (CustomTextView) bindings[13],
                (CustomTextView) bindings[4], (CustomTextView) bindings[12]);

        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);

        clickListener1 = new PositionClickListener(this, 1);
        clickListener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        ReadPrizeItem model;
        boolean value = false;
        switch(position) {
            case 1:
                model = this.model;
                value = (model != null) ? true : false;
                if (value) {
                    model.openDetail();
                }
                break;
            case 2:
                model = this.model;
                value = (model != null) ? true : false;
                if (value) {
                    model.onActionClick();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        ReadPrizeItem model;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        float firstViewAlpha = 0;
        String firstLabelValue = null;
        String secondLabelValue = null;
        String thirdLabelValue = null;
        String labelTextValue = null;
        String priceTextValue = null;
        String durationTextValue = null;
        String labelText = null;

        model = this.model;
        boolean alphaFlag = false;

        if ((7 & dirtyFlags) != 0) {
            long alphaTextFlag = dirtyFlags & 6;
            if ((alphaTextFlag != 0)) {
                if (model != null) {
                    thirdLabelValue = model.url;
                    secondLabelValue = model.displayName;
                    labelText = model.getImageUrl();
                    firstLabelValue = model.statusText;
                    priceTextValue = model.puzzleId;
                    durationTextValue = model.dateText;
                    alphaFlag = model.done;
                }
                if ((alphaTextFlag != 0)) {
                    alphaTextFlag = alphaFlag ? 16L : 8L;
                    dirtyFlags |= alphaTextFlag;
                }
                // A done item keeps full opacity. An item that is not done, or a missing model, is
                // drawn at 0.4; the constant is the float 0.4f written as a double.
                firstViewAlpha = alphaFlag ? 1.0f : (float) 0.4000000059604645;
            }

            ObservableField<String> titleProperty = null;

            if (model != null) {
                titleProperty = model.titleField;
            }

            // Registering on every pass keeps slot 0 pointed at the current model's titleField. A
            // null model or null field removes the listener.
            updateRegistration(0, titleProperty);

            if (titleProperty != null) {
                labelTextValue = titleProperty.get();
            }
        }

        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, secondLabelValue);
            // Mapping by code: titleText shows displayName, subtitleText shows url, valueText
            // shows statusText, labelTwo shows dateText and labelThree shows puzzleId. The URL
            // from getImageUrl goes to BindingAdapters.loadImageUrl.
            BindingAdapters.loadImageUrl(this.iconView, labelText);
            TextViewBindingAdapter.setText(this.subtitleText, thirdLabelValue);
            TextViewBindingAdapter.setText(this.valueText, firstLabelValue);
            TextViewBindingAdapter.setText(this.labelTwo, durationTextValue);
            TextViewBindingAdapter.setText(this.labelThree, priceTextValue);

            // View.setAlpha exists from API 11, so older builds skip the dimming.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.firstButton.setAlpha(firstViewAlpha);
            }
        }

        if ((4 & dirtyFlags) != 0) {
            this.firstButton.setOnClickListener(clickListener2);
            this.secondButton.setOnClickListener(clickListener1);
        }

        if ((7 & dirtyFlags) != 0) {
            // This block also runs for bit 1 alone, so a titleField change refreshes only
            // labelOne. A null field clears the text.
            TextViewBindingAdapter.setText(this.labelOne, labelTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 4 drops pending bits 1 and 2. Bit 4 covers them anyway, because masks 7
            // and 6 both include it.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        // Only registration slot 0 exists. The cast relies on that slot holding titleField.
        return (index == 0) && onTitleChanged((ObservableField<String>) observable, fieldId);
    }

    @Override
    public void setModel(@Nullable ReadPrizeItem model) {
        this.model = model;
        synchronized(this) {
            // Bit 2 re-reads every field and moves the titleField registration to the new model.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    private boolean onTitleChanged(ObservableField<String> titleProperty, int fieldId) {
        // Returns true, which schedules a rebind, only for BR._all, the id ObservableField.set
        // reports. Any other id falls through to false.
        if (fieldId != BR._all) {
        }
        else {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean set = false;
        // Any id other than BR.model returns false. A value of the wrong type throws
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((ReadPrizeItem) variable);
            set = true;
        }
        return set;
    }
}
