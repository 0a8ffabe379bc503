/*
 * Binds a WebItemContent to a title view and a WebView: setItem registers the item for change
 * notifications and marks it dirty, and executeBindings copies item.title into the title text and
 * item.body into the WebView as HTML. Because the item is observed, a whole-object change
 * notification from it also triggers a rebind without calling setItem again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.R;
import com.fenrevik.BR;
import app.imaging.BindingAdapters;
import prize.WebItemContent;

public class WebItemBindingImpl extends WebItemBinding  {



    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id; the title and WebView at slots 1 and 2 are located
        // through binding tags in the layout.
        sViewsWithIds.put(R.id.web_item_image, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public WebItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setItem fills through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.fenrevik.view.CustomTextView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.titleText.setTag(null);
        this.webView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.A0 == variableId) {
            setItem((WebItemContent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable WebItemContent Item) {
        // Moves the observer in slot 0 to the new item; passing null removes the registration.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.A0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((WebItemContent) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(WebItemContent Item, int fieldId) {
        // Only a change reported as BR._all marks the item dirty; notifications for single fields
        // return false and do not refresh the views.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemContent = null;
        java.lang.String ItemBody = null;
        WebItemContent item = mItem;

        // 0x3 covers a new or changed item and a full rebind. With a null item both strings stay
        // null and both setters below receive null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // read item.body
            ItemBody = item.body;
            // read item.title
            ItemContent = item.title;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ItemContent);
            BindingAdapters.setHtmlBody(this.webView, ItemBody);
        }
    }
    // dirty flags: 0x1 item changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
