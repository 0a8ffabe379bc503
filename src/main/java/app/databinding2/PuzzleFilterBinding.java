/*
 * Defines the abstract base for the puzzle filter panel binding. It exposes the panel's buttons,
 * filter checkboxes, empty-state views and level Flow as public fields, and holds the PuzzleFilter
 * that a subclass turns into view state. inflate creates the binding from a LayoutInflater using
 * the default binding component. The cast in inflateWithComponent relies on the library returning
 * a PuzzleFilterBinding for that layout. A subclass receives every view from its bindings array in
 * constructor order and must implement setFilter to store the filter and schedule a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.jigsaw.data.PuzzleFilter;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomCheckBox;
import com.fenrevik.view.CustomTextView;

public abstract class PuzzleFilterBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton backButton;
    @NonNull
    public final CustomButton resetButton;
    /**
     * Attribute checkboxes; a subclass sets their checked state from the filter's attributes.
     */
    @NonNull
    public final CustomCheckBox difficultFilter;
    @NonNull
    public final CustomCheckBox nothingFilter;
    @NonNull
    public final CustomCheckBox pictureFilter;
    @NonNull
    public final CustomCheckBox rotationFilter;
    /**
     * One checkbox per level, listed in the layout's order rather than by number.
     */
    @NonNull
    public final CustomCheckBox level5Filter;
    @NonNull
    public final CustomCheckBox level4Filter;
    @NonNull
    public final CustomCheckBox level1Filter;
    @NonNull
    public final CustomCheckBox level6Filter;
    @NonNull
    public final CustomCheckBox level3Filter;
    @NonNull
    public final CustomCheckBox level2Filter;
    /**
     * Piece-count checkboxes.
     */
    @NonNull
    public final CustomCheckBox piece1Filter;
    @NonNull
    public final CustomCheckBox piece3Filter;
    @NonNull
    public final CustomCheckBox piece2Filter;
    /**
     * Play-status checkboxes.
     */
    @NonNull
    public final CustomCheckBox completedFilter;
    @NonNull
    public final CustomCheckBox notPlayFilter;
    @NonNull
    public final CustomCheckBox playingFilter;
    @NonNull
    public final CustomCheckBox replayingFilter;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomButton playButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final Flow levelFlow;
    @NonNull
    public final CustomButton closeButton;
    /**
     * Bindable so changes can be announced to observers; it may be null, and a subclass must cope
     * with that when rebinding.
     */
    @Bindable
    protected PuzzleFilter filter;

    /**
     * Takes every view of the layout, in the order the subclass reads them from its bindings
     * array, but keeps only those exposed as fields. The argument order must match the subclass
     * call exactly, because many parameters share a type and a swap would still compile.
     */
    protected PuzzleFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  , Flow level1Text
                                  , CustomButton backButton, CustomButton resetButton, ConstraintLayout contentLayout, CustomCheckBox difficultFilter
                                  , CustomCheckBox nothingFilter, CustomCheckBox pictureFilter, CustomCheckBox rotationFilter, CustomCheckBox level5Filter
                                  , CustomCheckBox level4Filter, CustomCheckBox level1Filter, CustomCheckBox level6Filter, CustomCheckBox level3Filter
                                  , CustomCheckBox level2Filter, CustomCheckBox piece1Filter, CustomCheckBox piece3Filter, CustomCheckBox piece2Filter
                                  , CustomCheckBox completedFilter, CustomCheckBox notPlayFilter, CustomCheckBox playingFilter, CustomCheckBox replayingFilter
                                  , CustomTextView statusText, View divider, CustomButton playButton, ConstraintLayout puzzleLayout
                                  , CustomTextView countText, ImageView emptyIcon, CustomTextView emptyText, CustomTextView attributeText
                                  , CustomTextView levelText, CustomTextView piecesText, CustomTextView titleText, Flow statusFlow, Flow levelFlow
                                  , Flow piecesFlow, Flow attributeFlow, CustomButton closeButton
    ) {
        // The local field count goes to ViewDataBinding, which sizes its observer table from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.resetButton = resetButton;
        this.difficultFilter = difficultFilter;
        this.nothingFilter = nothingFilter;
        this.pictureFilter = pictureFilter;
        this.rotationFilter = rotationFilter;
        this.level5Filter = level5Filter;
        this.level4Filter = level4Filter;
        this.level1Filter = level1Filter;
        this.level6Filter = level6Filter;
        this.level3Filter = level3Filter;
        this.level2Filter = level2Filter;
        this.piece1Filter = piece1Filter;
        this.piece3Filter = piece3Filter;
        this.piece2Filter = piece2Filter;
        this.completedFilter = completedFilter;
        this.notPlayFilter = notPlayFilter;
        this.playingFilter = playingFilter;
        this.replayingFilter = replayingFilter;
        this.divider = divider;
        this.playButton = playButton;
        // The contentLayout field is filled from the puzzleLayout argument.
        this.contentLayout = puzzleLayout;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.levelFlow = levelFlow;
        this.closeButton = closeButton;
    }

    @NonNull
    public static PuzzleFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the application-wide default binding component, which may be null.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PuzzleFilterBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the root comes back detached, and the
        // caller must add the binding's root view to a hierarchy itself.
        return (PuzzleFilterBinding) inflateInternal(inflater, 2131558721, null, false, component);
    }

    /**
     * Implementations store the filter and request a rebind; null is allowed.
     */
    public abstract void setFilter(@Nullable PuzzleFilter filter);
}
