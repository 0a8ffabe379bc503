/*
 * Binds the puzzle screen. It locates the screen's views, passes most of them to its superclass
 * and keeps six background image views for itself. Its one variable is a PuzzleTheme: setPuzzle
 * stores it and marks it dirty. executeBindings later makes the background matching that theme
 * VISIBLE and sets the others to GONE. Pending work is a bitmask guarded by this object's monitor:
 * setPuzzle and invalidateAll set bits, and executeBindings takes and clears them. No observable
 * fields are watched, so only a new theme or a full invalidation changes the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import com.fenrevik.jigsaw.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PuzzleScreenBindingImpl extends PuzzleScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Ids of views without binding tags, with their slots in the 39-slot bindings array (7 to
        // 38). Slots 0 to 6 are filled from the layout's tagged views, which the constructor reads
        // below.
        sViewIds.put(R.id.backgrounds, 7);
        sViewIds.put(R.id.glPuzzle, 8);
        sViewIds.put(R.id.frame_cork, 9);
        sViewIds.put(R.id.frame_dark, 10);
        sViewIds.put(R.id.frame_denim, 11);
        sViewIds.put(R.id.frame_light, 12);
        sViewIds.put(R.id.frame_turf, 13);
        sViewIds.put(R.id.btn_hint_background_shape, 14);
        sViewIds.put(R.id.btn_hint_background_shape2, 15);
        sViewIds.put(R.id.group_hint_buttons, 16);
        sViewIds.put(R.id.btn_help, 17);
        sViewIds.put(R.id.btn_associations, 18);
        sViewIds.put(R.id.button_container, 19);
        sViewIds.put(R.id.spacer, 20);
        sViewIds.put(R.id.hint_poses, 21);
        sViewIds.put(R.id.content_container, 22);
        sViewIds.put(R.id.hint_puzzles, 23);
        sViewIds.put(R.id.hint_sizes, 24);
        sViewIds.put(R.id.hint_sizes_selector, 25);
        sViewIds.put(R.id.hint_styles, 26);
        sViewIds.put(R.id.hint_styles_selector, 27);
        sViewIds.put(R.id.bottom_slide, 28);
        sViewIds.put(R.id.bottom_more_btn, 29);
        sViewIds.put(R.id.btn_go_back, 30);
        sViewIds.put(R.id.confirm_exit_text, 31);
        sViewIds.put(R.id.gameLayout, 32);
        sViewIds.put(R.id.tutorialGameLayout, 33);
        sViewIds.put(R.id.btn_toggle_size, 34);
        sViewIds.put(R.id.shuffle_timer, 35);
        sViewIds.put(R.id.progress_circle, 36);
        sViewIds.put(R.id.progress_loading, 37);
        sViewIds.put(R.id.ad_view, 38);
    }

    // views
    @NonNull
    private final ImageView lightBg;
    @NonNull
    private final ImageView darkBg;
    @NonNull
    private final ImageView corkBg;
    @NonNull
    private final ImageView woodBg;
    @NonNull
    private final ImageView turfBg;
    @NonNull
    private final ImageView denimBg;
    /**
     * Bit meanings: 0x1 means a new theme was set and 0x2 means invalidateAll asked for a full
     * refresh. The pass writes views when either bit is set (mask 0x3). The field starts at -1L
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PuzzleScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is one more than the highest slot used, which is 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewIds));
    }

    private PuzzleScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this screen registers no observables, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (com.fenrevik.view.SquareButton) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.view.View) bindings[16]
                , (com.fenrevik.view.SquareButton) bindings[19]
                , (com.airbnb.lottie.LottieAnimationView) bindings[21]
                , (com.fenrevik.view.CustomTextView) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.ProgressBar) bindings[37]
                , (com.fenrevik.view.CustomTextView) bindings[36]
                , (com.fenrevik.ad.ApplovinMaxBanner) bindings[38]
                , (android.widget.ImageView) bindings[11]
                , (android.view.View) bindings[9]
                , (com.fenrevik.jigsaw.puzzle.view.AnswerView) bindings[10]
                , (com.fenrevik.jigsaw.puzzle.glview.ButtonBackView) bindings[31]
                , (com.fenrevik.jigsaw.puzzle.view.PuzzleButtonView) bindings[32]
                , (com.fenrevik.jigsaw.puzzle.view.HeaderLayout) bindings[7]
                , (android.view.View) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[13]
                , (com.fenrevik.view.CustomTextView) bindings[12]
                , (com.fenrevik.jigsaw.puzzle.view.ToolbarCompletedWithAdView) bindings[33]
                , (com.fenrevik.jigsaw.puzzle.glview.GLPuzzleView) bindings[8]
                , (android.view.View) bindings[34]
                , (android.widget.ImageButton) bindings[25]
                , (android.widget.ImageButton) bindings[24]
                , (android.widget.ImageButton) bindings[28]
                , (android.widget.ImageButton) bindings[23]
                , (android.widget.ImageButton) bindings[27]
                , (android.widget.ImageButton) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.ImageButton) bindings[29]
                , (android.widget.TextView) bindings[20]
        );
        // These six background views stay private to this class because only executeBindings
        // changes them. Each one's binding tag is cleared once the view is captured.
        this.lightBg = (android.widget.ImageView) bindings[1];
        this.lightBg.setTag(null);
        this.darkBg = (android.widget.ImageView) bindings[2];
        this.darkBg.setTag(null);
        this.corkBg = (android.widget.ImageView) bindings[3];
        this.corkBg.setTag(null);
        this.woodBg = (android.widget.ImageView) bindings[4];
        this.woodBg.setTag(null);
        this.turfBg = (android.widget.ImageView) bindings[5];
        this.turfBg.setTag(null);
        this.denimBg = (android.widget.ImageView) bindings[6];
        this.denimBg.setTag(null);
        this.bottomLayout.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // The first pass runs with only bit 0x2, which (dirtyFlags & 0x3) covers, so all six
        // visibilities are written. If no theme has been set by then, all six backgrounds end up
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // 14 is the generated id for the puzzle variable, the same id setPuzzle reports. Any other
        // id returns false and nothing is stored.
        if (14 == variableId) {
            setPuzzle((com.fenrevik.jigsaw.puzzle.PuzzleTheme) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPuzzle(@Nullable com.fenrevik.jigsaw.puzzle.PuzzleTheme Puzzle) {
        // Stores the theme, sets 0x1 under the lock and schedules a rebind. Because
        // executeBindings reads this.puzzle when it runs, several calls before that pass end in
        // one pass that uses the latest theme.
        this.puzzle = Puzzle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock, so a theme set during this pass sets a
        // fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenrevik.jigsaw.puzzle.PuzzleTheme puzzle = this.puzzle;
        // These locals start at 0, which is the value of View.VISIBLE. They reach the views only
        // under the same 0x3 test that computes them, so that default is never applied.
        int puzzleLightViewVISIBLEViewGONE = 0;
        int puzzleTurfViewVISIBLEViewGONE = 0;
        int puzzleDenimViewVISIBLEViewGONE = 0;
        int puzzleCorkViewVISIBLEViewGONE = 0;
        int puzzleDarkViewVISIBLEViewGONE = 0;
        int puzzleWoodViewVISIBLEViewGONE = 0;
        boolean javaLangObjectPuzzleLIGHT = false;
        boolean javaLangObjectPuzzleWOOD = false;
        boolean javaLangObjectPuzzleTURF = false;
        boolean javaLangObjectPuzzleDENIM = false;
        boolean javaLangObjectPuzzleCORK = false;
        boolean javaLangObjectPuzzleDARK = false;

        // Each comparison is made on the constant, so a null puzzle gives false instead of a
        // NullPointerException. For example, with puzzle equal to WOOD, the WOOD test is true and
        // woodBg gets VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                // read com.fenrevik.jigsaw.puzzle.PuzzleTheme.LIGHT.equals(puzzle)
                javaLangObjectPuzzleLIGHT = com.fenrevik.jigsaw.puzzle.PuzzleTheme.LIGHT.equals(puzzle);
                // read com.fenrevik.jigsaw.puzzle.PuzzleTheme.WOOD.equals(puzzle)
                javaLangObjectPuzzleWOOD = com.fenrevik.jigsaw.puzzle.PuzzleTheme.WOOD.equals(puzzle);
                // read com.fenrevik.jigsaw.puzzle.PuzzleTheme.TURF.equals(puzzle)
                javaLangObjectPuzzleTURF = com.fenrevik.jigsaw.puzzle.PuzzleTheme.TURF.equals(puzzle);
                // read com.fenrevik.jigsaw.puzzle.PuzzleTheme.DENIM.equals(puzzle)
                javaLangObjectPuzzleDENIM = com.fenrevik.jigsaw.puzzle.PuzzleTheme.DENIM.equals(puzzle);
                // read com.fenrevik.jigsaw.puzzle.PuzzleTheme.CORK.equals(puzzle)
                javaLangObjectPuzzleCORK = com.fenrevik.jigsaw.puzzle.PuzzleTheme.CORK.equals(puzzle);
                // read com.fenrevik.jigsaw.puzzle.PuzzleTheme.DARK.equals(puzzle)
                javaLangObjectPuzzleDARK = com.fenrevik.jigsaw.puzzle.PuzzleTheme.DARK.equals(puzzle);
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangObjectPuzzleLIGHT) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangObjectPuzzleWOOD) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangObjectPuzzleTURF) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangObjectPuzzleDENIM) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangObjectPuzzleCORK) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangObjectPuzzleDARK) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read javaLangObjectPuzzleLIGHT ? View.VISIBLE : View.GONE
                puzzleLightViewVISIBLEViewGONE = ((javaLangObjectPuzzleLIGHT) ? (View.VISIBLE) : (View.GONE));
                // read javaLangObjectPuzzleWOOD ? View.VISIBLE : View.GONE
                puzzleWoodViewVISIBLEViewGONE = ((javaLangObjectPuzzleWOOD) ? (View.VISIBLE) : (View.GONE));
                // read javaLangObjectPuzzleTURF ? View.VISIBLE : View.GONE
                puzzleTurfViewVISIBLEViewGONE = ((javaLangObjectPuzzleTURF) ? (View.VISIBLE) : (View.GONE));
                // read javaLangObjectPuzzleDENIM ? View.VISIBLE : View.GONE
                puzzleDenimViewVISIBLEViewGONE = ((javaLangObjectPuzzleDENIM) ? (View.VISIBLE) : (View.GONE));
                // read javaLangObjectPuzzleCORK ? View.VISIBLE : View.GONE
                puzzleCorkViewVISIBLEViewGONE = ((javaLangObjectPuzzleCORK) ? (View.VISIBLE) : (View.GONE));
                // read javaLangObjectPuzzleDARK ? View.VISIBLE : View.GONE
                puzzleDarkViewVISIBLEViewGONE = ((javaLangObjectPuzzleDARK) ? (View.VISIBLE) : (View.GONE));
        }
        // Writes all six visibilities together. The background whose constant equals the theme
        // becomes VISIBLE and every other one becomes GONE. A null theme, or one equal to none of
        // the six constants, leaves all six GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.lightBg.setVisibility(puzzleLightViewVISIBLEViewGONE);
            this.darkBg.setVisibility(puzzleDarkViewVISIBLEViewGONE);
            this.corkBg.setVisibility(puzzleCorkViewVISIBLEViewGONE);
            this.woodBg.setVisibility(puzzleWoodViewVISIBLEViewGONE);
            this.turfBg.setVisibility(puzzleTurfViewVISIBLEViewGONE);
            this.denimBg.setVisibility(puzzleDenimViewVISIBLEViewGONE);
        }
    }
}
