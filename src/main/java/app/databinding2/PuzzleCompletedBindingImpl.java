/*
 * Binds the puzzle screen layout and shows only the theme background whose PuzzleTheme constant
 * equals the inherited puzzle field, hiding the others. mapBindings fills 38 slots: slot 0 is the
 * root passed to the base class, slots 1 to 6 are the six backgrounds kept here, and slots 7 to 37
 * are views found by id and handed to the PuzzleScreenBinding constructor. setPuzzle, or
 * setVariable with id 14, stores a theme, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits under the instance
 * lock and recomputes all six visibilities when either bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevik.ad.ApplovinMaxBanner;
import com.fenrevik.jigsaw.puzzle.PuzzleTheme;
import com.fenrevik.jigsaw.puzzle.glview.ButtonBackView;
import com.fenrevik.jigsaw.puzzle.glview.GLPuzzleView;
import com.fenrevik.jigsaw.puzzle.view.AnswerView;
import com.fenrevik.jigsaw.puzzle.view.HeaderLayout;
import com.fenrevik.jigsaw.puzzle.view.PuzzleButtonView;
import com.fenrevik.jigsaw.puzzle.view.ToolbarCompletedWithAdView;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.SquareButton;

public class PuzzleCompletedBindingImpl extends PuzzleScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map only to slots 7 to 37; slots 0 to 6 are the root and backgrounds the constructor
        // reads, and 37 as the highest slot is why mapBindings is asked for 38.
        sViewsWithIds.put(2131363167, 7);
        sViewsWithIds.put(2131363194, 8);
        sViewsWithIds.put(2131363161, 9);
        sViewsWithIds.put(2131363159, 10);
        sViewsWithIds.put(2131363192, 11);
        sViewsWithIds.put(2131363186, 12);
        sViewsWithIds.put(2131362063, 13);
        sViewsWithIds.put(2131362064, 14);
        sViewsWithIds.put(2131362065, 15);
        sViewsWithIds.put(2131362062, 16);
        sViewsWithIds.put(2131362673, 17);
        sViewsWithIds.put(2131362069, 18);
        sViewsWithIds.put(2131363531, 19);
        sViewsWithIds.put(2131362139, 20);
        sViewsWithIds.put(2131363518, 21);
        sViewsWithIds.put(2131363515, 22);
        sViewsWithIds.put(2131363513, 23);
        sViewsWithIds.put(2131363512, 24);
        sViewsWithIds.put(2131363517, 25);
        sViewsWithIds.put(2131363516, 26);
        sViewsWithIds.put(2131363514, 27);
        sViewsWithIds.put(2131363519, 28);
        sViewsWithIds.put(2131362463, 29);
        sViewsWithIds.put(2131363162, 30);
        sViewsWithIds.put(2131363163, 31);
        sViewsWithIds.put(2131363193, 32);
        sViewsWithIds.put(2131363308, 33);
        sViewsWithIds.put(2131363168, 34);
        sViewsWithIds.put(2131363153, 35);
        sViewsWithIds.put(2131363150, 36);
        sViewsWithIds.put(2131363155, 37);
    }
    // views
    @NonNull
    private final ImageView lightBackground;
    @NonNull
    private final ImageView darkBackground;
    @NonNull
    private final ImageView corkBackground;
    @NonNull
    private final ImageView woodBackground;
    @NonNull
    private final ImageView turfBackground;
    @NonNull
    private final ImageView denimBackground;

    // Number of Pending Bindings
    private long mDirtyFlags = -1L;
    /**
     * This constructor can be used by external classes to instantiate the layout.
     */
    public PuzzleCompletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private PuzzleCompletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments bind by position, so each slot here must match the type the base constructor
        // expects; the thirteenth view position gets null instead of a mapped view.
        super(bindingComponent, root, 0
            , (SquareButton) bindings[16]
            , (ConstraintLayout) bindings[13]
            , (ImageView) bindings[14]
            , (View) bindings[15]
            , (SquareButton) bindings[18]
            , (LottieAnimationView) bindings[20]
            , (CustomTextView) bindings[29]
            , (ConstraintLayout) bindings[17]
            , (ProgressBar) bindings[36]
            , (CustomTextView) bindings[35]
            , (ApplovinMaxBanner) bindings[37]
            , (ImageView) bindings[10]
            , null
            , (AnswerView) bindings[9]
            , (ButtonBackView) bindings[30]
            , (PuzzleButtonView) bindings[31]
            , (HeaderLayout) bindings[7]
            , (View) bindings[34]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[12]
            , (CustomTextView) bindings[11]
            , (ToolbarCompletedWithAdView) bindings[32]
            , (GLPuzzleView) bindings[8]
            , (View) bindings[33]
            , (ImageButton) bindings[24]
            , (ImageButton) bindings[23]
            , (ImageButton) bindings[27]
            , (ImageButton) bindings[22]
            , (ImageButton) bindings[26]
            , (ImageButton) bindings[25]
            , (ConstraintLayout) bindings[21]
            , (ImageButton) bindings[28]
            , (TextView) bindings[19]
            );
        // The six backgrounds are kept as private fields because executeBindings changes their
        // visibility; each one's tag is cleared after mapping.
        this.lightBackground = (ImageView) bindings[1];
        this.lightBackground.setTag(null);
        this.darkBackground = (ImageView) bindings[2];
        this.darkBackground.setTag(null);
        this.corkBackground = (ImageView) bindings[3];
        this.corkBackground.setTag(null);
        this.woodBackground = (ImageView) bindings[4];
        this.woodBackground.setTag(null);
        this.turfBackground = (ImageView) bindings[5];
        this.turfBackground.setTag(null);
        this.denimBackground = (ImageView) bindings[6];
        this.denimBackground.setTag(null);
        // The inherited bottomLayout has its tag cleared as well before the root is tagged with
        // this binding.
        bottomLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings applies visibilities even if no theme was ever
        // set; with a null puzzle all six backgrounds end up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2; executeBindings treats 0x2 like 0x1, so
                // the full recompute still happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1 and a 0x1 left by setPuzzle
            // after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the only variable accepted; any other id returns false and changes nothing, and
        // a value for id 14 that is not a PuzzleTheme fails the cast with ClassCastException.
        if (14 == variableId) {
            setPuzzle((PuzzleTheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPuzzle(@Nullable PuzzleTheme Puzzle) {
        this.puzzle = Puzzle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // Only schedules a rebind; the background views change in a later executeBindings pass,
        // not in this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setPuzzle arriving during
            // the pass sets bits that survive for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PuzzleTheme puzzle = this.puzzle;
        // Defaults of 0 equal View.VISIBLE, but they reach the views only under the same 0x3 test
        // that assigns them.
        int puzzleLightVisibility = 0;
        int puzzleDarkVisibility = 0;
        int puzzleCorkVisibility = 0;
        int puzzleWoodVisibility = 0;
        int puzzleTurfVisibility = 0;
        int puzzleDenimVisibility = 0;

        // Either bit 0x1 (theme stored) or bit 0x2 (full invalidate) triggers the recompute.
        if ((dirtyFlags & 0x3L) != 0) {
            // Calling equals on the constant means a null puzzle cannot throw here and, by the
            // equals contract, gives false for every theme.
            boolean puzzleLight = PuzzleTheme.LIGHT.equals(puzzle);
            boolean puzzleWood = PuzzleTheme.WOOD.equals(puzzle);
            boolean puzzleTurf = PuzzleTheme.TURF.equals(puzzle);
            boolean puzzleDenim = PuzzleTheme.DENIM.equals(puzzle);
            boolean puzzleCork = PuzzleTheme.CORK.equals(puzzle);
            boolean puzzleDark = PuzzleTheme.DARK.equals(puzzle);
            // Each theme test adds one of a pair of bits to the local copy only, for light 0x80 on
            // a match and 0x40 otherwise; mDirtyFlags is not changed.
            if((dirtyFlags & 0x3L) != 0) {
                if(puzzleLight) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(puzzleWood) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(puzzleTurf) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(puzzleDenim) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(puzzleCork) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(puzzleDark) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // only the background of the current theme is shown
                puzzleLightVisibility = ((puzzleLight) ? (View.VISIBLE) : (View.GONE));
                // A true flag gives VISIBLE and a false one GONE, which also removes the view from
                // layout; for example, with puzzle equal to PuzzleTheme.WOOD, woodBackground
                // becomes VISIBLE and every background whose constant does not match becomes GONE.
                puzzleWoodVisibility = ((puzzleWood) ? (View.VISIBLE) : (View.GONE));
                puzzleTurfVisibility = ((puzzleTurf) ? (View.VISIBLE) : (View.GONE));
                puzzleDenimVisibility = ((puzzleDenim) ? (View.VISIBLE) : (View.GONE));
                puzzleCorkVisibility = ((puzzleCork) ? (View.VISIBLE) : (View.GONE));
                puzzleDarkVisibility = ((puzzleDark) ? (View.VISIBLE) : (View.GONE));
        }

        // All six visibilities are applied together under the same test, so a pass with neither
        // bit set touches no view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.lightBackground.setVisibility(puzzleLightVisibility);
            this.darkBackground.setVisibility(puzzleDarkVisibility);
            this.corkBackground.setVisibility(puzzleCorkVisibility);
            this.woodBackground.setVisibility(puzzleWoodVisibility);
            this.turfBackground.setVisibility(puzzleTurfVisibility);
            this.denimBackground.setVisibility(puzzleDenimVisibility);
        }
    }
}
