/*
 * Binds a ButtonsModel to a screen made of an icon, three text views and three buttons inside a
 * RelativeLayout. Setting the model or invalidating marks bits in dirtyFlags and requests a
 * rebind. executeBindings later takes those bits, clears them, and copies model values into the
 * texts, the image and the visibilities. Clicks on the root and on the three buttons go through
 * PositionClickListener instances, which call back onItemClick with a fixed position that is
 * mapped to a model method. A null model is handled throughout: clicks do nothing, and the views
 * are cleared or made VISIBLE.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.BR;

import dialog.ButtonsModel;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomScrollView;
import com.fenrevik.view.CustomTextView;

public class LottieScreenBinding extends LottieButtonsBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots 8–13 of the bindings array. mapBindings fills slots 0–7 from the
     * views the layout tags for binding, so every index used in the constructor must follow this
     * numbering.
     */
    @Nullable
    private static final SparseIntArray viewIdSparseArray = new SparseIntArray();

    static {
        viewIdSparseArray.put(R.id.F4, 8);
        viewIdSparseArray.put(R.id.n3, 9);
        viewIdSparseArray.put(R.id.i3, 10);
        viewIdSparseArray.put(R.id.m3, 11);
        viewIdSparseArray.put(R.id.l3, 12);
        viewIdSparseArray.put(R.id.N, 13);
    }

    /**
     * Bit 1 means the model was replaced. Bit 2 means a full rebind, which covers both the
     * listeners and the model values. The field starts at -1 (all bits), but the constructor's
     * invalidateAll overwrites it with 2.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Each listener forwards a click to onItemClick with the position given at construction. They
     * are attached in executeBindings only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener clickListener4;

    @Nullable
    private final View.OnClickListener clickListener2;

    @Nullable
    private final View.OnClickListener clickListener3;

    @Nullable
    private final View.OnClickListener clickListener1;

    public LottieScreenBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and returns a 14-slot array, with one slot for
        // each index cast in the private constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, includedLayouts, viewIdSparseArray));
    }

    private LottieScreenBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. It registers none, which
        // is why onFieldChange always returns false. Each cast must match the view type at that
        // index, or construction throws ClassCastException.
        super(component, root, 0,
                (ImageView) bindings[13], (CustomButton) bindings[6],
                (CustomButton) bindings[7], (CustomButton) bindings[5],
                (LinearLayout) bindings[10], (ImageView) bindings[4],
                (LottieAnimationView) bindings[12], (LinearLayout) bindings[11],
                (CustomTextView) bindings[2], (CustomScrollView) bindings[9],
                (CustomTextView) bindings[3], (CustomTextView) bindings[1],
                (ImageView) bindings[8]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tags the layout put on these views, so that they do not stay on the
        // views after mapping.
        this.rootLayout.setTag(null);
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        this.buttonThree.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);

        clickListener4 = new PositionClickListener(this, 4);
        clickListener2 = new PositionClickListener(this, 2);
        clickListener3 = new PositionClickListener(this, 3);
        clickListener1 = new PositionClickListener(this, 1);
        // Sets dirtyFlags to 2 and schedules the first executeBindings. Listeners are therefore
        // attached and views reset even if no model is ever set.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        ButtonsModel model;
        boolean value = false;
        switch(position) {
            case 1:
                model = this.model;
                value = (model != null) ? true : false;
                if (value) {
                    model.a();
                }
                break;
            case 2:
                model = this.model;
                value = (model != null) ? true : false;
                if (value) {
                    model.c();
                }
                break;
            case 3:
                model = this.model;
                value = (model != null) ? true : false;
                if (value) {
                    model.a();
                }
                break;
            case 4:
                model = this.model;
                value = (model != null) ? true : false;
                if (value) {
                    model.b();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        ButtonsModel model;
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a setModel that lands during this pass
        // sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean messageTextVisibilityFlag = false;
        int thirdButtonVisibility = 0;
        int secondButtonVisibility = 0;
        boolean isNoValueText = false;
        int noValueLabelTextVisibility = 0;
        String secondaryLabelText = null;
        boolean thirdButtonVisibilityFlag = false;
        boolean thirdButtonLabelFlag = false;
        Drawable iconDrawable = null;
        String titleText = null;
        String textLabelText = null;
        model = this.model;

        // With a null model every value keeps its default: the texts and the drawable stay null
        // and both flags stay false, so every view ends up VISIBLE.
        if ((3 & dirtyFlags) != 0) {
            if (model != null) {
                titleText = model.b;
                textLabelText = model.c;
                secondaryLabelText = model.d;
                iconDrawable = model.e;
                thirdButtonVisibilityFlag = model.h;
                isNoValueText = model.g;
            }

            if ((3 & dirtyFlags) != 0) {
                dirtyFlags |= thirdButtonVisibilityFlag ? 32L : 16L;
            }

            if ((3 & dirtyFlags) != 0) {
                dirtyFlags |= isNoValueText ? 128L : 64L;
                dirtyFlags |= isNoValueText ? 512L : 256L;
            }

            thirdButtonLabelFlag = thirdButtonVisibilityFlag ? true : false;
            messageTextVisibilityFlag = isNoValueText ? true : false;
            // Example: model.h true and model.g false make buttonTwo INVISIBLE and leave
            // buttonThree VISIBLE. INVISIBLE keeps the button's space in the layout, unlike GONE.
            secondButtonVisibility = thirdButtonLabelFlag ? View.INVISIBLE : View.VISIBLE;
            thirdButtonVisibility = messageTextVisibilityFlag ? View.INVISIBLE : View.VISIBLE;
        }

        if ((3 & dirtyFlags) != 0) {
            // the title is hidden only when both model flags are set
            messageTextVisibilityFlag = isNoValueText ? thirdButtonVisibilityFlag : false;
            if ((3 & dirtyFlags) != 0) {
                dirtyFlags |= messageTextVisibilityFlag ? 8L : 4L;
            }
            noValueLabelTextVisibility = messageTextVisibilityFlag ? View.INVISIBLE : View.VISIBLE;
        }

        if ((2 & dirtyFlags) != 0) {
            // The listeners never depend on the model, so they are set only on a full rebind. The
            // positions cross over: buttonOne uses 3, buttonTwo uses 4 and buttonThree uses 2.
            this.rootLayout.setOnClickListener(clickListener1);
            this.buttonOne.setOnClickListener(clickListener3);
            this.buttonTwo.setOnClickListener(clickListener4);
            this.buttonThree.setOnClickListener(clickListener2);
        }

        if ((3 & dirtyFlags) != 0) {
            this.buttonTwo.setVisibility(secondButtonVisibility);
            this.buttonThree.setVisibility(thirdButtonVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
            this.titleText.setVisibility(noValueLabelTextVisibility);
            // Mapping by code: titleText shows model.c, subtitleText shows model.d and valueText
            // shows model.b. The TextView adapter skips the update when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.titleText, textLabelText);
            TextViewBindingAdapter.setText(this.subtitleText, secondaryLabelText);
            TextViewBindingAdapter.setText(this.valueText, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any dirty bit is unconsumed, for example after setModel and before
            // the next executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2, rather than OR-ing it, drops a pending bit 1. No work is lost, because
            // bit 2 alone also re-reads the model.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        // No observable fields are registered (field count 0), so a change notification never
        // requires a rebind here.
        return false;
    }

    @Override
    public void setModel(@Nullable ButtonsModel model) {
        // Sets only bit 1, so the listeners stay as they are. notifyPropertyChanged tells
        // observers of this binding that the model property changed, and requestRebind schedules
        // executeBindings.
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model is accepted. Any other id returns false, so the caller knows the variable
        // does not belong to this layout. A value of the wrong type throws ClassCastException.
        boolean set = false;
        if (BR.model == variableId) {
            setModel((ButtonsModel) variable);
            set = true;
        }
        return set;
    }
}
