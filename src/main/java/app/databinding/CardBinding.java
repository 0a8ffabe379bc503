/*
 * Binds a PrizeItem view model to a card layout of text views, images, visibility-driven icons and
 * two buttons, and sends button clicks back to the model. The constructor maps 21 views, clears
 * their tags, creates two PositionClickListener instances (positions 1 and 2) that call
 * onItemClick, and invalidates everything. Dirty bit 4 marks a new model, and bits 1 and 2 mark
 * changes inside its actionLabel and statusLabel observable fields, tracked as local fields 0 and
 * 1. Bit 8 marks a full invalidation. executeBindings takes and clears the flags, reads only the
 * model parts whose masks match, re-registers both observable fields and writes each group of
 * views under its own mask.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import app.imaging.BindingAdapters;
import app.lottery.PrizeItem;
import com.fenrevik.BR;

public class CardBinding extends ScreenBinding implements PositionClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 16 to 20 are found only by id and passed to the superclass; nothing in this class
    // binds data to them.
    sViewsWithIds.put(R.id.x2, 16);
    sViewsWithIds.put(R.id.d3, 17);
    sViewsWithIds.put(R.id.c3, 18);
    sViewsWithIds.put(R.id.U2, 19);
    sViewsWithIds.put(R.id.X2, 20);
  }

  @Nullable
  private final android.view.View.OnClickListener onSecondaryClick;
  @Nullable
  private final View.OnClickListener onPrimaryClick;
  @NonNull
  private final ImageView leftIcon;
  @NonNull
  private final ImageView rightIcon;
  @NonNull
  private final ImageView badgeIcon;
  @NonNull
  private final View dividerView;
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * Starting at -1 keeps every bit set until the constructor's invalidateAll assigns 8.
   */
  private long dirtyFlags = -1L;

  public CardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 reserves the two observable slots that executeBindings fills with
    // updateRegistration for actionLabel and statusLabel.
    super(bindingComponent, root, 2, (RelativeLayout) bindings[1], (CustomTextView) bindings[3], (CustomTextView) bindings[16], (ImageView) bindings[4], (CustomTextView) bindings[2], (CustomTextView) bindings[10], (CustomTextView) bindings[19], (CustomButton) bindings[14], (LinearLayout) bindings[20], (CustomButton) bindings[13], (CustomTextView) bindings[12], (CustomTextView) bindings[11], (CustomTextView) bindings[9], (CustomTextView) bindings[18], (CustomTextView) bindings[8], (CustomTextView) bindings[17]);
    this.root.setTag(null);
    this.titleText.setTag(null);
    this.icon.setTag(null);
    this.subtitleText.setTag(null);
    rootLayout = (RelativeLayout) bindings[0];
    rootLayout.setTag(null);
    dividerView = (View) bindings[15];
    dividerView.setTag(null);
    leftIcon = (ImageView) bindings[5];
    leftIcon.setTag(null);
    rightIcon = (ImageView) bindings[6];
    rightIcon.setTag(null);
    badgeIcon = (ImageView) bindings[7];
    badgeIcon.setTag(null);
    this.bodyText.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    this.labelFour.setTag(null);
    setRootTag(root);
    // listeners
    onPrimaryClick = new PositionClickListener(this, 1);
    onSecondaryClick = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void onItemClick(int position, View v) {
    // Both cases do nothing while no view model is set, and other positions are ignored.
    switch (position) {
    case 2: {
      PrizeItem viewModel = this.mViewModel;
      boolean viewModelPositionBoolean0 = viewModel != null;
      if (viewModelPositionBoolean0) {
        viewModel.onActionClick();
      }
      break;
    }
    case 1: {
      PrizeItem viewModel = this.mViewModel;
      boolean viewModelPositionBoolean0 = viewModel != null;
      if (viewModelPositionBoolean0) {
        viewModel.openDetail();
      }
      break;
    }
    }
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
  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 alone triggers every write, because each mask tested in executeBindings (12, 13, 14
      // and 8) contains it.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Any other variable id returns false and changes nothing.
      if (BR.viewModel == variableId) {
      setViewModel((PrizeItem) variable);
      }
      else {
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  public void setViewModel(@Nullable PrizeItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 4 lies in masks 12, 13 and 14, so a new model rebinds all data views but leaves the
      // click listeners, which need mask 8, alone.
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the registered actionLabel and local field 1 the registered statusLabel,
    // matching the updateRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0:
        return onPrimaryTextChanged((ObservableField<String>) object, fieldId);
      case 1:
        return onSecondaryTextChanged((ObservableField<String>) object, fieldId);          }
  return false;
          }
private boolean onPrimaryTextChanged(ObservableField<String> PrimaryText, int fieldId) {
          switch (fieldId) {
        // Only a BR._all notification counts as a change; any other field id returns false and
        // schedules no rebind.
        case BR._all: {
    synchronized (this) {
          // Bit 1 matches only mask 13, so a change to actionLabel re-reads just that field and
          // rewrites labelTwo.
          dirtyFlags |= 1L;
        }
        return true;
        }
        }
        return false;
        }
private boolean onSecondaryTextChanged(ObservableField<String> SecondaryText, int fieldId) {
        switch (fieldId) {
        case BR._all: {
        synchronized (this) {
        // Bit 2 matches only mask 14, so a change to statusLabel re-reads just that field and
        // rewrites labelOne.
        dirtyFlags |= 2;
        }
        return true;
        }
        }
        return false;
        }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so changes arriving during this pass
      // schedule a new one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PrizeItem viewModel = this.mViewModel;
    java.lang.String viewModelActionLabel = null;
    // Mask 12 (bits 4 and 8) means the model was replaced or everything was invalidated; only then
    // are the plain model fields re-read.
    long dirtyFlagsAndViewModel2 = dirtyFlags & 12;
    Drawable viewModelIcon = null;
    int viewModelStatusVisibility3 = 0;
    java.lang.String viewModelImageUrl = null;
    java.lang.String viewModelPuzzleId = null;
    int viewModelSecondaryVisibility8 = 0;
    float viewModelDoneInt152 = 0;
    int viewModelPieceVisibility9 = 0;
    java.lang.String viewModelLabelThreeOfPrimaryClass = null;
    int viewModelPrimaryVisibility12 = 0;
    java.lang.String viewModelDateText = null;
    java.lang.String viewModelUrlOfPrimaryClass = null;
    java.lang.String viewModelDisplayName = null;
    // dirty flag binding
    long dirtyFlagsAndViewModel11 = dirtyFlags & 14;
    java.lang.String viewModelStatusLabelOfPrimaryClass = null;
    // With a null model these locals keep their defaults: null strings, a null drawable,
    // visibility 0 (View.VISIBLE) and done false.
    if (dirtyFlagsAndViewModel2 != 0) {
      boolean viewModelAbleBoolean5 = false;
      //   model not null
      if (viewModel != null) {
        //   read model puzzleId
        viewModelPuzzleId = viewModel.puzzleId;
        viewModelDisplayName = viewModel.displayName;
        //   status-visibility
        viewModelStatusVisibility3 = viewModel.statusVisibility;
        //   primary-visibility
        viewModelPrimaryVisibility12 = viewModel.primaryVisibility;
        viewModelImageUrl = viewModel.getImageUrl();
        //   date
        viewModelDateText = viewModel.dateText;
        viewModelUrlOfPrimaryClass = viewModel.url;
        //   icon
        viewModelIcon = viewModel.icon;
        //   model piece-visibility
        viewModelPieceVisibility9 = viewModel.pieceVisibility;
        //   model secondaryVisibility
        viewModelSecondaryVisibility8 = viewModel.secondaryVisibility;
        viewModelLabelThreeOfPrimaryClass = viewModel.imageUrl;
        //   boolean done
        viewModelAbleBoolean5 = viewModel.done;
      }
      if ((dirtyFlagsAndViewModel2) != 0) { if (viewModelAbleBoolean5) { dirtyFlags |= 32L; } else { dirtyFlags |= 16L; } }
      //   !done ? 0.4f : 1.0f, also 0.4f without a model
      viewModelDoneInt152 = viewModelAbleBoolean5 ? 1.0f : 0.4f;
    }
    // read model.actionLabel!.get()
    ObservableField<String> viewModelActionLabel10 = null;
    java.lang.String viewModelActionLabelGet14 = null;
    if ((dirtyFlags & 13L) != 0) {

        if (viewModel != null) {
          //   read model.actionLabel
          viewModelActionLabel10 = viewModel.actionLabel;
        }
        // The registration runs even when the field is null, so local field 0 always follows the
        // current model's actionLabel, and its later changes reach onFieldChange.
        updateRegistration(0, viewModelActionLabel10);


        if (viewModelActionLabel10 != null) {
          //   read model.actionLabel.get()
          viewModelActionLabelGet14 = viewModelActionLabel10.get();
        }
    }
    // read model.actionLabel!.get()
    viewModelActionLabel = viewModelActionLabelGet14;
    // read model.statusLabel!.get()
    ObservableField<String> viewModelStatusLabel15 = null;
    java.lang.String viewModelStatusLabelGet16 = null;
    if ((dirtyFlagsAndViewModel11) != 0) {

        if (viewModel != null) {
          //   read model.statusLabel
          viewModelStatusLabel15 = viewModel.statusLabel;
        }
        // In the same way, local field 1 follows the current model's statusLabel, so its changes
        // reach onFieldChange and set bit 2.
        updateRegistration(1, viewModelStatusLabel15);


        if (viewModelStatusLabel15 != null) {
          //   read model.statusLabel.get()
          viewModelStatusLabelGet16 = viewModelStatusLabel15.get();
        }
    }
    // read model.statusLabel!.get()
    viewModelStatusLabelOfPrimaryClass = viewModelStatusLabelGet16;

    if ((dirtyFlags & 12L) != 0) {
      // The root view's background comes from the model's icon drawable, and the image view is
      // loaded from the image URL through the imaging BindingAdapters.
      ViewBindingAdapter.setBackground(this.root, viewModelIcon);
      TextViewBindingAdapter.setText(this.titleText, viewModelDisplayName);
      BindingAdapters.loadImageUrl(this.icon, viewModelImageUrl);
      TextViewBindingAdapter.setText(this.subtitleText, viewModelPuzzleId);
      // The model's visibility ints go straight to setVisibility, so they must hold View
      // visibility constants.
      this.dividerView.setVisibility(viewModelPrimaryVisibility12);
      this.leftIcon.setVisibility(viewModelSecondaryVisibility8);
      this.rightIcon.setVisibility(viewModelStatusVisibility3);
      this.badgeIcon.setVisibility(viewModelPieceVisibility9);
      TextViewBindingAdapter.setText(this.bodyText, viewModelDateText);
      TextViewBindingAdapter.setText(this.labelThree, viewModelLabelThreeOfPrimaryClass);
      TextViewBindingAdapter.setText(this.labelFour, viewModelUrlOfPrimaryClass);
        // api target 11
        if (ViewDataBinding.getBuildSdkInt() >= 11) {
          // Example: done true gives the primary button alpha 1.0; done false, or no model, dims
          // it to 0.4.
          this.primaryButton.setAlpha(viewModelDoneInt152);
        }
    }
    // Listeners are attached only when bit 8 is set, on the first pass or after invalidateAll: the
    // position-2 listener on primaryButton and the position-1 listener on secondaryButton.
    if ((dirtyFlags & 8L) != 0) {

          this.primaryButton.setOnClickListener(this.onSecondaryClick);
          this.secondaryButton.setOnClickListener(this.onPrimaryClick);
    }
    if ((dirtyFlags & 14L) != 0) {
      // labelOne becomes null text when either the model or its statusLabel field is null.
      TextViewBindingAdapter.setText(this.labelOne, viewModelStatusLabelOfPrimaryClass);
    }
    if ((dirtyFlags & 13L) != 0) {
      TextViewBindingAdapter.setText(this.labelTwo, viewModelActionLabel);
    }
  }

}
