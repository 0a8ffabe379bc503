/*
 * Binds a prize list item layout to a prize view model. The item's plain fields fill texts, an
 * image, a background, visibilities and the primary button's enabled state and alpha, while the
 * observable title fills one more text. The constructor maps the views, hands most of them to the
 * base class and creates two click listeners. setItem, title changes and invalidateAll set bits in
 * dirtyFlags and request a rebind; executeBindings then copies and clears the bits and rewrites
 * only the views those bits cover. onItemClick routes each button tap by source id to the item
 * bound at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.R;

public class ResultButtonsBinding extends ItemDetailBaseBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids listed here fill slots 15 to 20. Slots 0 to 14 hold the root and the other views
        // that have no entry here, so mapBindings is asked for 21 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prizeNameLabel, 15);
        sViewsWithIds.put(R.id.prizeTitleLabel, 16);
        sViewsWithIds.put(R.id.prizeStatusLabel, 17);
        sViewsWithIds.put(R.id.prizeDateLabel, 18);
        sViewsWithIds.put(R.id.prizeLinkLabel, 19);
        sViewsWithIds.put(R.id.prizeInfoLayout, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout3;
    @NonNull
    private final android.view.View headerView;
    @NonNull
    private final android.widget.ImageView iconFirst;
    @NonNull
    private final android.widget.ImageView iconSecond;
    @NonNull
    private final android.widget.ImageView iconThird;
    @Nullable
    private final android.view.View.OnClickListener clickListenerTwo;
    @Nullable
    private final android.view.View.OnClickListener clickListenerOne;

    public ResultButtonsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ResultButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of tracked observables: item.title, registered under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.fenrevik.view.CustomTextView) bindings[2]
            , (com.fenrevik.view.CustomTextView) bindings[10]
            , (com.fenrevik.view.CustomTextView) bindings[18]
            , (com.fenrevik.view.CustomButton) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (com.fenrevik.view.CustomButton) bindings[12]
            , (com.fenrevik.view.CustomTextView) bindings[11]
            , (com.fenrevik.view.CustomTextView) bindings[19]
            , (com.fenrevik.view.CustomTextView) bindings[3]
            , (com.fenrevik.view.CustomTextView) bindings[15]
            , (com.fenrevik.view.CustomTextView) bindings[9]
            , (com.fenrevik.view.CustomTextView) bindings[17]
            , (com.fenrevik.view.CustomTextView) bindings[8]
            , (com.fenrevik.view.CustomTextView) bindings[16]
            );
        // Clears the tag that mapBindings read to place this view in its slot. The same holds for
        // every setTag(null) below.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout3 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.headerView = (android.view.View) bindings[14];
        this.headerView.setTag(null);
        this.iconFirst = (android.widget.ImageView) bindings[5];
        this.iconFirst.setTag(null);
        this.iconSecond = (android.widget.ImageView) bindings[6];
        this.iconSecond.setTag(null);
        this.iconThird = (android.widget.ImageView) bindings[7];
        this.iconThird.setTag(null);
        this.subtitleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.countText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListenerTwo = new com.fenrevik.callback.PositionClickListener(this, 2);
        this.clickListenerOne = new com.fenrevik.callback.PositionClickListener(this, 1);
        // This is called last, so the first bind already sees every view and both listeners
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both the 0x6 and the 0x7 masks, and it is the only bit that
                // attaches the button listeners. A full invalidate therefore rewrites every view
                // and sets both listeners again.
                dirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id checked is BR.viewModel, and a match stores the value through setItem. Any other
        // id returns false and leaves the state untouched.
        if (BR.viewModel == variableId) {
            setItem((prize.PrizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable prize.PrizeViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 covers every plain item field. The title's own bit is 0x1.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(androidx.databinding.ObservableField<java.lang.String> ObservableString, int fieldId) {
        // A set on the title field arrives with BR._all and marks bit 0x1. Any other field id is
        // ignored.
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
        synchronized(this) {
            // Copy and clear under the lock, so updates that arrive during binding set new bits
            // for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        prize.PrizeViewModel item = this.item;
        java.lang.String itemPrizeId = null;
        android.graphics.drawable.Drawable itemIcon = null;
        java.lang.String itemPrizeUrl = null;
        java.lang.String itemTitleGet = null;
        int itemPrimaryVisibility = 0;
        java.lang.String itemPrizeUrlGetPrizeUrl = null;
        int itemBadgeVisibility = 0;
        java.lang.String itemSubtitle = null;
        int itemSecondaryVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
        java.lang.String itemPrizeName = null;
        java.lang.String itemBrandName = null;
        int itemButtonVisibility = 0;
        boolean itemIsYet = false;
        float viewModelIsYetFloat1Float04f = 0f;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                }
                // Moves the listener at local id 0 to the current item's title field. A null title
                // drops the registration.
                updateRegistration(0, itemTitle);

                if (itemTitle != null) {
                    // read item.title.get()
                    itemTitleGet = itemTitle.get();
                }


                // The plain fields are read again only when the item was replaced or everything
                // was invalidated. For example, a change to the title alone sets 0x1, and 0x1 &
                // 0x6 is 0, so this block and the view writes guarded by 0x6 are skipped and only
                // valueText is updated.
                if ((dirtyFlags & 0x6L) != 0) {

                        // With a null item every value keeps its default, and those defaults are
                        // still written to the views: strings become null, visibilities become 0
                        // (View.VISIBLE), and isYet becomes false, which disables and dims the
                        // primary button.
                        if (item != null) {
                            // read item.prizeId
                            itemPrizeId = item.prizeId;
                            // read item.prizeName
                            itemPrizeName = item.prizeName;
                            // read item.badgeVisibility
                            itemBadgeVisibility = item.badgeVisibility;
                            // read item.primaryVisibility
                            itemPrimaryVisibility = item.primaryVisibility;
                            // read item.getPrizeUrl()
                            itemPrizeUrlGetPrizeUrl = item.getPrizeUrl();
                            // read item.prizeUrl
                            itemPrizeUrl = item.prizeUrl;
                            // read item.prizeDate
                            itemSubtitle = item.prizeDate;
                            // read item.isYet
                            itemIsYet = item.isYet;
                            // read item.icon
                            itemIcon = item.icon;
                            // read item.buttonVisibility
                            itemButtonVisibility = item.buttonVisibility;
                            // read item.secondaryVisibility
                            itemSecondaryVisibility = item.secondaryVisibility;
                            // read item.brandName
                            itemBrandName = item.brandName;
                        }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(itemIsYet) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // For example, isYet true gives 1.0, a fully opaque primary button; false
                    // gives 0.4, paired with setEnabled(false) below.
                    viewModelIsYetFloat1Float04f = itemIsYet ? 1.0f : 0.4f;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The background comes from item.icon and the image loads from getPrizeUrl().
            // titleText shows prizeId, subtitleText shows prizeDate, and footerText shows the
            // prizeUrl field.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, itemIcon);
            app.imaging.BindingAdapters.loadImageUrl(this.iconView, itemPrizeUrlGetPrizeUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemPrizeId);
            this.headerView.setVisibility(itemPrimaryVisibility);
            this.iconFirst.setVisibility(itemSecondaryVisibility);
            this.iconSecond.setVisibility(itemBadgeVisibility);
            this.iconThird.setVisibility(itemButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            this.primaryButton.setEnabled(itemIsYet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemPrizeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, itemPrizeUrl);
            // View.setAlpha exists only from API level 11, so older builds keep the button's alpha
            // unchanged.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.primaryButton.setAlpha(viewModelIsYetFloat1Float04f);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are set on the first bind and after invalidateAll, not on each item
            // change. They reach the item through this binding when tapped, so replacing the item
            // needs no new listener.
            this.primaryButton.setOnClickListener(clickListenerTwo);
            this.secondaryButton.setOnClickListener(clickListenerOne);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // valueText is updated for any bit in 0x7, so it also changes on a title-only update,
            // which skips every other view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemTitleGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 2 comes from the primary button and 1 from the secondary button. Any other id
        // does nothing.
        switch(sourceId) {
            case 2: {
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                prize.PrizeViewModel item = this.item;


                // The check reads a local copy of the item, so a tap with no item bound does
                // nothing.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onApplyTapped();
                }
                break;
            }
            case 1: {
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                prize.PrizeViewModel item = this.item;


                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // The secondary button opens the item's prize link through the model.
                    item.openPrizeUrl();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.title
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): !item.isYet
        flag 4 (0x10L): item.isYet
        flag 5 (0x20L): !item.isYet
        flag 6 (0x40L): item.isYet
    flag mapping end*/
}
