/*
 * Drives six icon views from two bindable values held in inherited fields. enabled chooses an
 * enabled or disabled tint for all six, and count chooses an active or inactive drawable for five
 * of them by comparing it with thresholds 2 to 6. Each setter stores its value, sets one bit in
 * dirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * the bits, computes only the values whose inputs changed and writes them into the views.
 * invalidateAll sets a bit covered by both masks, and the constructor calls it so the first pass
 * binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenrevik.R;

import com.fenrevik.BR;
import app.imaging.BindingAdapters;

/**
 * Concrete binding that owns the dirty-flag bookkeeping for the icon layout. The icon views and
 * the enabled and count fields it writes come from the inherited class.
 */
public class ImageStateBindingImpl extends IconsBinding {
    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Null because no view is located by id alone; mapBindings places all seven views through
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Slot 0 of the mapped array. It is held here because the base constructor takes only the six
     * icons.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    // 0x1: enabled changed, 0x2: count changed, 0x4: everything invalidated
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks root and returns a seven-element array, with slot 0 being the root layout
     * and slots 1 to 6 the icons. The private constructor then unpacks that array.
     */
    public ImageStateBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ImageStateBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes 0 as the local field count, so no observable fields are registered. Each slot is
        // cast to ImageView, and a view of another type there throws ClassCastException at
        // construction.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find each view, on the root and on all six icons, so
        // those tags no longer hold binding markers.
        this.rootLayout.setTag(null);
        this.backIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.menuIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.helpIcon.setTag(null);
        // Associates this binding with the root view so a lookup from the root returns this
        // instance.
        setRootTag(root);
        // Forces the first executeBindings to run both branches even if no setter is ever called.
        // With enabled and count still null, that pass yields disabled tints for all six icons and
        // inactive drawables for the five count-driven ones.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x4 alone matches both the 0x5 tint mask and the 0x6 drawable mask,
     * so any pending 0x1 or 0x2 bit is subsumed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // requestRebind only schedules the pass; the flag set above is what tells that pass to
        // redo both branches.
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use, so a change made on another thread is
     * seen. The field starts at -1, so this returns true even before the constructor's
     * invalidateAll.
     */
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
     * Routes by BR id. The cast throws ClassCastException if the value has the wrong type, a null
     * value is stored as null, and an unrecognized id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is written before the lock, but the bit is set inside it, so executeBindings
     * either sees this bit in its snapshot now or finds it on the next pass. Bit 0x1 schedules
     * tint work only, and listeners are notified before the rebind is requested.
     */
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    /**
     * Same sequence as setEnabled but with bit 0x2, which schedules drawable work only and leaves
     * tints alone.
     */
    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    /**
     * Values are computed first and views are written afterwards, so every view receives results
     * derived from the same snapshot of enabled and count.
     */
    @Override
    protected void executeBindings() {
        // Take-and-clear under the lock: a setter that runs during this pass sets its bit in the
        // field again and requests another rebind, so no change is lost. This pass works only from
        // the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both values are read once into locals, so every comparison and color choice in this pass
        // uses the same enabled and count.
        java.lang.Boolean enabled = this.enabled;
        java.lang.Integer count = this.count;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        boolean countGteSix = false;
        int enabledColorCloseIconAndroidColorCJavaLangObjectNullCloseIconEnabledColorCloseIconAndroidColorB = 0;
        boolean countInt6 = false;
        int enabledColorBackIconAndroidColorCJavaLangObjectNullBackIconEnabledColorBackIconAndroidColorB = 0;
        int enabledColorSearchIconAndroidColorCJavaLangObjectNullSearchIconEnabledColorSearchIconAndroidColorB = 0;
        int enabledColorMenuIconAndroidColorCJavaLangObjectNullMenuIconEnabledColorMenuIconAndroidColorB = 0;
        int enabledColorShareIconAndroidColorCJavaLangObjectNullShareIconEnabledColorShareIconAndroidColorB = 0;
        int enabledColorHelpIconAndroidColorCJavaLangObjectNullHelpIconEnabledColorHelpIconAndroidColorB = 0;
        android.graphics.drawable.Drawable androidxCoreContentContextCompatGetDrawableCloseIconContextCountGteTwoRDrawableMShadowInputDrawableNShadowInput = null;
        android.graphics.drawable.Drawable androidxCoreContentContextCompatGetDrawableShareIconContextCountInt5RDrawableMShadowInputDrawableNShadowInput = null;
        boolean countInt5 = false;
        android.graphics.drawable.Drawable androidxCoreContentContextCompatGetDrawableMenuIconContextCountInt4RDrawableMShadowInputDrawableNShadowInput = null;
        boolean countInt4 = false;
        android.graphics.drawable.Drawable androidxCoreContentContextCompatGetDrawableHelpIconContextCountGteSixRDrawableMShadowInputDrawableNShadowInput = null;
        android.graphics.drawable.Drawable androidxCoreContentContextCompatGetDrawableSearchIconContextCountInt3RDrawableMShadowInputDrawableNShadowInput = null;
        boolean countInt3 = false;

        // Runs when enabled changed or everything was invalidated. safeUnbox turns a null enabled
        // into false, so a null value gives the disabled color to every icon.
        if ((dirtyFlags & 0x5L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(enabled)
                androidxDatabindingViewDataBindingSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            // marks which color branch was taken for each icon
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                }
            }


                // The same enabled test repeats for each of the six icons, each resolving its
                // color resource through its own view.
                if (androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(closeIcon, R.color.icon_enabled)
                    enabledColorCloseIconAndroidColorCJavaLangObjectNullCloseIconEnabledColorCloseIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(closeIcon, R.color.icon_enabled);
                }
                else {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(closeIcon, R.color.icon_disabled)
                    enabledColorCloseIconAndroidColorCJavaLangObjectNullCloseIconEnabledColorCloseIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(closeIcon, R.color.icon_disabled);
                }


                if (androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(backIcon, R.color.icon_enabled)
                    enabledColorBackIconAndroidColorCJavaLangObjectNullBackIconEnabledColorBackIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(backIcon, R.color.icon_enabled);
                }
                else {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(backIcon, R.color.icon_disabled)
                    enabledColorBackIconAndroidColorCJavaLangObjectNullBackIconEnabledColorBackIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(backIcon, R.color.icon_disabled);
                }


                if (androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(searchIcon, R.color.icon_enabled)
                    enabledColorSearchIconAndroidColorCJavaLangObjectNullSearchIconEnabledColorSearchIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(searchIcon, R.color.icon_enabled);
                }
                else {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(searchIcon, R.color.icon_disabled)
                    enabledColorSearchIconAndroidColorCJavaLangObjectNullSearchIconEnabledColorSearchIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(searchIcon, R.color.icon_disabled);
                }


                if (androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(menuIcon, R.color.icon_enabled)
                    enabledColorMenuIconAndroidColorCJavaLangObjectNullMenuIconEnabledColorMenuIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(menuIcon, R.color.icon_enabled);
                }
                else {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(menuIcon, R.color.icon_disabled)
                    enabledColorMenuIconAndroidColorCJavaLangObjectNullMenuIconEnabledColorMenuIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(menuIcon, R.color.icon_disabled);
                }


                if (androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(shareIcon, R.color.icon_enabled)
                    enabledColorShareIconAndroidColorCJavaLangObjectNullShareIconEnabledColorShareIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(shareIcon, R.color.icon_enabled);
                }
                else {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(shareIcon, R.color.icon_disabled)
                    enabledColorShareIconAndroidColorCJavaLangObjectNullShareIconEnabledColorShareIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(shareIcon, R.color.icon_disabled);
                }


                if (androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(helpIcon, R.color.icon_enabled)
                    enabledColorHelpIconAndroidColorCJavaLangObjectNullHelpIconEnabledColorHelpIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(helpIcon, R.color.icon_enabled);
                }
                else {
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(helpIcon, R.color.icon_disabled)
                    enabledColorHelpIconAndroidColorCJavaLangObjectNullHelpIconEnabledColorHelpIconAndroidColorB = androidx.databinding.ViewDataBinding.getColorFromResource(helpIcon, R.color.icon_disabled);
                }
        }
        // Runs when count changed or everything was invalidated. safeUnbox turns a null count into
        // 0, so every threshold fails. The thresholds are cumulative: with count 4, the tests for
        // 2, 3 and 4 pass and those for 5 and 6 fail, giving active drawables to closeIcon,
        // searchIcon and menuIcon and inactive ones to shareIcon and helpIcon. Zero or negative
        // counts make all five inactive.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(count)
                int androidxDatabindingViewDataBindingSafeUnboxCount1 = androidx.databinding.ViewDataBinding.safeUnbox(count);


