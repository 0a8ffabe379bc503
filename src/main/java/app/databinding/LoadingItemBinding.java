/*
 * Binds an ItemModel's title, icon, subtitle, price and button text onto the views of a list item
 * layout whose root is a NestedScrollView. setItem, or setVariable with the viewModel id, stores
 * the model, registers it as observed local field 0 and sets bit 1 of dirtyFlags. invalidateAll
 * sets bit 2, and a whole-object change report from the model sets bit 1 again. executeBindings
 * later snapshots and clears the flags, then copies the model's fields into the views in one pass.
 * Every read and write of the flags is synchronized on this.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;

import com.fenrevik.BR;
import model.ItemModel;

/**
 * {@link ViewDataBinding Data binding} that shows an {@link ItemModel}.
 */
public class LoadingItemBinding extends LottieListItemBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /** View IDs mapped to their binding indexes. */
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Indexes 6 to 8 come from these ids. Index 0 is the root and indexes 1 to 5 are the other
        // views cast in the constructor, so the array needs 9 slots.
        LoadingItemBinding.viewIds.put (R.id.item_image, 6);
        LoadingItemBinding.viewIds.put (R.id.item_layout, 7);
        LoadingItemBinding.viewIds.put (R.id.item_animation, 8);
    }

    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Bit 1 means the item changed and bit 2 means everything must be rebound. Zero means the
     * views are current.
     */
    private long dirtyFlags;

    /**
     * Constructs a new {@link ViewDataBinding data binding} for the given root {@link View}.
     *
     * @param component {@link DataBindingComponent} used to bind resources to {@link View views}.
     * @param view      {@link View} to be bound to. Must not be {@code null}.
     */
    public
    LoadingItemBinding (@Nullable final DataBindingComponent component, @NonNull final View view) {
        // mapBindings fills a 9-entry array from the view tree using viewIds, and the private
        // constructor casts each entry by index.
        this (component, view, LoadingItemBinding.mapBindings (component,view,9,LoadingItemBinding.includedLayouts,LoadingItemBinding.viewIds));
        return;
    }


    /**
     * Constructs a new {@link ViewDataBinding data binding} for the given root {@link View}.
     *
     * @param component {@link DataBindingComponent} used to bind resources to {@link View views}.
     * @param view      {@link View} to be bound to.
     * @param bindings  {@link View views} to be bound to.
     */
    private
    LoadingItemBinding (final DataBindingComponent component, final View view, final Object[] bindings) {
        // A local field count of 1 means only the ItemModel is observed, under id 0.
        super (component,view,1,(CustomTextView) bindings[1],(LinearLayout) bindings[7],(ImageView) bindings[6],
            (ImageView) bindings[5],(LottieAnimationView) bindings[8],(CustomTextView) bindings[2],
            (CustomTextView) bindings[4],(CustomTextView) bindings[3]);
        this.dirtyFlags = -1;
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the tags of the views captured from the array; setRootTag then links this binding
        // to the root view.
        this.scrollView.setTag (null);
        this.titleView.setTag (null);
        this.iconView.setTag (null);
        this.subtitleView.setTag (null);
        this.priceView.setTag (null);
        this.actionView.setTag (null);
        this.setRootTag (view);
        // Replaces the -1 set above with bit 2, so the first executeBindings copies every field.
        this.invalidateAll();
        return;
    }


    @Override
    public
    boolean hasPendingBindings () {
        synchronized (this) {
            // Stays non-zero after setItem, invalidateAll or a model change until executeBindings
            // clears it.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public
    void invalidateAll () {
        synchronized (this) {
            this.dirtyFlags=2;
        }
        this.requestRebind();
        return;
    }


    @Override
    protected
    boolean onFieldChange (final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the ItemModel registered in setItem. Any other id is not observed here
        // and yields false.
        switch (localFieldId) {
            case 0: {
                return this.onModelChanged ((ItemModel) object,fieldId);
            }
        }

        return false;
    }


    @Override
    public
    boolean setVariable (final int variableId, @Nullable final Object value) {
        boolean variableSet;

        // Only the viewModel variable id is accepted. The value is cast to ItemModel, so another
        // type throws ClassCastException, while null clears the item.
        if (BR.viewModel==variableId) {
            this.setItem ((ItemModel) value);
            variableSet=true;
        } else {
            variableSet=false;
        }

        return variableSet;
    }


    @Override
    public
    void setItem (@Nullable final ItemModel item) {
        // Moves the change listener from the previous item to this one, or drops it when item is
        // null, before the field is replaced.
        this.updateRegistration (0,item);
        this.listItem=item;
        synchronized (this) {
            this.dirtyFlags|=1L;
        }
        // Tells listeners of this binding that BR.viewModel changed, then schedules a rebind.
        this.notifyPropertyChanged (BR.viewModel);
        super.requestRebind();
        return;
    }


    @Override
    protected
    void executeBindings () {
        long dirtyFlags;
        String subtitle;
        String title;
        Drawable icon;
        String price;
        String button;

        synchronized (this) {
            // Snapshot and reset under the lock, so changes that arrive while binding set fresh
            // bits and cause another pass.
            dirtyFlags=this.dirtyFlags;
            this.dirtyFlags=0;
        }

        final ItemModel item=this.listItem;

        // Mask 3 covers both the item bit and the invalidate-all bit. With a null item every value
        // stays null, so the views are blanked rather than left showing the previous item.
        if ((dirtyFlags&3)!=0&&item!=null) {
            button=item.buttonText;
            subtitle=item.subtitle;
            price=item.price;
            icon=item.icon;
            title=item.title;
        } else {
            button=null;
            subtitle=null;
            price=null;
            icon=null;
            title=null;
        }
        // Views are written only when a flag was set. For example, flags of 2 with a non-null item
        // write all five values.
        if ((dirtyFlags&3)!=0) {
            TextViewBindingAdapter.setText (this.titleView,title);
            ImageViewBindingAdapter.setImageDrawable (this.iconView,icon);
            TextViewBindingAdapter.setText (this.subtitleView,subtitle);
            TextViewBindingAdapter.setText (this.priceView,price);
            TextViewBindingAdapter.setText (this.actionView,button);
        }

        return;
    }

    private
    boolean onModelChanged (final ItemModel model, final int fieldId) {
        // Only whole-object notifications (BR._all) set bit 1. A notification for a single
        // property id returns false and leaves the views as they are.
        if (fieldId==BR._all) {
            synchronized (this) {
                this.dirtyFlags|=1;
            }
            return true;
        } else {
            return false;
        }
    }
}
