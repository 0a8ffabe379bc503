/*
 * Concrete binding for a NestedScrollView holding five SwitchCompat settings, with no variables or
 * observed fields. The constructor finds six views, passes the five switches to SwitchesBinding,
 * keeps the scroll root itself and queues a first rebind. That rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class SettingsSwitchesBindingImpl extends SwitchesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 hold the switches and slot 0 is the root, so mapBindings needs 6 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.first_setting_switch, 1);
        sViewsWithIds.put(R.id.second_setting_switch, 2);
        sViewsWithIds.put(R.id.third_setting_switch, 3);
        sViewsWithIds.put(R.id.fourth_setting_switch, 4);
        sViewsWithIds.put(R.id.fifth_setting_switch, 5);
    }
    @NonNull
    private final NestedScrollView rootScroll;

    /**
     * All bits are set, so a bind is reported as pending until the first executeBindings;
     * invalidateAll uses only bit 1.
     */
    private long mDirtyFlags = -1L;

    public SettingsSwitchesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }
    private SettingsSwitchesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The switches are passed in the superclass parameter order, slots 1, 5, 3, 2, 4, not in
        // slot order. Because all five share one type, a wrong order would still compile and bind
        // the wrong switch to each field.
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[1]
                , (SwitchCompat) bindings[5]
                , (SwitchCompat) bindings[3]
                , (SwitchCompat) bindings[2]
                , (SwitchCompat) bindings[4]
        );
        // The root scroll view is kept only in this class.
        this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
