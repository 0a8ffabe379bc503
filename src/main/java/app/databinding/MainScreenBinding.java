/*
 * Binds a HomeModel to a drawer screen that has a toolbar, a pager, a banner and five clickable
 * views. Besides the model reference, it watches two ObservableBoolean fields of the model:
 * model.c in registration slot 0 and model.b in slot 1. A change in either one re-runs only the
 * fade of buttonTwo or of buttonThree. dirtyFlags uses bit 1 for slot 0, bit 2 for slot 1, bit 4
 * for a new model and bit 8 for a full rebind, and executeBindings consumes these bits under the
 * object's lock. Clicks pass through PositionClickListener positions into onItemClick, which calls
 * the model only when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.imaging.BindingAdapters;

import com.fenrevik.BR;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrevik.R;
import com.fenrevik.ad.ApplovinMaxBanner;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

import home.HomeModel;

public class MainScreenBinding extends HomeBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdSparseArray = new SparseIntArray();

    static {
        viewIdSparseArray.put(R.id.B2, 6);
        viewIdSparseArray.put(R.id.P1, 7);
        viewIdSparseArray.put(R.id.M1, 8);
        viewIdSparseArray.put(R.id.V1, 9);
        viewIdSparseArray.put(R.id.Q1, 10);
        viewIdSparseArray.put(R.id.O1, 11);
        viewIdSparseArray.put(R.id.N1, 12);
        viewIdSparseArray.put(R.id.H, 13);
        viewIdSparseArray.put(R.id.t, 14);
    }

    /**
     * Starts with all bits set (-1), then the constructor's invalidateAll replaces this with 8.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private final View.OnClickListener clickListener4;

    @Nullable
    private final View.OnClickListener clickListener2;

    @Nullable
    private final View.OnClickListener clickListener5;

    @Nullable
    private final View.OnClickListener clickListener3;

    @Nullable
    private final View.OnClickListener clickListener1;

    public MainScreenBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 15, includedLayouts, viewIdSparseArray));
    }

    private MainScreenBinding(DataBindingComponent component, View root, Object[] bindings)
    {
        // The 2 is the number of observable fields this binding may register. It matches slots 0
        // and 1, the slots used with updateRegistration in executeBindings.
        super(component, root, 2,
                (ApplovinMaxBanner) bindings[14], (FrameLayout) bindings[13],
                (AppBarLayout) bindings[8], (RelativeLayout) bindings[12],
                (CustomButton) bindings[5], (ViewPager) bindings[11],
                (DrawerLayout) bindings[7], (CustomTextView) bindings[10],
                (CustomButton) bindings[2], (CustomButton) bindings[4],
                (CustomButton) bindings[3], (Toolbar) bindings[9],
                (ImageButton) bindings[1], (ImageView) bindings[6]);
        this.menuButton.setTag(null);
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        this.buttonThree.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        clickListener4 = new PositionClickListener(this, 4);
        clickListener2 = new PositionClickListener(this, 2);
        clickListener5 = new PositionClickListener(this, 5);
        clickListener3 = new PositionClickListener(this, 3);
        clickListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean value = false;
        switch(position) {
            case 1:
                HomeModel model = this.model;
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
                    model.d();
                }
                break;
            case 4:
                model = this.model;
                value = (model != null) ? true : false;
                if (value) {
                    model.b();
                }
                break;
            case 5:
                model = this.model;
                value = (model != null) ? true : false;
                if (value) {
                    model.a();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean buttonTwoAlpha = false;
        boolean buttonThreeAlpha = false;
        boolean alphaThreeFlag = false;
        ObservableBoolean enabledProperty = null;
        ObservableBoolean visibilityProperty = null;

        HomeModel model = this.model;
        long alphaTwoFlag = dirtyFlags & 8;

        if ((alphaTwoFlag != 0)) {
            boolean isLandscape = this.buttonOne.getResources().getBoolean(R.bool.e);
            if ((alphaTwoFlag != 0)) {
                dirtyFlags |= isLandscape ? 32L : 16L;
            }
        }

        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                if (model != null) {
                    // updateRegistration points slot 0 at the current model.c, or removes the
                    // listener when model.c is null. A replaced model then stops triggering
                    // rebinds through its old field.
                    visibilityProperty = model.c;
                }
                updateRegistration(0, visibilityProperty);
                if (visibilityProperty != null) {
                    alphaThreeFlag = visibilityProperty.get();
                }
                // Example: model.c.get() returning true gives buttonTwoAlpha false. A null model
                // or null field leaves the flag false, so true is passed.
                buttonTwoAlpha = !alphaThreeFlag;
            }

            if ((14 & dirtyFlags) != 0) {
                // The flag is reused as a temporary, so it is reset here. Without the reset, a
                // true read from model.c would carry over when model.b is null.
                alphaThreeFlag = false;
                if (model != null) {
                    enabledProperty = model.b;
                }
                updateRegistration(1, enabledProperty);
                if (enabledProperty != null) {
                    alphaThreeFlag = enabledProperty.get();
                }
                buttonThreeAlpha = !alphaThreeFlag;
            }
        }

        if ((8 & dirtyFlags) != 0) {
            this.menuButton.setOnClickListener(clickListener5);
            // buttonOne is shown only when the boolean resource R.bool.e is true for the current
            // configuration. Otherwise it is GONE and takes no space.
            this.buttonOne.setVisibility(this.buttonOne.getResources().getBoolean(R.bool.e) ? View.VISIBLE : View.GONE);
            this.buttonOne.setOnClickListener(clickListener2);
            this.buttonTwo.setOnClickListener(clickListener4);
            this.buttonThree.setOnClickListener(clickListener3);
            this.backButton.setOnClickListener(clickListener1);
        }

        if ((13 & dirtyFlags) != 0) {
            BindingAdapters.setFade(this.buttonTwo, buttonTwoAlpha);
        }
        if ((14 & dirtyFlags) != 0) {
            BindingAdapters.setFade(this.buttonThree, buttonThreeAlpha);
        }
    }

    @Override
    public void setModel(@Nullable HomeModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 4 re-reads both observables and re-registers them against the new model, without
            // rewiring the listeners.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 falls inside every mask tested in executeBindings (13, 14 and 8), so one pass
            // updates everything.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        // index is the registration slot. Slot 0 (model.c) sets bit 1 and slot 1 (model.b) sets
        // bit 2, through the handlers below. Returning true makes the library schedule a rebind.
        switch(index) {
            case 0:
                return onEnabledChanged((ObservableBoolean) observable, fieldId);
            case 1:
                return onVisibilityChanged((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean enabledProperty, int fieldId) {
        // Only BR._all counts, because that is the id an ObservableBoolean reports when set; any
        // other id is ignored.
        if (fieldId != BR._all) {
            return false;
        }
        else {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
    }

    private boolean onVisibilityChanged(ObservableBoolean visibilityProperty, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        else {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean set = false;
        // Any id other than BR.model is rejected with false. A value of the wrong type throws
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((HomeModel) variable);
            set = true;
        }
        return set;
    }
}
