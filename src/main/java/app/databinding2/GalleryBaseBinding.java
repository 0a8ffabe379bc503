/*
 * Holds fixed references to the header's views for a data-binding subclass to fill. The protected
 * constructor passes the binding component, root view and local field count to ViewDataBinding,
 * then stores each view in a public final field that callers read directly. Nothing here changes
 * after construction, and the class declares no variables or methods of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomTextView;

/**
 * Binding of puzzle_header_layout: the puzzle header with its six level stars, the puzzle number,
 * the play time and the three feature icons. GalleryBinding is its Impl; HeaderLayout reads the
 * fields.
 */
public abstract class GalleryBaseBinding extends ViewDataBinding {
    /** The layout root, coloured with the theme's toolbar colour. */
    @NonNull
    public final ConstraintLayout header;
    /**
     * Typed only as a plain View, so callers get no widget-specific methods through this field.
     */
    @NonNull
    public final View rightArea;
    /**
     * level1 to level6 are six separate fields rather than an array, so code that treats the stars
     * as a row has to name each one in turn.
     */
    @NonNull
    public final ImageView level1;
    @NonNull
    public final ImageView level2;
    @NonNull
    public final ImageView level3;
    @NonNull
    public final ImageView level4;
    @NonNull
    public final ImageView level5;
    @NonNull
    public final ImageView level6;
    @NonNull
    public final CustomTextView difficultIcon;
    @NonNull
    public final CustomTextView hiddenPictureIcon;
    @NonNull
    public final CustomTextView numberText;
    @NonNull
    public final CustomTextView playTimeText;
    @NonNull
    public final CustomTextView rotationIcon;

    protected GalleryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout header, View rightArea, ImageView level1, ImageView level2,
            ImageView level3, ImageView level4, ImageView level5, ImageView level6,
            CustomTextView difficultIcon, CustomTextView hiddenPictureIcon, CustomTextView numberText,
            CustomTextView playTimeText, CustomTextView rotationIcon) {
        // ViewDataBinding is set up first; each view field is then assigned from the constructor
        // argument of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.rightArea = rightArea;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.level4 = level4;
        this.level5 = level5;
        this.level6 = level6;
        this.difficultIcon = difficultIcon;
        this.hiddenPictureIcon = hiddenPictureIcon;
        this.numberText = numberText;
        this.playTimeText = playTimeText;
        this.rotationIcon = rotationIcon;
    }
}
