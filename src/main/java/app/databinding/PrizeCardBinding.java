/*
 * Binds a PrizeApplyViewModel to a prize card: an icon, title, subtitle, remote thumbnail, badge,
 * coloured label and two buttons, with three position-coded click listeners routing taps back to
 * the model. Property changes, setData and invalidateAll set bits in mDirtyFlags. Bit 0 marks a
 * new or wholly changed model, bits 1 to 9 mark single properties, and bit 10 marks a full rebind.
 * executeBindings snapshots and clears the flags, then updates only the views whose masks overlap
 * them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.R;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.BR;
import com.fenrevik.callback.PositionClickListener;
import app.imaging.BindingAdapters;
import app.prize.dialog.PrizeApplyViewModel;

public class PrizeCardBinding extends PageDataBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // content_layout has no binding tag, so it is found by id and placed in slot 10, after the
        // tagged views in slots 0 to 9; the constructor passes it up as a LinearLayout.
        sViewsWithIds.put(R.id.content_layout, 10);
    }

    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final CustomTextView title;
    @NonNull
    private final CustomButton primaryButton;
    @NonNull
    private final CustomTextView subtitle;
    @NonNull
    private final ImageView thumbnail;
    @NonNull
    private final ImageView badge;
    @NonNull
    private final CustomTextView label;
    @NonNull
    private final CustomButton secondaryButton;
    @NonNull
    private final ImageButton closeButton;
    @Nullable
    private final View.OnClickListener secondaryClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;
    @Nullable
    private final View.OnClickListener primaryClickListener;
    /**
     * Starts at -1, with every bit set, and the constructor's invalidateAll resets it to 1024.
     * Every read and write is done under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public PrizeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 11-slot array from binding tags and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PrizeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observable field count: local field 0 is the view model registered in setData.
        super(bindingComponent, root, 1, (LinearLayout) bindings[10]);
        this.container = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view.
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (CustomTextView) bindings[2];
        this.title.setTag(null);
        this.primaryButton = (CustomButton) bindings[3];
        this.primaryButton.setTag(null);
        this.subtitle = (CustomTextView) bindings[4];
        this.subtitle.setTag(null);
        this.thumbnail = (ImageView) bindings[5];
        this.thumbnail.setTag(null);
        this.badge = (ImageView) bindings[6];
        this.badge.setTag(null);
        this.label = (CustomTextView) bindings[7];
        this.label.setTag(null);
        this.secondaryButton = (CustomButton) bindings[8];
        this.secondaryButton.setTag(null);
        this.closeButton = (ImageButton) bindings[9];
        this.closeButton.setTag(null);
        this.setRootTag(root);
        // These ids are the positions onItemClick switches on: 1 is the primary button, 2 the
        // secondary and 3 the close button.
        this.secondaryClickListener = new PositionClickListener(this, 2);
        this.closeClickListener = new PositionClickListener(this, 3);
        this.primaryClickListener = new PositionClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings fills every view and attaches
        // these listeners.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean z = false;
        // Each case reads mData once into a local and calls the model only when it is non-null.
        // Taps before setData, or after setData(null), do nothing, and unknown positions are
        // ignored.
        switch (position) {
            case 1:
                PrizeApplyViewModel prizeApplyViewModel = this.mData;
                if (prizeApplyViewModel != null) {
                    z = true;
                }
                if (z) {
                    prizeApplyViewModel.openCampaignLink();
                    return;
                }
                return;
            case 2:
                PrizeApplyViewModel prizeApplyViewModel2 = this.mData;
                if (prizeApplyViewModel2 != null) {
                    z = true;
                }
                if (z) {
                    prizeApplyViewModel2.apply();
                    return;
                }
                return;
            case 3:
                PrizeApplyViewModel prizeApplyViewModel3 = this.mData;
                if (prizeApplyViewModel3 != null) {
                    z = true;
                }
                if (z) {
                    prizeApplyViewModel3.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Defaults used when mData is null: null text and drawables, colour 0, and a secondary
        // button that stays enabled at full alpha.
        Drawable iconDrawable = null;
        String titleValue = null;
        float viewAlpha = 0.0f;
        boolean enabled = false;
        String subtitleValue = null;
        String thumbnailUrl = null;
        Drawable badgeDrawable = null;
        int labelColorValue = 0;
        String labelValue = null;
        String buttonText = null;
        // Copies and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and requests another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PrizeApplyViewModel prizeApplyViewModel = this.mData;
        // 2047 covers bits 0 to 10, so model values are read whenever any known flag is set.
        if ((2047 & dirtyFlags) != 0) {

            // Each mask is 1024 + 1 + one property bit. For example, 1041 is 1024 + 16 + 1, so the
            // thumbnail URL is reread on a full rebind, on a new model, or on a thumbnailUrl
            // change.
            if ((dirtyFlags & 1041) != 0) {
                if (prizeApplyViewModel != null) {
                    thumbnailUrl = prizeApplyViewModel.thumbnailUrl;
                }
            }

            if ((dirtyFlags & 1033) != 0) {
                if (prizeApplyViewModel != null) {
                    subtitleValue = prizeApplyViewModel.subtitle;
                }
            }

            if ((dirtyFlags & 1153) != 0) {
                if (prizeApplyViewModel != null) {
                    labelValue = prizeApplyViewModel.statusText;
                }
            }

            if ((dirtyFlags & 1029) != 0) {
                if (prizeApplyViewModel != null) {
                    titleValue = prizeApplyViewModel.title;
                }
            }

            if ((dirtyFlags & 1537) != 0) {
                // Worked case: with hasRemaining false, enabled becomes false and alpha 0.4,
                // dimming the button; with a null model, it stays enabled at 1.
                boolean buttonDisabled = prizeApplyViewModel != null ? !prizeApplyViewModel.hasRemaining : false;

                if ((dirtyFlags & 1537) != 0)
                    dirtyFlags |= !buttonDisabled ? 4096L : 2048L;

                enabled = !buttonDisabled;
                viewAlpha = !buttonDisabled ? 1f : 0.4f;
            }
            if ((dirtyFlags & 1281) != 0) {
                if (prizeApplyViewModel != null) {
                    buttonText = prizeApplyViewModel.buttonText;
                }
            }
            if ((dirtyFlags & 1057) != 0) {
                if (prizeApplyViewModel != null) {
                    badgeDrawable = prizeApplyViewModel.buttonIcon;
                }
            }
            if ((dirtyFlags & 1027) != 0) {
                if (prizeApplyViewModel != null) {
                    iconDrawable = prizeApplyViewModel.icon;
                }
            }
            if ((dirtyFlags & 1089) != 0) {
                if (prizeApplyViewModel != null) {
                    labelColorValue = prizeApplyViewModel.buttonColor;
                }
            }
        }
        if ((dirtyFlags & 1027) != 0) {
            ImageViewBindingAdapter.setImageDrawable(icon, iconDrawable);
        }
        if ((dirtyFlags & 1029) != 0) {
            TextViewBindingAdapter.setText(title, titleValue);
        }
        // Only a full rebind attaches the listeners. setData sets bit 0 alone, so a new model
        // keeps the listeners attached at construction.
        if ((dirtyFlags & 1024) != 0) {
            primaryButton.setOnClickListener(primaryClickListener);
            secondaryButton.setOnClickListener(secondaryClickListener);
            closeButton.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 1033) != 0) {
            TextViewBindingAdapter.setText(subtitle, subtitleValue);
        }
        // Trace: a BR.thumbnailUrl change sets bit 16, which only mask 1041 shares, so only this
        // image load and its read above run.
        if ((dirtyFlags & 1041) != 0) {
            BindingAdapters.loadImageUrl(thumbnail, thumbnailUrl);
        }
        if ((dirtyFlags & 1057) != 0) {
            ImageViewBindingAdapter.setImageDrawable(badge, badgeDrawable);
        }
        // The label's colour and text depend on separate bits, 64 and 128, so either can change
        // alone.
        if ((dirtyFlags & 1089) != 0) {
            label.setTextColor(labelColorValue);
        }
        if ((dirtyFlags & 1153) != 0) {
            TextViewBindingAdapter.setText(label, labelValue);
        }
        if ((dirtyFlags & 1281) != 0) {
            TextViewBindingAdapter.setText(secondaryButton, buttonText);
        }
        if ((dirtyFlags & 1537) != 0) {
            secondaryButton.setEnabled(enabled);
            // View.setAlpha exists only from API 11, so older builds skip the dimming and rely on
            // setEnabled.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                secondaryButton.setAlpha(viewAlpha);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 1024 alone matches every mask.
            this.mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setData. Returning true tells the base class
        // that the change matters and a rebind is needed.
        switch (localFieldId) {
            case 0:
                return this.handleFieldChange((PrizeApplyViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean handleFieldChange(PrizeApplyViewModel changedField, int fieldId) {
        // BR._all means every property changed and is handled like a new model via bit 0. Each
        // named id gets its own bit, and any other id returns false, leaving the views as they
        // are.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.icon) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BR.subtitle) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == BR.thumbnailUrl) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == BR.badge) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == BR.labelColor) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == BR.labelText) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == BR.buttonText) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == BR.buttonDisabled) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable PrizeApplyViewModel data) {
        // Moves the local field 0 listener to the new model, so its property changes reach
        // onFieldChange.
        this.updateRegistration(0, data);
        this.mData = data;
        synchronized (this) {
            // Bit 0 is in every property mask, so all model-driven views rebind.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (BR.data == variableId) {
            this.setData((PrizeApplyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
