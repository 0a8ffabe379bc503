/*
 * Binds one campaign list row. It finds the row's views and then copies text, images, drawables
 * and a loading flag from the bound CampaignListItem into them. Pending work is a bitmask of dirty
 * flags guarded by this object's monitor. setItem, the observed loading flag and invalidateAll set
 * bits in it. executeBindings, run later by the library, takes and clears the bits and writes only
 * the views whose inputs changed. Taps on the row and on its action button go through two
 * PositionClickListener instances, which call back into onItemClick with ids 1 and 2, and
 * onItemClick forwards to the item.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import app.imaging.BindingAdapters;

public class PuzzleItemBindingImpl extends PuzzleItemBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Maps ids of views that have no binding tag to their slots in the bindings array: spacer2
        // goes to 12 and stats_layout to 13. The constructor reads the other slots, 0 to 11, from
        // the layout's tagged views.
        sViewIds.put(R.id.spacer2, 12);
        sViewIds.put(R.id.stats_layout, 13);
    }

    // views
    @NonNull
    private final RelativeLayout container;

    // Listeners
    @Nullable
    private final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;
    /**
     * Bit meanings: 0x1 means the item's loading flag changed, 0x2 means a new item was set, and
     * 0x4 means invalidateAll asked for a full refresh. The field starts with every bit set, and
     * the constructor's invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 14-slot array, since the highest slot used is 13, before
     * the private constructor unpacks it.
     */
    public PuzzleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewIds));
    }

    /**
     * Passes 1 as the local field count because one observable is watched, the item's loading
     * flag, in slot 0 (see updateRegistration(0, ...) and onFieldChange).
     */
    private PuzzleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[1]
                , (com.fenrevik.view.CustomButton) bindings[5]
                , (com.fenrevik.view.CustomTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ImageView) bindings[2]
                , (com.fenrevik.view.SquareLayout) bindings[12]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[6]
                , (com.fenrevik.view.CustomTextView) bindings[3]
        );
        // Clears the binding tags from each captured view now that its slot has been resolved.
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.checkIcon.setTag(null);
        this.lockIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.starIcon.setTag(null);
        this.shadowImage.setTag(null);
        this.frameImage.setTag(null);
        this.subtitleText.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // The numbers 2 and 1 are the sourceId values that onItemClick switches on.
        // executeBindings attaches 1 to the whole row and 2 to the action button.
        secondaryClickListener = new PositionClickListener(this, 2);
        primaryClickListener = new PositionClickListener(this, 1);
        // The first pass runs with only bit 0x4 set. Every mask tested in executeBindings (0x7,
        // 0x6, 0x4) includes 0x4, so that pass writes every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 84 is the generated id for the item variable, the same id setItem reports through
        // notifyPropertyChanged. Any other id returns false and nothing is stored.
        if (84 == variableId) {
            setItem((com.fenrevik.jigsaw.main.list.CampaignListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.fenrevik.jigsaw.main.list.CampaignListItem Item) {
        // The field is written before the flag, so the rebind that follows reads the new item. Bit
        // 0x2 falls inside both 0x6 and 0x7, so it causes a rewrite of every item-driven view and
        // a fresh registration and read of the loading flag.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        // fieldId 0 is the whole-object change id that ObservableBoolean sends when its value is
        // set. It marks only 0x1, so just the loading animation is redone. Returning true makes
        // the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenrevik.jigsaw.main.list.CampaignListItem item = this.item;
        android.graphics.drawable.Drawable badgeDrawable = null;
        android.graphics.drawable.Drawable icon3 = null;
        android.graphics.drawable.Drawable icon4 = null;
        android.graphics.drawable.Drawable statusDrawable = null;
        boolean loadingGet = false;
        android.graphics.drawable.Drawable icon2 = null;
        java.lang.String branchTitle = null;
        java.lang.String title = null;
        java.lang.String buttonText = null;
        android.graphics.drawable.Drawable icon1 = null;
        android.graphics.drawable.Drawable icon5 = null;
        android.graphics.Bitmap image = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Item fields are read only for a new item (0x2) or a full refresh (0x4). For
            // dirtyFlags 0x1, 0x1 & 0x6 = 0, so these locals stay null. The writes that use them
            // sit behind the same mask and are skipped too. When the item is null, every local
            // stays null and the texts and drawables below are set to null.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.title
                    title = item.title;
                    // read item.getIconDrawable(3)
                    icon3 = item.getIconDrawable(3);
                    // read item.image
                    image = item.image;
                    // read item.getIconDrawable(2)
                    icon2 = item.getIconDrawable(2);
                    // read item.badgeDrawable
                    badgeDrawable = item.badgeDrawable;
                    // read item.subtitle
                    branchTitle = item.subtitle;
                    // read item.statusDrawable
                    statusDrawable = item.statusDrawable;
                    // read item.getIconDrawable(4)
                    icon4 = item.getIconDrawable(4);
                    // read item.buttonText
                    buttonText = item.buttonText;
                    // read item.getIconDrawable(1)
                    icon1 = item.getIconDrawable(1);
                    // read item.getIconDrawable(5)
                    icon5 = item.getIconDrawable(5);
                }
            }
            // read if (item != null) { item.loading } else { null }
            androidx.databinding.ObservableBoolean ItemLoading = null;
            if (item != null) {
                ItemLoading = item.loading;
            }

            // Runs on every pass that gets here and replaces any earlier registration in slot 0. A
            // new item's flag is then watched and the old item's flag is dropped. A null flag
            // leaves slot 0 unregistered.
            updateRegistration(0, ItemLoading);


            // With no flag, loadingGet stays false, and the tap animation adapter receives false.
            if (ItemLoading != null) {
                // read item.loading.get()
                loadingGet = ItemLoading.get();
            }
        }
        // Listeners are attached only on a full refresh. They are final and read the item at click
        // time, so binding a new item needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(primaryClickListener);
            this.actionButton.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, statusDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, buttonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, branchTitle);
            BindingAdapters.setImageBitmap(this.coverImage, image);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkIcon, icon1);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lockIcon, icon2);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.badgeIcon, icon3);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.starIcon, icon4);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shadowImage, icon5);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.frameImage, badgeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
        }
        // Runs for any change, including a loading-only one. For example, dirtyFlags 0x1 skips the
        // 0x6 block, but 0x1 & 0x7 = 1, so it reaches this point.
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.animateTapPuzzleItem(this.rootLayout, loadingGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.fenrevik.jigsaw.main.list.CampaignListItem item_ = item;
                boolean item_JavaLangObjectNull = false;

                item_JavaLangObjectNull = (item_) != (null);
                if (item_JavaLangObjectNull) {
                    item_.onPlayClick();
                }
                break;
            }
            case 2: {
                com.fenrevik.jigsaw.main.list.CampaignListItem item_ = item;
                boolean item_JavaLangObjectNull = false;

                item_JavaLangObjectNull = (item_) != (null);
                if (item_JavaLangObjectNull) {
                    item_.onLinkClick();
                }
                break;
            }
        }
    }
}
