/*
 * Binds a header row's title text to a HeaderViewModel, following both the model and its
 * ObservableField title. setItem registers the model in slot 0 and sets a dirty bit.
 * executeBindings then reads Item.title, registers that field in slot 1 and writes its current
 * value into the text view. Later changes to either observable come back through onFieldChange,
 * which sets the matching bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.BR;
import com.fenrevik.view.CustomTextView;
import app.settings.HeaderViewModel;

public class TitleBinding2 extends ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new or changed model, 0x2 a changed title field and 0x4 a full invalidation.
     * Any of the three leads to the same single text update.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final CustomTextView titleText;

    public TitleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots, the root layout at 0 and the title text at 1; there are no
        // included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives slot 0 to the model and slot 1 to its title field.
        super(bindingComponent, root, 2);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (CustomTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItem((HeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable HeaderViewModel Item) {
        // Registering the model in slot 0 means a later BR._all notification from it sets bit 0x1
        // through onModelChanged.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot ids match the updateRegistration calls: slot 0 comes from setItem and slot 1 from
     * executeBindings, and other slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((HeaderViewModel) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onModelChanged(HeaderViewModel Model, int fieldId) {
        // Only BR._all counts; other fieldIds leave the flags alone and return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderViewModel Item = this.item;
        ObservableField<String> title = null;
        String titleGet = null;

        // Every flag bit leads to the same work, because the text depends only on Item.title. For
        // example, a title change leaves 0x2, which still re-reads the field and resets the text.
        if ((dirtyFlags & 0x7L) != 0) {

            if (Item != null) {
                // read Item.title
                title = Item.title;
            }
            // Re-registering on each pass makes slot 1 follow the field the current item holds, so
            // after swapping models the old title no longer drives the text.
            updateRegistration(1, title);

            if (title != null) {
                // read Item.title.get()
                titleGet = title.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleGet);
        }
    }
}
