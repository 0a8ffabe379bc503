/*
 * Abstract binding base that exposes five toolbar buttons and three label images as public final
 * fields, filled once from its constructor arguments; it adds no methods to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {
    /**
     * All eight fields are non-null by annotation only; the constructor does not check its
     * arguments.
     */
    @NonNull
    public final CustomButton backButton;

    @NonNull
    public final CustomButton nextButton;

    @NonNull
    public final CustomButton skipButton;

    @NonNull
    public final CustomButton replayButton;

    @NonNull
    public final CustomButton shareButton;

    @NonNull
    public final ImageView nextLabel;

    @NonNull
    public final ImageView replayLabel;

    @NonNull
    public final ImageView shareLabel;

    /**
     * The five buttons map to backButton through shareButton in order. The images come from
     * restart, pencil and eraser; answerView and nda are not stored.
     */
    protected ToolbarButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomButton pasteButton,
            CustomButton clearButton,
            CustomButton restartButton,
            CustomButton switchButton,
            CustomButton eraseButton,
            ImageView answerView,
            ImageView nda,
            ImageView restart,
            ImageView pencil,
            ImageView eraser) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields take parameters by position rather than by matching names, so a subclass must
        // pass the five buttons and the last three images in exactly this order, or the fields
        // will point at the wrong views.
        this.backButton = pasteButton;
        this.nextButton = clearButton;
        this.skipButton = restartButton;
        this.replayButton = switchButton;
        this.shareButton = eraseButton;
        this.nextLabel = restart;
        this.replayLabel = pencil;
        this.shareLabel = eraser;
    }
}
