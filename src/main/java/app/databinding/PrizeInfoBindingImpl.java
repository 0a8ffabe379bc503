/*
 * Binds a GiftItemViewModel onto a prize item: texts for title, subtitle, label and detail, an
 * image URL for icon, and visibility for four private icons. setInfo stores the model and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings snapshots and clears the bits; when either bit
 * is present, it reads each getter of the model once and writes all nine views. With no observable
 * fields tracked, a change made inside the model is applied only after setInfo or invalidateAll
 * runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenrevik.R;

import com.fenrevik.BR;
import app.imaging.BindingAdapters;
import app.ui.GiftItemViewModel;

public class PrizeInfoBindingImpl extends PrizeInfoBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final ImageView firstIcon;

    @NonNull
    private final ImageView secondIcon;

    @NonNull
    private final ImageView thirdIcon;

    @NonNull
    private final ImageView fourthIcon;

    // 0x1: info changed, 0x2: everything invalidated
    private long dirtyFlags = -1L;
    static {
        // These views are placed by id rather than by binding tag, landing in slots 10 to 14 of
        // the mapped array.
        viewsWithIds.put(R.id.layout_header, 10);
        viewsWithIds.put(R.id.layout_footer, 11);
        viewsWithIds.put(R.id.secondary_label, 12);
        viewsWithIds.put(R.id.tertiary_label, 13);
        viewsWithIds.put(R.id.sticky_badge, 14);
    }

    public PrizeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array has 15 slots: 0 is the root, and 10 to 14 are filled from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private PrizeInfoBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots reach the base constructor out of numeric order: 9 becomes title, 2 icon, 7
        // subtitle, 8 label and 1 detail. Slots 10 to 14 fill the five parameters the base class
        // drops.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[10]
            , (com.fenrevik.view.CustomTextView) bindings[9]
            , (com.fenrevik.view.CustomTextView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (com.fenrevik.view.CustomTextView) bindings[7]
            , (com.fenrevik.view.CustomTextView) bindings[12]
            , (com.fenrevik.view.CustomTextView) bindings[8]
            , (com.fenrevik.view.CustomTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (com.fenrevik.view.CustomTextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 3 to 6 are the four icons whose visibility comes from the model. They are private
        // and are driven only in executeBindings.
        this.firstIcon = (ImageView) bindings[3];
        this.firstIcon.setTag(null);
        this.secondIcon = (ImageView) bindings[4];
        this.secondIcon.setTag(null);
        this.thirdIcon = (ImageView) bindings[5];
        this.thirdIcon.setTag(null);
        this.fourthIcon = (ImageView) bindings[6];
        this.fourthIcon.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.label.setTag(null);
        this.detail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 alone satisfies the 0x3 mask in executeBindings, so the next pass rebinds all nine
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.info is accepted. A value that is not a GiftItemViewModel throws ClassCastException,
     * null clears the model, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((GiftItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock after storing the reference, then notifies listeners and
     * schedules a rebind. Setting the same model again still forces a full rewrite.
     */
    @Override
    public void setInfo(@Nullable GiftItemViewModel Info) {
        this.info = Info;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Take-and-clear under the lock, so a setInfo that lands mid-pass re-marks the field and
        // is bound on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String infoImageUrl = null;
        java.lang.String infoStatusText = null;
        int infoShippedVisibility = 0;
        int infoTicketVisibility = 0;
        java.lang.String infoTitle = null;
        int infoBadgeVisibility = 0;
        int infoActionVisibility = 0;
        java.lang.String infoExchangeLabel = null;
        java.lang.String infoShippingLabel = null;
        GiftItemViewModel info = this.info;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stand: text and image URL are null, and the four
                // visibility ints stay 0, which is View.VISIBLE, so all four icons show.
                if (info != null) {
                    // read info.imageUrl
                    infoImageUrl = info.getImageUrl();
                    // read info.statusText
                    infoStatusText = info.getStatusText();
                    // read info.shippingLabel
                    infoShippingLabel = info.getShippingLabel();
                    // read info.title
                    infoTitle = info.getTitle();
                    // read info.shippedVisibility
                    infoShippedVisibility = info.getShippedVisibility();
                    // read info.ticketVisibility
                    infoTicketVisibility = info.getTicketVisibility();
                    // read info.badgeVisibility
                    infoBadgeVisibility = info.getBadgeVisibility();
                    // read info.actionVisibility
                    infoActionVisibility = info.getActionVisibility();
                    // read info.exchangeLabel
                    infoExchangeLabel = info.getExchangeLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstIcon.setVisibility(infoBadgeVisibility);
            this.secondIcon.setVisibility(infoShippedVisibility);
            this.thirdIcon.setVisibility(infoTicketVisibility);
            this.fourthIcon.setVisibility(infoActionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, infoTitle);
            // The image load is delegated to BindingAdapters.loadImageUrl, which may receive a
            // null URL.
            BindingAdapters.loadImageUrl(this.icon, infoImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, infoShippingLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, infoExchangeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detail, infoStatusText);
        }
    }

    /**
     * No observable fields were registered, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
