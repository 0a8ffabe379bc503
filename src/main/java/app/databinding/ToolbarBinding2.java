/*
 * Binds a settings screen with a toolbar and a RecyclerView to a SettingsViewModel. The model's
 * showPoints flag sets the root view's visibility and the title text. The model's pointsText
 * ObservableField fills emptyText, and its items ObservableList feeds RecyclerBindings.bindItems.
 * Changes to the model, the text field or the list set bits in mDirtyFlags and request a rebind.
 * executeBindings takes a snapshot of those bits and updates only the sections whose masks they
 * hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.BR;
import com.fenrevik.R;
import app.settings.RecyclerBindings;
import app.settings.SettingsViewModel;
import settingitems.Item;

public class ToolbarBinding2 extends RecyclerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // App bar, toolbar and toolbar title are found by id into slots 5 to 7. The other slots
        // are cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final com.fenrevik.view.CustomTextView titleView;

    public ToolbarBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an 8-slot array. Slot 0 is the CoordinatorLayout root and slot 3
        // the titleView, while the rest are passed to RecyclerListBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses 3 observable slots. Slot 0 watches pointsText, slot 1 the model and slot 2 the
        // items list, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.fenrevik.view.CustomTextView) bindings[7]
            , (com.fenrevik.view.CustomTextView) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.root.setTag(null);
        this.emptyText.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (com.fenrevik.view.CustomTextView) bindings[3];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "all" flag. The masks 0xf, 0xa, 0xb and 0xe all contain it, so the
                // pass after construction runs every section.
                mDirtyFlags = 0x8L;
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
        // A value bound as BR.viewModel is stored through setModel; any other id returns false.
        if (BR.viewModel == variableId) {
            setModel((app.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.settings.SettingsViewModel Model) {
        // Points slot 1 at the new model, replacing the previous registration, so later property
        // changes reach onChangeViewModel.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            // 0x2 is part of masks 0xa, 0xb and 0xe, so a new model refreshes visibility, text and
            // items together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((app.settings.SettingsViewModel) object, fieldId);
            case 2 :
                return onChangeItems((androidx.databinding.ObservableList<settingitems.Item>) object, fieldId);
        }
        return false;
    }
    /**
     * The pointsText field registered in slot 0 reports every change as BR._all, which sets 0x1.
     * Only the 0xb text section contains that bit.
     */
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR.items sets 0x4, which is in mask 0xe only, so only the list is rebound. Any other
     * property id except BR._all returns false.
     */
    private boolean onChangeViewModel(app.settings.SettingsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to the watched list sets 0x4, rebinding the RecyclerView items without touching the
     * text or visibility.
     */
    private boolean onChangeItems(androidx.databinding.ObservableList<settingitems.Item> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during the pass set
        // fresh bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        int viewModelShowPointsViewVISIBLEViewGONE = 0;
        java.lang.String viewModelShowPointsHiddenLabel = null;
        SettingsViewModel viewModel = model;
        ObservableList<Item> viewModelItems = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // showPoints is a plain field with no registration of its own. It is re-read only when
            // "all" or the model bit is set, that is after invalidateAll, setModel or a BR._all
            // change on the model.
            if((dirtyFlags & 0xaL) != 0) {
                boolean viewModelShowPoints = false;
                // read viewModel.showPoints
                if (viewModel != null) {
                    viewModelShowPoints = viewModel.showPoints;
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(viewModelShowPoints) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.showPoints ? View.VISIBLE : View.GONE
                viewModelShowPointsViewVISIBLEViewGONE = ((viewModelShowPoints) ? (0) : (8));
                // Example: showPoints true gives the root VISIBLE (0) and a null title text. With
                // false, the root is GONE (8) and the title shows R.string.hidden_points_label
                // from titleView's resources.
                if(viewModelShowPoints) {
                    viewModelShowPointsHiddenLabel = null;
                }
                else {
                    viewModelShowPointsHiddenLabel = titleView.getResources().getString(R.string.hidden_points_label);
                }
            }

            // Re-read when pointsText, the model or "all" changed. Re-registering slot 0 moves the
            // observer to the current model's field, or to nothing when the model is null.
            if((dirtyFlags & 0xbL) != 0) {
                ObservableField<String> viewModelTitle;
                // read viewModel.title
                viewModelTitle = viewModel != null ? viewModel.pointsText : null;
                updateRegistration(0, viewModelTitle);

                // read viewModel.title.get()
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }

            // Re-read when the items list, the model or "all" changed. The registration keeps list
            // changes flowing into onChangeItems.
            if((dirtyFlags & 0xeL) != 0) {
                // read viewModel.items
                if (viewModel != null) {
                    viewModelItems = viewModel.items;
                }
                updateRegistration(2, viewModelItems);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Visibility and title text are written together, both derived from the one showPoints
            // value.
            this.root.setVisibility(viewModelShowPointsViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleView, viewModelShowPointsHiddenLabel);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // emptyText receives the value of pointsText, and null when there is no model or
            // field.
            TextViewBindingAdapter.setText(this.emptyText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no model, bindItems receives null.
            RecyclerBindings.bindItems(this.recyclerView, viewModelItems);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.title
        0x2L: viewModel
        0x4L: viewModel.items
        0x8L: all
        0x10L..0x80L: viewModel.showPoints branches
      flag mapping end*/
}