                // read androidx.databinding.ViewDataBinding.safeUnbox(count) >= 6
                countGteSix = (androidxDatabindingViewDataBindingSafeUnboxCount1) >= (6);
                // read androidx.databinding.ViewDataBinding.safeUnbox(count) >= 2
                countInt3 = (androidxDatabindingViewDataBindingSafeUnboxCount1) >= (2);
                // read androidx.databinding.ViewDataBinding.safeUnbox(count) >= 5
                countInt5 = (androidxDatabindingViewDataBindingSafeUnboxCount1) >= (5);
                // read androidx.databinding.ViewDataBinding.safeUnbox(count) >= 4
                countInt4 = (androidxDatabindingViewDataBindingSafeUnboxCount1) >= (4);
                // read androidx.databinding.ViewDataBinding.safeUnbox(count) >= 3
                countInt6 = (androidxDatabindingViewDataBindingSafeUnboxCount1) >= (3);
            if((dirtyFlags & 0x6L) != 0) {
                if(countGteSix) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(countInt3) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(countInt5) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(countInt4) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(countInt6) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read AppCompatResources.getDrawable(closeIcon.getContext(), count >= 2 ? R.drawable.icon_active : R.drawable.icon_inactive)
                androidxCoreContentContextCompatGetDrawableCloseIconContextCountGteTwoRDrawableMShadowInputDrawableNShadowInput = AppCompatResources.getDrawable(closeIcon.getContext(), countInt3 ? R.drawable.icon_active : R.drawable.icon_inactive);

                // read AppCompatResources.getDrawable(shareIcon.getContext(), count >= 5 ? R.drawable.icon_active : R.drawable.icon_inactive)
                androidxCoreContentContextCompatGetDrawableShareIconContextCountInt5RDrawableMShadowInputDrawableNShadowInput = AppCompatResources.getDrawable(shareIcon.getContext(), countInt5 ? R.drawable.icon_active : R.drawable.icon_inactive);

                // read AppCompatResources.getDrawable(menuIcon.getContext(), count >= 4 ? R.drawable.icon_active : R.drawable.icon_inactive)
                androidxCoreContentContextCompatGetDrawableMenuIconContextCountInt4RDrawableMShadowInputDrawableNShadowInput = AppCompatResources.getDrawable(menuIcon.getContext(), countInt4 ? R.drawable.icon_active : R.drawable.icon_inactive);

                // read AppCompatResources.getDrawable(helpIcon.getContext(), count >= 6 ? R.drawable.icon_active : R.drawable.icon_inactive)
                androidxCoreContentContextCompatGetDrawableHelpIconContextCountGteSixRDrawableMShadowInputDrawableNShadowInput = AppCompatResources.getDrawable(helpIcon.getContext(), countGteSix ? R.drawable.icon_active : R.drawable.icon_inactive);

                // read AppCompatResources.getDrawable(searchIcon.getContext(), count >= 3 ? R.drawable.icon_active : R.drawable.icon_inactive)
                androidxCoreContentContextCompatGetDrawableSearchIconContextCountInt3RDrawableMShadowInputDrawableNShadowInput = AppCompatResources.getDrawable(searchIcon.getContext(), countInt6 ? R.drawable.icon_active : R.drawable.icon_inactive);
        }
        // Tints are written only when the 0x5 mask matched, so a count-only change leaves all six
        // tints as they were. The colors used here were computed in the block above under the same
        // mask.
        if ((dirtyFlags & 0x5L) != 0) {

                BindingAdapters.setTintCompat(this.backIcon, enabledColorBackIconAndroidColorCJavaLangObjectNullBackIconEnabledColorBackIconAndroidColorB);
                BindingAdapters.setTintCompat(this.closeIcon, enabledColorCloseIconAndroidColorCJavaLangObjectNullCloseIconEnabledColorCloseIconAndroidColorB);
                BindingAdapters.setTintCompat(this.searchIcon, enabledColorSearchIconAndroidColorCJavaLangObjectNullSearchIconEnabledColorSearchIconAndroidColorB);
                BindingAdapters.setTintCompat(this.menuIcon, enabledColorMenuIconAndroidColorCJavaLangObjectNullMenuIconEnabledColorMenuIconAndroidColorB);
                BindingAdapters.setTintCompat(this.shareIcon, enabledColorShareIconAndroidColorCJavaLangObjectNullShareIconEnabledColorShareIconAndroidColorB);
                BindingAdapters.setTintCompat(this.helpIcon, enabledColorHelpIconAndroidColorCJavaLangObjectNullHelpIconEnabledColorHelpIconAndroidColorB);
        }
        // Drawables are written only under the 0x6 mask, and only for five icons. backIcon never
        // receives a drawable here and keeps whatever image it already has.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeIcon, androidxCoreContentContextCompatGetDrawableCloseIconContextCountGteTwoRDrawableMShadowInputDrawableNShadowInput);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.searchIcon, androidxCoreContentContextCompatGetDrawableSearchIconContextCountInt3RDrawableMShadowInputDrawableNShadowInput);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.menuIcon, androidxCoreContentContextCompatGetDrawableMenuIconContextCountInt4RDrawableMShadowInputDrawableNShadowInput);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shareIcon, androidxCoreContentContextCompatGetDrawableShareIconContextCountInt5RDrawableMShadowInputDrawableNShadowInput);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.helpIcon, androidxCoreContentContextCompatGetDrawableHelpIconContextCountGteSixRDrawableMShadowInputDrawableNShadowInput);
        }
    }

    /**
     * With no observable fields registered there is nothing to react to, so every field change is
     * reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
