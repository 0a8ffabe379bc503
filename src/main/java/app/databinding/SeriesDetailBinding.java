/*
 * Binds one prize series card to a PrizeViewModel: the model's drawables, image URL, texts, colors
 * and visibility values fill the card, and two buttons call back into the model. The constructor
 * maps 23 views from the root, clears their tags and calls invalidateAll. setSeries, invalidateAll
 * and changes to the model's statusText field each set a bit in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views the
 * bits call for, while clicks reach onItemClick through two PositionClickListener ids.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fenrevik.BR;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.R;
import com.fenrevik.series.PrizeViewModel;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import app.imaging.BindingAdapters;

public class SeriesDetailBinding extends ItemSeriesBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views with ids but no binding expressions get fixed slots 18 to 22 in the array that
     * mapBindings returns, and the constructor reads them by those indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.date_label, 18);
        sViewsWithIds.put(R.id.status_label, 19);
        sViewsWithIds.put(R.id.description_label, 20);
        sViewsWithIds.put(R.id.price_label, 21);
        sViewsWithIds.put(R.id.buttons_layout, 22);
    }

    /**
     * Bit 0x1 means the statusText field reported a change, 0x2 means a new series and 0x4 means a
     * full invalidation. The value starts at -1 with every bit set until the constructor's
     * invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final View dividerView;
    @NonNull
    private final ImageView iconTopLeft;
    @NonNull
    private final ImageView iconTopRight;
    @NonNull
    private final ImageView iconBottomLeft;
    @NonNull
    private final ImageView iconBottomRight;
    /**
     * Created once in the constructor; executeBindings only attaches them and does not create new
     * ones.
     */
    @Nullable
    private final View.OnClickListener leftClickListener;
    @Nullable
    private final View.OnClickListener rightClickListener;

    public SeriesDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 23-slot array, and the private constructor reads every slot from 0
        // to 22, so this count has to grow with any new mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private SeriesDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because slot 0, the statusText registration, is the only observable
        // tracked here. The array indexes fix which view each superclass field receives.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[1],
                (ImageView) bindings[4], (CustomTextView) bindings[2],
                (CustomTextView) bindings[12], (CustomTextView) bindings[20],
                (CustomButton) bindings[15], (LinearLayout) bindings[22],
                (CustomButton) bindings[14], (CustomTextView) bindings[13],
                (CustomTextView) bindings[21], (CustomTextView) bindings[3],
                (CustomTextView) bindings[18], (CustomTextView) bindings[11],
                (CustomTextView) bindings[10], (CustomTextView) bindings[9],
                (CustomTextView) bindings[19]);
        // Clears the tag of each view once it has been looked up; setRootTag afterwards tags the
        // root with this binding.
        this.container.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[16];
        this.titleView.setTag(null);
        this.dividerView = (View) bindings[17];
        this.dividerView.setTag(null);
        this.iconTopLeft = (ImageView) bindings[5];
        this.iconTopLeft.setTag(null);
        this.iconTopRight = (ImageView) bindings[6];
        this.iconTopRight.setTag(null);
        this.iconBottomLeft = (ImageView) bindings[7];
        this.iconBottomLeft.setTag(null);
        this.iconBottomRight = (ImageView) bindings[8];
        this.iconBottomRight.setTag(null);
        this.descriptionText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 come back as sourceId in onItemClick, where 1 opens the detail and 2 plays.
        leftClickListener = new PositionClickListener(this, 1);
        rightClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already makes executeBindings refresh
            // every view and attach the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setSeries((PrizeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference without registering it as an observable, so later changes to its plain
     * fields reach the views only after another setSeries or invalidateAll. statusText is the
     * exception, because it is tracked through slot 0.
     */
    @Override
    public void setSeries(@Nullable PrizeViewModel Series) {
        this.series = Series;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 holds the statusText field registered in executeBindings; any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleFieldChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleFieldChanged(ObservableField<String> titleField, int fieldId) {
        // Only a BR._all notification marks the price text dirty; any other fieldId returns false
        // and sets no bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock the setters use means a change that arrives
        // while the views update sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = null;
        Drawable dividerBackground = null;
        String date = null;
        int nameVisibility = 0;
        int iconTopRightVisibility = 0;
        int dividerVisibility = 0;
        Drawable secondaryButtonBackground = null;
        Drawable primaryButtonBackground = null;
        String imageUrl = null;
        int nameColor = 0;
        String description = null;
        String status = null;
        Drawable containerBackground = null;
        int titleColor = 0;
        int iconBottomLeftVisibility = 0;
        int iconTopLeftVisibility = 0;
        String name = null;
        int iconBottomRightVisibility = 0;
        String primaryButtonText = null;
        ObservableField<String> priceField = null;
        String price = null;
        PrizeViewModel Series = this.series;
        // Any of the three bits re-reads statusText, while the model's other values are read only
        // for 0x2 or 0x4. For example, a statusText change alone leaves 0x1, which skips the 0x6
        // block and refreshes only priceText.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // With a null series every local keeps its default: null for strings and drawables
                // and 0 for colors and visibilities, where 0 equals View.VISIBLE.
                if (Series != null) {
                    title = Series.title;
                    dividerBackground = Series.bannerDrawable;
                    date = Series.item.prize.getDateText(getRoot().getContext());
                    nameVisibility = Series.mainVisibility;
                    iconTopRightVisibility = Series.badgeVisibility;
                    dividerVisibility = Series.overlayVisibility;
                    secondaryButtonBackground = Series.icon;
                    primaryButtonBackground = Series.iconDrawable;
                    imageUrl = Series.imageUrl;
                    nameColor = Series.labelColor;
                    description = Series.subtitle;
                    status = Series.item.prize.getStatusLabel(getRoot().getContext());
                    containerBackground = Series.bgDrawable;
                    titleColor = Series.bannerColor;
                    iconBottomLeftVisibility = Series.checkVisibility;
                    iconTopLeftVisibility = Series.lockVisibility;
                    name = Series.label;
                    iconBottomRightVisibility = Series.warnVisibility;
                    primaryButtonText = Series.caption;
                }
            }

            // read Series.statusText
            if (Series != null) {
                priceField = Series.statusText;
            }
            // Registering on each pass makes slot 0 follow whatever field statusText currently
            // holds, or null when there is no series.
            updateRegistration(0, priceField);
            if (priceField != null) {
                // read Series.statusText.get()
                price = priceField.get();
            }
        }
        // countText takes the same visibility as nameText.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
            BindingAdapters.loadImageUrl(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleView.setTextColor(titleColor);
            ViewBindingAdapter.setBackground(this.dividerView, dividerBackground);
            this.dividerView.setVisibility(dividerVisibility);
            this.iconTopLeft.setVisibility(iconTopLeftVisibility);
            this.iconTopRight.setVisibility(iconTopRightVisibility);
            this.iconBottomLeft.setVisibility(iconBottomLeftVisibility);
            this.iconBottomRight.setVisibility(iconBottomRightVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            ViewBindingAdapter.setBackground(this.primaryButton, primaryButtonBackground);
            TextViewBindingAdapter.setText(this.primaryButton, primaryButtonText);
            ViewBindingAdapter.setBackground(this.secondaryButton, secondaryButtonBackground);
            TextViewBindingAdapter.setText(this.dateText, date);
            this.nameText.setTextColor(nameColor);
            TextViewBindingAdapter.setText(this.nameText, name);
            this.nameText.setVisibility(nameVisibility);
            this.countText.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.statusText, status);
        }
        // Listeners are attached only on a full invalidation because they do not change.
        // primaryButton gets id 2, which calls play, and secondaryButton gets id 1, which calls
        // openDetail.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(rightClickListener);
            this.secondaryButton.setOnClickListener(leftClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, price);
        }
    }

    /**
     * Reads series at click time, so a click with no series set does nothing, and ids other than 1
     * and 2 are ignored.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean viewModelNonNull0 = false;
        switch (sourceId) {
            case 1: {
                PrizeViewModel seriesViewModel = series;
                viewModelNonNull0 = (seriesViewModel != null);
                if (viewModelNonNull0) {
                    // listener callback
                    seriesViewModel.openDetail();
                }
                break;
            }
            case 2: {
                PrizeViewModel seriesViewModel = series;
                viewModelNonNull0 = (seriesViewModel != null);
                if (viewModelNonNull0) {
                    // listener callback
                    seriesViewModel.play();
                }
                break;
            }
        }
    }
}
