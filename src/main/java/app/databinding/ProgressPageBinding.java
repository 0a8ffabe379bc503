/*
 * Drives a tabbed lottery page from a LotteryViewModel: a title view, a status line and points
 * area, a view pager and content layout, an error overlay and a progress bar. setViewModel and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then reads the
 * model's four observables (loadFailed, loading, pointText, lotteryTabSelected) and sets view text
 * and visibility. It registers those observables as local fields 0 to 3, so their changes return
 * through onFieldChange and set bits again. The action button's listener is built with this
 * binding as its callback; its onItemClick asks the model to load the lottery.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenrevik.R;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

import app.imaging.BindingAdapters;
import com.fenrevik.BR;
import com.fenrevik.callback.PositionClickListener;
import app.lottery.LotteryViewModel;

/**
 * {@link ViewDataBinding Data binding} for a {@link LotteryViewModel}.
 */
public class ProgressPageBinding extends TabbedPagerBinding implements PositionClickListener.ItemClickCallback  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /** View IDs mapped to their binding indexes. */
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts=null;
        viewIds=new SparseIntArray();
        // Indexes 9 to 13 come from these ids. Indexes 0 to 8 are the other views cast in the
        // constructor, making 14 slots in all.
        ProgressPageBinding.viewIds.put (R.id.app_bar,9);
        ProgressPageBinding.viewIds.put (R.id.toolbar,10);
        ProgressPageBinding.viewIds.put (R.id.header_text,11);
        ProgressPageBinding.viewIds.put (R.id.tab_layout,12);
        ProgressPageBinding.viewIds.put (R.id.caption_text,13);
    }

    @NonNull
    private final CustomButton actionButton;
    /**
     * Created once in the constructor and attached to the action button only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final CustomTextView statusText;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final FrameLayout overlayLayout;
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Bits 0x1 to 0x8 mark changes to local fields 0 to 3, 0x10 marks a new view model and 0x20 a
     * full rebind. The higher bits are set only on the local copy inside executeBindings.
     */
    private long dirtyFlags;

    /**
     * Constructs a new {@link ViewDataBinding data binding} for the given root {@link View}.
     *
     * @param component    {@link DataBindingComponent} used to bind resources to {@link View views}.
     * @param view         {@link View} to be bound to. Must not be {@code null}.
     */
    public
    ProgressPageBinding (@Nullable final DataBindingComponent component, @NonNull final View view) {
        // mapBindings collects 14 views from the tree into an array that the private constructor
        // casts by index.
        this (component,view,ViewDataBinding.mapBindings (component,view,14,ProgressPageBinding.includedLayouts,
            ProgressPageBinding.viewIds));
        return;
    }


    /**
     * Constructs a new {@link ViewDataBinding data binding} for the given root {@link View}.
     *
     * @param component    {@link DataBindingComponent} used to bind resources to {@link View views}.
     * @param view         {@link View} to be bound to.
     * @param bindings     {@link View views} to be bound to.
     */
    private
    ProgressPageBinding (final DataBindingComponent component, final View view, final Object[] bindings) {
        // A local field count of 4 matches the four observables registered in executeBindings.
        super (component,view,4,(CustomTextView) bindings[13],(ConstraintLayout) bindings[1],
            (CustomTextView) bindings[11],(CustomTextView) bindings[2],(AppBarLayout) bindings[9],
            (ViewPager) bindings[4],(CoordinatorLayout) bindings[0],(TabLayout) bindings[12],(Toolbar) bindings[10]);
        this.dirtyFlags=-1;
        this.constraintRoot.setTag (null);
        this.titleView.setTag (null);
        this.viewPager.setTag (null);
        this.coordinator.setTag (null);
        // Indexes 3 and 5 to 8 are kept in this class; the rest are passed to the superclass.
        this.statusText=(CustomTextView) bindings[3];
        this.statusText.setTag (null);
        this.contentLayout=(RelativeLayout) bindings[5];
        this.contentLayout.setTag (null);
        this.actionButton=(CustomButton) bindings[6];
        this.actionButton.setTag (null);
        this.overlayLayout=(FrameLayout) bindings[7];
        this.overlayLayout.setTag (null);
        this.progressBar=(ProgressBar) bindings[8];
        this.progressBar.setTag (null);
        this.setRootTag (view);
        // Passes this binding as the callback, with the number 1.
        this.clickListener=new PositionClickListener (this,1);
        // Overwrites the -1 above with 0x20. That bit falls inside every mask tested in
        // executeBindings, so the first pass sets all views and the click listener.
        this.invalidateAll();
        return;
    }


    @Override
    public
    boolean hasPendingBindings () {
        synchronized (this) {
            // Any non-zero bit, including 0x20 from construction, means a pass is still due.
            if (this.dirtyFlags!=0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public
    void setViewModel (@Nullable final LotteryViewModel newViewModel) {
        // The new model's observables are not registered here. executeBindings does that, because
        // bit 0x10 falls in each mask that reads them.
        this.mViewModel=newViewModel;
        synchronized (this) {
            this.dirtyFlags|=0x10L;
        }
        this.notifyPropertyChanged (BR.viewModel);
        super.requestRebind();
        return;
    }


    @Override
    public
    void invalidateAll () {
        synchronized (this) {
            this.dirtyFlags=32L;
        }
        this.requestRebind();
        return;
    }


    @Override
    protected
    boolean onFieldChange (final int localFieldId, final Object object, final int fieldId) {
        // Local ids match the updateRegistration calls: 0 is loadFailed, 1 is loading, 2 is
        // pointText and 3 is lotteryTabSelected. The casts rely on that pairing.
        switch (localFieldId) {
            case 0: {
                return this.onVisibleChanged ((ObservableBoolean) object,fieldId);
            }
            case 1: {
                return this.onBusyChanged ((ObservableBoolean) object,fieldId);
            }
            case 2: {
                return this.onTitleChanged ((ObservableField<String>) object,fieldId);
            }
            case 3: {
                return this.onActiveChanged ((ObservableBoolean) object,fieldId);
            }
        }

        return false;
    }


    @Override
    public
    boolean setVariable (final int variableId, @Nullable final Object value) {
        boolean variableSet=true;

        // Any other variable id is refused with false. The value is cast to LotteryViewModel.
        if (BR.viewModel!=variableId) {
            return false;
        } else {
            this.setViewModel ((LotteryViewModel) value);
        }

        return variableSet;
    }


    @Override
    public final
    void onItemClick (final int itemPosition, @NonNull final View itemView) {
        // Position and view are ignored. With no model set, the click does nothing.
        final LotteryViewModel viewModel=this.mViewModel;
        final boolean viewModelNotNull=viewModel!=null;
        if (viewModelNotNull) {
            viewModel.loadLottery();
        }
        return;
    }


    @Override
    protected
    void executeBindings () {
        long dirtyFlags;
        int overlayVisibility;
        boolean isContentVisible;
        String pointStatus;
        int pointsVisibility;
        String title;
        boolean isProgressVisible;
        boolean isTabSelected;
        boolean isViewPagerVisible;

        synchronized (this) {
            // Snapshot, then clear, so changes made while binding set bits that trigger another
            // pass.
            dirtyFlags=this.dirtyFlags;
            this.dirtyFlags=0L;
        }

        final LotteryViewModel viewModel=this.mViewModel;

        // 0x3f is the union of all six input bits. With none of them set, every value keeps its
        // default.
        if ((dirtyFlags&0x3fL)!=0) {
            // Overlay section: 0x31 means loadFailed changed, a new model arrived or a full rebind
            // is due. Registering local field 0 even when the model is null moves the listener off
            // the old observable.
            if ((dirtyFlags&0x31L)!=0) {
                final ObservableBoolean overlayVisible;
                if (viewModel!=null) {
                    overlayVisible=viewModel.loadFailed;
                } else {
                    overlayVisible=null;
                }
                this.updateRegistration (0,overlayVisible);
                final boolean isOverlayVisible;
                if (overlayVisible!=null) {
                    isOverlayVisible=overlayVisible.get();
                } else {
                    isOverlayVisible=false;
                }
                if ((dirtyFlags&0x31L)!=0) {
                    dirtyFlags|=isOverlayVisible ? 128L : 64L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE, so a failed load shows the overlay.
                if (!isOverlayVisible) {
                    overlayVisibility=8;
                } else {
                    overlayVisibility=0;
                }
            } else {
                overlayVisibility=0;
            }
            // 0x3a covers loading, tab selection, a new model and a full rebind. The content
            // visibility computed here also gates the pager and the content layout.
            if ((dirtyFlags&0x3aL)!=0) {
                final ObservableBoolean loading;
                if (viewModel!=null) {
                    loading=viewModel.loading;
                } else {
                    loading=null;
                }
                this.updateRegistration (1,loading);
                final boolean isLoading;
                if (loading!=null) {
                    isLoading=loading.get();
                } else {
                    isLoading=false;
                }
                if ((dirtyFlags&0x32L)!=0) {
                    dirtyFlags|=isLoading ? 8192L : 4096L;
                }
                // For example, with only 0x8 set, progress stays false; the progress bar is not
                // touched below, because its mask is 0x32.
                isProgressVisible=(dirtyFlags&0x32L)!=0 ? isLoading : false;
                // Content shows only while not loading. The 0x200 and 0x8000 bits set next let the
                // tab section below run.
                isContentVisible=!isLoading;
                if ((dirtyFlags&0x3aL)!=0) {
                    if (isContentVisible) {
                        dirtyFlags|=0x200L|0x8000L;
                    } else {
                        dirtyFlags|=0x100L|0x4000L;
                    }
                }
            } else {
                isContentVisible=false;
                isProgressVisible=false;
            }
            // showPoints is a plain field, not an observable, so it is re-read only for a new
            // model or a full rebind.
            if ((dirtyFlags&0x30L)!=0) {
                final boolean showPoints;
                if (viewModel!=null) {
                    showPoints=viewModel.showPoints;
                } else {
                    showPoints=false;
                }
                if ((dirtyFlags&0x30L)!=0) {
                    if (showPoints) {
                        dirtyFlags|=0x20000L|524288L;
                    } else {
                        dirtyFlags|=0x10000L|262144L;
                    }
                }
                // While points are hidden, the status text takes the hidden-status string
                // resource; while they are shown, the text is cleared to null.
                pointStatus=showPoints ? null : this.statusText.getResources().getString (R.string.point_status_hidden);
                if (!showPoints) {
                    pointsVisibility=8;
                } else {
                    pointsVisibility=0;
                }
            } else {
                pointStatus=null;
                pointsVisibility=0;
            }
            // 0x34 means pointText changed, a new model arrived or a full rebind is due. The value
            // ends up in titleView.
            if ((dirtyFlags&0x34L)!=0) {
                final ObservableField<String> pointText;
                if (viewModel!=null) {
                    pointText=viewModel.pointText;
                } else {
                    pointText=null;
                }
                this.updateRegistration (2,pointText);
                if (pointText!=null) {
                    title=pointText.get();
                } else {
                    title=null;
                }
            } else {
                title=null;
            }
        } else {
            pointStatus=null;
            title=null;
            overlayVisibility=0;
            isContentVisible=false;
            pointsVisibility=0;
            isProgressVisible=false;
        }
        // Runs only when content was found visible above (0x200 or 0x8000). While loading, the tab
        // observable is neither read nor registered.
        if ((dirtyFlags&0x8200L)!=0) {
            final ObservableBoolean tabSelected;
            if (viewModel!=null) {
                tabSelected=viewModel.lotteryTabSelected;
            } else {
                tabSelected=null;
            }
            this.updateRegistration (3,tabSelected);
            if (tabSelected!=null) {
                isTabSelected=tabSelected.get();
            } else {
                isTabSelected=false;
            }
            // The pager holds all three pages (the two lottery lists and the winners), so it shows
            // whenever the content does; the content layout follows the tab.
            if ((dirtyFlags&0x8000L)!=0) {
                isViewPagerVisible=true;
            } else {
                isViewPagerVisible=false;
            }
        } else {
            isTabSelected=false;
            isViewPagerVisible=false;
        }
        // Example: loading true makes content false, so the pager and the content layout both end
        // up GONE. Loading false with the tab selected shows both.
        if ((dirtyFlags&0x3aL)!=0) {
            if (!isContentVisible) {
                isTabSelected=false;
            }
            if (!isContentVisible) {
                isViewPagerVisible=false;
            }
            if ((dirtyFlags&0x3aL)!=0) {
                dirtyFlags|=isTabSelected ? 2048L : 1024L;
            }
            if ((dirtyFlags&0x3aL)!=0) {
                dirtyFlags|=isViewPagerVisible ? 2097152L : 1048576L;
            }
        } else {
            isViewPagerVisible=false;
            isTabSelected=false;
        }
        if ((dirtyFlags&0x30L)!=0) {
            // constraintRoot is GONE when showPoints is false and VISIBLE otherwise.
            this.constraintRoot.setVisibility (pointsVisibility);
            TextViewBindingAdapter.setText (this.statusText,pointStatus);
        }
        if ((dirtyFlags&0x34L)!=0) {
            TextViewBindingAdapter.setText (this.titleView,title);
        }
        if ((dirtyFlags&0x3aL)!=0) {
            // Uses the same mask as the section that computed content visibility, so the values
            // written here are current.
            this.viewPager.setVisibility(isViewPagerVisible ? android.view.View.VISIBLE : android.view.View.GONE);
            this.contentLayout.setVisibility(isTabSelected ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags&0x20L)!=0) {
            // Set only on a full rebind, since the listener never changes.
            this.actionButton.setOnClickListener (this.clickListener);
        }
        if ((dirtyFlags&0x31L)!=0) {
            this.overlayLayout.setVisibility (overlayVisibility);
        }
        if ((dirtyFlags&0x32L)!=0) {
            this.progressBar.setVisibility(isProgressVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }

        return;
    }

    private
    boolean onVisibleChanged (final ObservableBoolean observable, final int fieldId) {
        // ObservableBoolean and ObservableField report set() with BR._all. This marks bit 0x1 and
        // returns true, so the base class schedules a rebind.
        if (fieldId==BR._all) {
            synchronized (this) {
                this.dirtyFlags|=1;
            }
            return true;
        }
        return false;
    }

    private
    boolean onBusyChanged (final ObservableBoolean observable, final int fieldId) {
        // Bit 0x2 reruns the loading section and, through it, progress, pager and content
        // visibility.
        if (fieldId==BR._all) {
            synchronized (this) {
                this.dirtyFlags|=2;
            }
            return true;
        }
        return false;
    }

    private
    boolean onTitleChanged (final ObservableField<String> observable, final int fieldId) {
        // Bit 0x4 only refreshes the title text.
        if (fieldId==BR._all) {
            synchronized (this) {
                this.dirtyFlags|=4;
            }
            return true;
        }
        return false;
    }

    private
    boolean onActiveChanged (final ObservableBoolean observable, final int fieldId) {
        // Bit 0x8 reruns the 0x3a section. The tab value is read only if content is visible.
        if (fieldId==BR._all) {
            synchronized (this) {
                this.dirtyFlags|=8;
            }
            return true;
        }
        return false;
    }
}
