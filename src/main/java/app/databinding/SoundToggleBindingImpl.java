/*
 * Binds one CustomCheckBox to a SoundItemViewModel: the checkbox's text, enabled state and checked
 * state come from the model, and a click calls the model's toggle. setSound registers the model as
 * local field 0, so its property notices reach onChangeSound, which sets one dirty bit per
 * property. executeBindings takes those bits under the lock and refreshes only the checkbox
 * attributes whose masks match. The click listener is attached only on a full pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrevik.BR;

public class SoundToggleBindingImpl extends SoundSettingsBinding2 implements com.fenrevik.callback.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There are no included layouts and no id-only views. The checkbox is the root and fills
        // slot 0 of a one-slot array.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final com.fenrevik.view.CustomCheckBox soundCheckBox;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public SoundToggleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SoundToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the sound model in slot 0.
        super(bindingComponent, root, 1
            );
        this.soundCheckBox = (com.fenrevik.view.CustomCheckBox) bindings[0];
        this.soundCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.fenrevik.callback.PositionClickListener(this, 1);
        // This runs after the listener exists because the first full pass is what attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-pass bit and is part of every mask in executeBindings. It
                // replaces the all-ones starting value.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel maps to this binding's variable; any other id returns false.
        if (BR.viewModel == variableId) {
            setSound((com.fenrevik.sound.SoundItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSound((com.fenrevik.sound.SoundItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSound(com.fenrevik.sound.SoundItemViewModel Sound, int fieldId) {
        // BR._all sets 0x1, which every read mask includes. text, enabled and selected set 0x2,
        // 0x4 and 0x8. For example, a BR.selected notice gives 0x8, which only mask 0x19 matches,
        // so only the checked state is reapplied.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.enabled) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSound(@Nullable com.fenrevik.sound.SoundItemViewModel Sound) {
        // Moves local field 0 to the new model. Bit 0x1 then marks all of its properties for
        // re-read.
        updateRegistration(0, Sound);
        this.sound = Sound;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change during the pass sets
            // new bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these stay null and false, so the text is cleared and the checkbox is
        // shown unchecked and disabled.
        boolean SoundEnabled = false;
        boolean SoundSelected = false;
        com.fenrevik.sound.SoundItemViewModel Sound = sound;
        java.lang.String SoundText = null;

        // 0x1f covers bits 0x1 through 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is the text bit 0x2 plus the whole-model bit 0x1 and the full-pass bit 0x10;
            // the enabled and selected masks below follow the same pattern.
            if ((dirtyFlags & 0x13L) != 0) {
                if (Sound != null) {
                    // read Sound.text
                    SoundText = Sound.getText();
                }
            }


            if ((dirtyFlags & 0x15L) != 0) {
                if (Sound != null) {
                    // read Sound.enabled
                    SoundEnabled = Sound.isEnabled();
                }
            }


            if ((dirtyFlags & 0x19L) != 0) {
                if (Sound != null) {
                    // read Sound.selected
                    SoundSelected = Sound.isSelected();
                }
            }
        }
        // Only a full pass attaches the click listener.
        if ((dirtyFlags & 0x10L) != 0) {

            this.soundCheckBox.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.soundCheckBox, SoundText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.soundCheckBox.setEnabled(SoundEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the checkbox only when its state
            // differs from the value given.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.soundCheckBox, SoundSelected);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The field is copied to a local so the null check and the toggle see the same model; with
        // none bound, a click does nothing. sourceId is not checked because only id 1 is ever
        // created.
        com.fenrevik.sound.SoundItemViewModel sound = this.sound;
        // sound != null
        boolean soundJavaLangObjectNull = false;



        soundJavaLangObjectNull = (sound) != (null);
        if (soundJavaLangObjectNull) {


            sound.toggle();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
