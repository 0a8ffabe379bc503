/*
 * Binds a loading, empty and list screen to a PuzzleListModel: a progress bar shows while loading,
 * then either the list or an empty state with an action button, and list changes are forwarded to
 * BindingAdapters. setViewModel, invalidateAll and onFieldChange only set bits in dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits and reads from the model only what
 * the set bits cover. The model is observed as local field 1 and its loading ObservableBoolean as
 * local field 0, so changes to either come back through onFieldChange. Taps on the action button
 * reach onItemClick.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapter.ListItem;
import com.fenrevik.BR;
import app.imaging.BindingAdapters;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import promotion.PuzzleListModel;

import java.util.List;

public class ProgressRecyclerBinding extends ListLayoutBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bits 0x1 to 0x4000 mark changes to loading, the whole model and each model property, and
   * 0x8000 marks a full refresh; executeBindings ORs higher bits only into its local copy.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout2;

  @NonNull
  private final ProgressBar progressBar;

  @Nullable
  private final android.view.View.OnClickListener retryListener;

  public ProgressRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 is the ConstraintLayout root, 1 the progress bar, and 2 to 6 go to the
    // superclass views; with sViewsWithIds null, every view is found by its binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProgressRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields, the loading observable and the model.
    super(bindingComponent, root, 2
        , (android.widget.FrameLayout) bindings[3]
        , (com.fenrevik.view.CustomButton) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (com.fenrevik.view.CustomTextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    this.emptyImage.setTag(null);
    this.emptyText.setTag(null);
    this.list.setTag(null);
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    setRootTag(root);
    // listeners
    retryListener = new com.fenrevik.callback.PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every view-update mask in executeBindings includes 0x8000, so one pass rebinds every
        // view; the assignment replaces any pending bits rather than adding to them.
        dirtyFlags = 0x8000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BR.viewModel is accepted and other ids return false; the cast throws
      // ClassCastException if the value is not a PuzzleListModel.
      if (BR.viewModel == variableId) {
          setViewModel((promotion.PuzzleListModel) variable);
      }
      else {
          variableSet = false;
      }

    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable promotion.PuzzleListModel ViewModel) {
    // Registers the new model as local field 1 so its property notifications reach onFieldChange;
    // the previously registered model is no longer observed.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 is in every mask that reads from the model, so a new model refreshes all its
        // views, but not the retry listener, which only 0x8000 attaches.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the updateRegistration calls: 0 is the loading observable and 1 is the
    // model; returning true makes the binding schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModel((promotion.PuzzleListModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
    switch (fieldId) {
      // The observable reports its value changes under BR._all, so this one case covers them with
      // bit 0x1.
      case BR._all: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModel(promotion.PuzzleListModel ViewModel, int fieldId) {
    // Each property id maps to its own bit, so executeBindings refreshes only the views fed by
    // that property; an unknown id returns false and schedules nothing.
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
      }
      case BR.actionHidden: {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
      }
      case BR.listEmpty: {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
      }
      case BR.items: {
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
      }
      case BR.updatedItem: {
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        return true;
      }
      case BR.updatedIndex: {
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        return true;
      }
      case BR.updatedItems: {
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        return true;
      }
      case BR.insertedItem: {
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        return true;
      }
      case BR.insertedIndex: {
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        return true;
      }
      case BR.insertedItems: {
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        return true;
      }
      case BR.deletedIndex: {
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        return true;
      }
      case BR.movedToIndex: {
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        return true;
      }
      case BR.movedFromIndex: {
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        return true;
      }
      case BR.movedItem: {
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock means a change arriving during this pass sets fresh bits and
    // triggers another rebind rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    PuzzleListModel ViewModel = this.mViewModel;
    boolean ViewModelNotLoading;
    ListItem ViewModelInsertedItem;
    float ViewModelTopPadding;
    float ViewModelBottomMargin;
    int ViewModelActionVisibility;
    List ViewModelItems;
    String ViewModelActionDescription;
    String ViewModelActionText;
    SparseArray ViewModelUpdatedItems;
    int ViewModelUpdatedIndex;
    SparseArray ViewModelInsertedItems;
    boolean ViewModelLoadingGet;
    int ViewModelInsertedIndex;
    int ViewModelFilterVisibility;
    ListItem ViewModelUpdatedItem;
    int ViewModelMovedToIndex;
    int ViewModelMovedFromIndex;
    ListItem ViewModelMovedItem;
    int ViewModelDeletedIndex;

    // 0xffff covers every change bit; when none is set, every value falls back to null, zero or
    // false and no view update below fires.
    if ((dirtyFlags & 0xffffL) != 0) {
        if ((dirtyFlags & 0x800bL) != 0) {
            ObservableBoolean ViewModelLoading = null;
            if (ViewModel != null) {
                // read ViewModel.loading
                ViewModelLoading = ViewModel.loading;
            }
            // Registering local field 0 on every pass follows whichever loading instance the model
            // holds now, and passing null when there is no model stops observing the old one.
            updateRegistration(0, ViewModelLoading);

            boolean loading = false;
            if (ViewModelLoading != null) {
                // read ViewModel.loading.get()
                loading = ViewModelLoading.get();
            }
            if ((dirtyFlags & 0x8003L) != 0) {
                dirtyFlags |= loading ? 0x20000L : 0x10000L;
            }
            // The progress value follows loading only when 0x1, 0x2 or 0x8000 is set; a pass
            // caused only by listEmpty leaves it false, but the progress bar update uses the same
            // mask and is skipped.
            ViewModelLoadingGet = (dirtyFlags & 0x8003L) != 0 ? loading : false;
            ViewModelNotLoading = !loading;
            if ((dirtyFlags & 0x800bL) != 0) {
                // Setting 0x800000 and 0x20000000 only when not loading is what lets the
                // isListEmpty read below run, so while loading the model is not asked whether the
                // list is empty.
                if (ViewModelNotLoading) {
                    dirtyFlags |= 0x800000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x400000L | 0x10000000L;
                }
            }
        } else {
            ViewModelNotLoading = false;
            ViewModelLoadingGet = false;
        }

        // Example: a movedItem change sets 0x4000, which passes 0xf002 but none of the other
        // masks, so only the move values are read and only moveItem runs below.
        if ((dirtyFlags & 0xf002L) != 0 && ViewModel != null) {
            ViewModelMovedItem = ViewModel.getMovedItem();
            ViewModelMovedToIndex = ViewModel.getMovedToIndex();
            ViewModelMovedFromIndex = ViewModel.getMovedFromIndex();
        } else {
            ViewModelMovedItem = null;
            ViewModelMovedToIndex = 0;
            ViewModelMovedFromIndex = 0;
        }

        if ((dirtyFlags & 0x8302L) != 0 && ViewModel != null) {
            ViewModelInsertedIndex = ViewModel.getInsertedIndex();
            ViewModelInsertedItem = ViewModel.getInsertedItem();
        } else {
            ViewModelInsertedItem = null;
            ViewModelInsertedIndex = 0;
        }

        // Each list-change value is read only when its own bit, 0x2 or 0x8000 is set, and the
        // matching adapter call below is gated by the same mask, so a default of null or 0 never
        // reaches an adapter.
        ViewModelDeletedIndex = (dirtyFlags & 0x8802L) != 0 && ViewModel != null ? ViewModel.getDeletedIndex() : 0;

        if ((dirtyFlags & 0x8002L) != 0) {
            boolean ViewModelIsTablet;
            if (ViewModel != null) {
                ViewModelFilterVisibility = ViewModel.getFilterVisibility();
                ViewModelIsTablet = ViewModel.isTablet;
            } else {
                ViewModelIsTablet = false;
                ViewModelFilterVisibility = 0;
            }
            dirtyFlags |= ViewModelIsTablet ? 0x200000000L : 0x100000000L;
            // The top padding comes from one of two dimensions chosen by isTablet. With no model,
            // R.dimen.r is used.
            ViewModelTopPadding = ViewModelIsTablet
                ? this.list.getResources().getDimension(R.dimen.m)
                : this.list.getResources().getDimension(R.dimen.r);
        } else {
            ViewModelTopPadding = 0.0f;
            ViewModelFilterVisibility = 0;
        }

        if ((dirtyFlags & 0x8006L) != 0) {
            boolean ViewModelActionHidden = false;
            if (ViewModel != null) {
                ViewModelActionHidden = ViewModel.isActionHidden();
            }
            dirtyFlags |= ViewModelActionHidden ? 0x80000L : 0x40000L;
            // With the action hidden the list gets the R.dimen.a bottom margin; with it shown the
            // margin is 0.
            ViewModelBottomMargin = ViewModelActionHidden ? this.list.getResources().getDimension(R.dimen.a) : 0.0f;
            boolean ViewModelActionShown = !ViewModelActionHidden;
            if (ViewModelActionShown) {
                dirtyFlags |= 0x80000000L | 0x800000000L | 0x2000000000L;
            } else {
                dirtyFlags |= 0x40000000L | 0x400000000L | 0x1000000000L;
            }
            // Shown gives VISIBLE and hidden gives GONE, and the same flag picks R.string.V1 or
            // R.string.W1 for both the empty text and the empty image's content description.
            ViewModelActionVisibility = ViewModelActionShown ? View.VISIBLE : View.GONE;
            ViewModelActionDescription = ViewModelActionShown
                ? this.emptyImage.getResources().getString(R.string.V1)
                : this.emptyImage.getResources().getString(R.string.W1);
            ViewModelActionText = this.emptyText.getResources().getString(ViewModelActionShown ? R.string.V1 : R.string.W1);
        } else {
            ViewModelActionDescription = null;
            ViewModelActionText = null;
            ViewModelBottomMargin = 0.0f;
            ViewModelActionVisibility = 0;
        }

        ViewModelItems = (dirtyFlags & 0x8012L) != 0 && ViewModel != null ? ViewModel.getItems() : null;

        if ((dirtyFlags & 0x8062L) != 0 && ViewModel != null) {
            ViewModelUpdatedItem = ViewModel.getUpdatedItem();
            ViewModelUpdatedIndex = ViewModel.getUpdatedIndex();
        } else {
            ViewModelUpdatedItem = null;
            ViewModelUpdatedIndex = 0;
        }

        ViewModelInsertedItems = (dirtyFlags & 0x8402L) != 0 && ViewModel != null ? ViewModel.getInsertedItems() : null;
        ViewModelUpdatedItems = (dirtyFlags & 0x8082L) != 0 && ViewModel != null ? ViewModel.getUpdatedItems() : null;
    } else {
        ViewModelInsertedItems = null;
        ViewModelItems = null;
        ViewModelMovedItem = null;
        ViewModelActionDescription = null;
        ViewModelActionText = null;
        ViewModelUpdatedItem = null;
        ViewModelInsertedItem = null;
        ViewModelUpdatedItems = null;
        ViewModelDeletedIndex = 0;
        ViewModelNotLoading = false;
        ViewModelFilterVisibility = 0;
        ViewModelTopPadding = 0.0f;
        ViewModelBottomMargin = 0.0f;
        ViewModelActionVisibility = 0;
        ViewModelMovedFromIndex = 0;
        ViewModelLoadingGet = false;
        ViewModelInsertedIndex = 0;
        ViewModelMovedToIndex = 0;
        ViewModelUpdatedIndex = 0;
    }

    boolean ViewModelShowEmpty;
    boolean ViewModelShowList;
    // These bits are set only by the not-loading branch above; with no model the list counts as
    // non-empty, so it is treated as shown.
    if ((dirtyFlags & 0x20800000L) != 0) {
        if (ViewModel != null) {
            // read ViewModel.isListEmpty()
            ViewModelShowEmpty = ViewModel.isListEmpty();
        } else {
            ViewModelShowEmpty = false;
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            ViewModelShowList = !ViewModelShowEmpty;
        } else {
            ViewModelShowList = false;
        }
    } else {
        ViewModelShowEmpty = false;
        ViewModelShowList = false;
    }

    float ViewModelListAlpha;
    float ViewModelEmptyAlpha;
    if ((dirtyFlags & 0x800bL) != 0) {
        // list and empty state are only shown while not loading
        if (!ViewModelNotLoading) {
            ViewModelShowList = false;
        }
        if (!ViewModelNotLoading) {
            ViewModelShowEmpty = false;
        }
        // Example: not loading with isListEmpty false gives ShowList true and ShowEmpty false, so
        // alphas 1 and 0; while loading both are forced false and both alphas are 0.
        if (ViewModelShowList) {
            dirtyFlags |= 0x2000000L | 0x8000000L;
        } else {
            dirtyFlags |= 0x1000000L | 0x4000000L;
        }
        if (ViewModelShowEmpty) {
            dirtyFlags |= 0x200000L | 0x8000000000L;
        } else {
            dirtyFlags |= 0x100000L | 0x4000000000L;
        }
        ViewModelListAlpha = ViewModelShowList ? 1.0f : 0.0f;
        ViewModelEmptyAlpha = ViewModelShowEmpty ? 1.0f : 0.0f;
    } else {
        ViewModelShowEmpty = false;
        ViewModelShowList = false;
        ViewModelListAlpha = 0.0f;
        ViewModelEmptyAlpha = 0.0f;
    }

    // The filter visibility goes straight to setVisibility, so the model must supply a View
    // visibility constant; with no model it is 0, which is VISIBLE.
    if ((dirtyFlags & 0x8002L) != 0) {
        this.rootLayout.setVisibility(ViewModelFilterVisibility);
        ViewBindingAdapter.setPaddingTop(this.list, ViewModelTopPadding);
    }
    if ((dirtyFlags & 0x800bL) != 0) {
        // rootLayout fades with the list's alpha and actionButton with the empty state's, so both
        // fade out while loading.
        BindingAdapters.animateAlphaTo(this.rootLayout, ViewModelListAlpha);
        BindingAdapters.animateAlphaTo(this.actionButton, ViewModelEmptyAlpha);
        BindingAdapters.setFade(this.emptyImage, ViewModelShowEmpty);
        BindingAdapters.setFade(this.emptyText, ViewModelShowEmpty);
        BindingAdapters.setFade(this.list, ViewModelShowList);
    }
    if ((dirtyFlags & 0x8000L) != 0) {
        // Attached only on a full refresh, which the constructor triggers, so the listener stays
        // in place across later model changes.
        this.actionButton.setOnClickListener(retryListener);
    }
    if ((dirtyFlags & 0x8006L) != 0) {
        this.actionButton.setVisibility(ViewModelActionVisibility);
        TextViewBindingAdapter.setText(this.emptyText, ViewModelActionText);
        BindingAdapters.setBottomMargin(this.list, ViewModelBottomMargin);
        // setContentDescription is called only when the build SDK level is 4 or higher.
        if (getBuildSdkInt() >= 4) {
            this.emptyImage.setContentDescription(ViewModelActionDescription);
        }
    }
    if ((dirtyFlags & 0x8012L) != 0) {
        // On a full refresh or a new model every adapter call below runs, in this order: setItems
        // first, then bulk updates, bulk inserts, delete, move, single insert and single update.
        BindingAdapters.setItems(this.list, ViewModelItems);
    }
    if ((dirtyFlags & 0x8082L) != 0) {
        BindingAdapters.updateItemList(this.list, ViewModelUpdatedItems);
    }
    if ((dirtyFlags & 0x8402L) != 0) {
        BindingAdapters.setInsertedItems(this.list, ViewModelInsertedItems);
    }
    if ((dirtyFlags & 0x8802L) != 0) {
        BindingAdapters.setDeletedIndex(this.list, ViewModelDeletedIndex);
    }
    if ((dirtyFlags & 0xf002L) != 0) {
        BindingAdapters.moveItem(this.list, ViewModelMovedItem, ViewModelMovedFromIndex, ViewModelMovedToIndex);
    }
    if ((dirtyFlags & 0x8302L) != 0) {
        BindingAdapters.setInsertedItem(this.list, ViewModelInsertedItem, ViewModelInsertedIndex);
    }
    if ((dirtyFlags & 0x8062L) != 0) {
        BindingAdapters.updateItem(this.list, ViewModelUpdatedItem, ViewModelUpdatedIndex);
    }
    if ((dirtyFlags & 0x8003L) != 0) {
        // The progress bar fades in while loading and out otherwise, independent of the list and
        // empty states.
        BindingAdapters.setFade(this.progressBar, ViewModelLoadingGet);
    }
  }

  @Override
  public final void onItemClick(int index, android.view.View view) {
    promotion.PuzzleListModel viewModel = this.mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no model the tap is ignored; neither the index nor the view is read.
    if (viewModelJavaLangObjectNull) {
        viewModel.openFilter();
    }
  }
}
