/*
 * Binds a PuzzleFilter to the filter panel. Each checkbox mirrors one hasAttribute, hasLevel,
 * hasPiece or hasStatus query, and six CheckableLevelStars rows mirror the level flags. The play
 * button's enabled state and the empty icon and text come from isComplete(), and the scroll view
 * fades in only while a filter is present. setFilter and invalidateAll set bits in mDirtyFlags
 * under a lock and call requestRebind. executeBindings then snapshots and clears those bits,
 * derives every value from one read of the filter, and writes all views in one pass. Values only
 * flow from the filter to the views here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.imaging.BindingAdapters;
import app.ui.list.LevelStarBindings;
import com.fenrevik.jigsaw.data.PuzzleFilter;
import com.fenrevik.main.list.filter.CheckableLevelStars;

public class PuzzleFilterPanelBinding extends PuzzleFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 28 to 44, the views found by id. The views in slots 0 to 27 are located by
     * mapBindings from their layout tags, and the constructor clears each of those tags after
     * mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362453, 28);
        sViewsWithIds.put(2131362111, 29);
        sViewsWithIds.put(2131362110, 30);
        sViewsWithIds.put(2131363835, 31);
        sViewsWithIds.put(2131362443, 32);
        sViewsWithIds.put(2131362452, 33);
        sViewsWithIds.put(2131363431, 34);
        sViewsWithIds.put(2131362449, 35);
        sViewsWithIds.put(2131362678, 36);
        sViewsWithIds.put(2131362451, 37);
        sViewsWithIds.put(2131363380, 38);
        sViewsWithIds.put(2131362436, 39);
        sViewsWithIds.put(2131362009, 40);
        sViewsWithIds.put(2131362445, 41);
        sViewsWithIds.put(2131362989, 42);
        sViewsWithIds.put(2131362437, 43);
        sViewsWithIds.put(2131362092, 44);
    }

    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ScrollView mboundView1;
    /**
     * Star rows for the level filters. The number in each field name is not its slot: mboundView2
     * comes from slot 11 and mboundView24 from slot 13.
     */
    @NonNull
    private final CheckableLevelStars mboundView2;
    @NonNull
    private final CheckableLevelStars mboundView24;
    @NonNull
    private final CheckableLevelStars mboundView3;
    @NonNull
    private final CheckableLevelStars mboundView4;
    @NonNull
    private final CheckableLevelStars mboundView7;
    @NonNull
    private final CheckableLevelStars mboundView9;
    /**
     * Bit 0x1 means the filter changed and 0x2 means rebind everything; executeBindings tests both
     * through the 0x3 mask. Bits 0x4 to 0x80 are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PuzzleFilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 slots, indexes 0 to 44, with the CardView root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45,
                sIncludes, sViewsWithIds));
    }

    private PuzzleFilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must go to the parameter PuzzleFilterBinding expects at that position; many
        // share the CustomCheckBox type, so a wrong index still compiles and binds the wrong box.
        super(bindingComponent, root, 0, (androidx.constraintlayout.helper.widget.Flow) bindings[40], (com.fenrevik.view.CustomButton) bindings[44], (com.fenrevik.view.CustomButton) bindings[30], (androidx.constraintlayout.widget.ConstraintLayout) bindings[29], (com.fenrevik.view.CustomCheckBox) bindings[23], (com.fenrevik.view.CustomCheckBox) bindings[21], (com.fenrevik.view.CustomCheckBox) bindings[24], (com.fenrevik.view.CustomCheckBox) bindings[22], (com.fenrevik.view.CustomCheckBox) bindings[14], (com.fenrevik.view.CustomCheckBox) bindings[12], (com.fenrevik.view.CustomCheckBox) bindings[6], (com.fenrevik.view.CustomCheckBox) bindings[16], (com.fenrevik.view.CustomCheckBox) bindings[10], (com.fenrevik.view.CustomCheckBox) bindings[8], (com.fenrevik.view.CustomCheckBox) bindings[18], (com.fenrevik.view.CustomCheckBox) bindings[20], (com.fenrevik.view.CustomCheckBox) bindings[19], (com.fenrevik.view.CustomCheckBox) bindings[4], (com.fenrevik.view.CustomCheckBox) bindings[2], (com.fenrevik.view.CustomCheckBox) bindings[3], (com.fenrevik.view.CustomCheckBox) bindings[5], (com.fenrevik.view.CustomTextView) bindings[39], (android.view.View) bindings[43], (com.fenrevik.view.CustomButton) bindings[27], (androidx.constraintlayout.widget.ConstraintLayout) bindings[32], (com.fenrevik.view.CustomTextView) bindings[41], (android.widget.ImageView) bindings[25], (com.fenrevik.view.CustomTextView) bindings[26], (com.fenrevik.view.CustomTextView) bindings[35], (com.fenrevik.view.CustomTextView) bindings[37], (com.fenrevik.view.CustomTextView) bindings[33], (com.fenrevik.view.CustomTextView) bindings[28], (androidx.constraintlayout.helper.widget.Flow) bindings[36], (androidx.constraintlayout.helper.widget.Flow) bindings[42], (androidx.constraintlayout.helper.widget.Flow) bindings[38], (androidx.constraintlayout.helper.widget.Flow) bindings[34], (com.fenrevik.view.CustomButton) bindings[31]
        );
        // Clears the tags mapBindings used to find these views, leaving them free for other use.
        this.difficultFilter.setTag(null);
        this.nothingFilter.setTag(null);
        this.pictureFilter.setTag(null);
        this.rotationFilter.setTag(null);
        this.level5Filter.setTag(null);
        this.level4Filter.setTag(null);
        this.level1Filter.setTag(null);
        this.level6Filter.setTag(null);
        this.level3Filter.setTag(null);
        this.level2Filter.setTag(null);
        this.piece1Filter.setTag(null);
        this.piece3Filter.setTag(null);
        this.piece2Filter.setTag(null);
        this.completedFilter.setTag(null);
        this.notPlayFilter.setTag(null);
        this.playingFilter.setTag(null);
        this.replayingFilter.setTag(null);
        this.playButton.setTag(null);
        this.emptyIcon.setTag(null);
        this.emptyText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.fenrevik.main.list.filter.CheckableLevelStars) bindings[11];
        this.mboundView2.setTag(null);
        this.mboundView24 = (com.fenrevik.main.list.filter.CheckableLevelStars) bindings[13];
        this.mboundView24.setTag(null);
        this.mboundView3 = (com.fenrevik.main.list.filter.CheckableLevelStars) bindings[15];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.fenrevik.main.list.filter.CheckableLevelStars) bindings[17];
        this.mboundView4.setTag(null);
        this.mboundView7 = (com.fenrevik.main.list.filter.CheckableLevelStars) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.fenrevik.main.list.filter.CheckableLevelStars) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // The first rebind therefore runs with bit 0x2 and no filter, leaving every box unchecked,
        // the play button enabled and the empty views gone until setFilter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is distinct from setFilter's 0x1, but both are caught by the same 0x3 test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 17 is handled, the same id setFilter announces; any other id returns false so
        // the caller knows this binding has no such variable. A non-PuzzleFilter value fails the
        // cast here.
        if (17 == variableId) {
            setFilter((com.fenrevik.jigsaw.data.PuzzleFilter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilter(@Nullable com.fenrevik.jigsaw.data.PuzzleFilter Filter) {
        // The field is written before the flag, so a rebind that reads the flag also sees the new
        // filter.
        this.filter = Filter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that property 17 changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count passed up is 0), so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to 0 under the lock, so a setFilter that runs during this pass
        // sets a bit again and causes another rebind rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value below comes from the same filter instance.
        PuzzleFilter filter = this.filter;
        // With a null filter these false defaults are what reach the views, so all boxes and stars
        // end up unchecked.
        boolean filterDifficult = false;
        boolean filterNothing = false;
        boolean filterPicture = false;
        boolean filterRotation = false;
        boolean filterLevel1 = false;
        boolean filterLevel2 = false;
        boolean filterLevel3 = false;
        boolean filterLevel4 = false;
        boolean filterLevel5 = false;
        boolean filterLevel6 = false;
        boolean filterPiece1 = false;
        boolean filterPiece2 = false;
        boolean filterPiece3 = false;
        boolean filterCompleted = false;
        boolean filterNotPlay = false;
        boolean filterPlaying = false;
        boolean filterReplay = false;
        boolean filterIsNull = false;
        boolean filterNotNull = false;
        boolean filterEmpty = false;
        boolean showEmpty = false;
        int emptyVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (filter != null) {
                filterDifficult = filter.hasAttribute(PuzzleFilter.Attribute.DIFFICULT);
                filterNothing = filter.hasAttribute(PuzzleFilter.Attribute.NOTHING);
                filterLevel4 = filter.hasLevel(PuzzleFilter.Level.LEVEL4);
                filterPiece3 = filter.hasPiece(PuzzleFilter.Piece.LEVEL3);
                filterPicture = filter.hasAttribute(PuzzleFilter.Attribute.PICTURE);
                filterLevel5 = filter.hasLevel(PuzzleFilter.Level.LEVEL5);
                filterNotPlay = filter.hasStatus(PuzzleFilter.Status.NOT_PLAY);
                filterLevel2 = filter.hasLevel(PuzzleFilter.Level.LEVEL2);
                filterCompleted = filter.hasStatus(PuzzleFilter.Status.COMPLETED);
                filterPlaying = filter.hasStatus(PuzzleFilter.Status.PLAYING);
                filterPiece1 = filter.hasPiece(PuzzleFilter.Piece.LEVEL1);
                filterLevel1 = filter.hasLevel(PuzzleFilter.Level.LEVEL1);
                filterReplay = filter.hasStatus(PuzzleFilter.Status.REPLAYING);
                filterPiece2 = filter.hasPiece(PuzzleFilter.Piece.LEVEL2);
                filterLevel3 = filter.hasLevel(PuzzleFilter.Level.LEVEL3);
                filterLevel6 = filter.hasLevel(PuzzleFilter.Level.LEVEL6);
                filterRotation = filter.hasAttribute(PuzzleFilter.Attribute.ROTATION);
            }
            // Both null tests are kept so the later steps can pick their branch from the flag bits
            // alone.
            filterIsNull = (filter) == (null);
            filterNotNull = (filter) != (null);
            // bits 0x10 / 0x80 mark that isEmpty() must be read below
            if ((dirtyFlags & 0x3L) != 0) {
                // Null sets 0x20 and 0x40, and non-null sets 0x10 and 0x80, so 0x90 is fully set
                // only for a present filter.
                if (filterIsNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (filterNotNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // For a null filter neither 0x10 nor 0x80 is set, so isComplete() is never called on it.
        if ((dirtyFlags & 0x90L) != 0) {
            if (filter != null) {
                filterEmpty = filter.isComplete();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // showEmpty is the inverse of isComplete() for a present filter.
                showEmpty = !filterEmpty;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // without a filter the button stays enabled and the empty views stay hidden
            filterEmpty = filterIsNull ? true : filterEmpty;
            showEmpty = filterNotNull ? showEmpty : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (showEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Example: a filter whose isComplete() returns false gives filterEmpty false and
            // showEmpty true, so the play button is disabled and the empty icon and text are
            // VISIBLE. If it returns true, the button is enabled and both views are GONE.
            emptyVisibility = showEmpty ? View.VISIBLE : View.GONE;
        }
        // Every view is rewritten on every pass, since both possible dirty bits fall in this mask.
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter calls setChecked only when the box's state differs, so unchanged boxes
            // do not fire their change listeners again.
            CompoundButtonBindingAdapter.setChecked(this.difficultFilter, filterDifficult);
            CompoundButtonBindingAdapter.setChecked(this.nothingFilter, filterNothing);
            CompoundButtonBindingAdapter.setChecked(this.pictureFilter, filterPicture);
            CompoundButtonBindingAdapter.setChecked(this.rotationFilter, filterRotation);
            CompoundButtonBindingAdapter.setChecked(this.level5Filter, filterLevel5);
            CompoundButtonBindingAdapter.setChecked(this.level4Filter, filterLevel4);
            CompoundButtonBindingAdapter.setChecked(this.level1Filter, filterLevel1);
            CompoundButtonBindingAdapter.setChecked(this.level6Filter, filterLevel6);
            CompoundButtonBindingAdapter.setChecked(this.level3Filter, filterLevel3);
            CompoundButtonBindingAdapter.setChecked(this.level2Filter, filterLevel2);
            CompoundButtonBindingAdapter.setChecked(this.piece1Filter, filterPiece1);
            CompoundButtonBindingAdapter.setChecked(this.piece3Filter, filterPiece3);
            CompoundButtonBindingAdapter.setChecked(this.piece2Filter, filterPiece2);
            CompoundButtonBindingAdapter.setChecked(this.completedFilter, filterCompleted);
            CompoundButtonBindingAdapter.setChecked(this.notPlayFilter, filterNotPlay);
            CompoundButtonBindingAdapter.setChecked(this.playingFilter, filterPlaying);
            CompoundButtonBindingAdapter.setChecked(this.replayingFilter, filterReplay);
            // Enabled when there is no filter or isComplete() is true.
            this.playButton.setEnabled(filterEmpty);
            this.emptyIcon.setVisibility(emptyVisibility);
            this.emptyText.setVisibility(emptyVisibility);
            // Shown (faded in) only while a filter is bound.
            BindingAdapters.setFade(this.mboundView1, filterNotNull);
            // Rows map to levels out of name order: mboundView7 and mboundView9 follow LEVEL1 and
            // LEVEL2, and mboundView2, mboundView24, mboundView3 and mboundView4 follow LEVEL3 to
            // LEVEL6.
            LevelStarBindings.setChecked(this.mboundView2, filterLevel3);
            LevelStarBindings.setChecked(this.mboundView24, filterLevel4);
            LevelStarBindings.setChecked(this.mboundView3, filterLevel5);
            LevelStarBindings.setChecked(this.mboundView4, filterLevel6);
            LevelStarBindings.setChecked(this.mboundView7, filterLevel1);
            LevelStarBindings.setChecked(this.mboundView9, filterLevel2);
        }
    }
}
