package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;

/**
 * Exposes toolbar views under positional names that differ from the parameter names.
 */
public abstract class ToolbarButtonsBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton firstButton;

    @NonNull
    public final CustomButton secondButton;

    @NonNull
    public final CustomButton thirdButton;

    @NonNull
    public final CustomButton fourthButton;

    @NonNull
    public final CustomButton fifthButton;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    /**
     * The five buttons map to firstButton through fifthButton in order. The images come from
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
        this.firstButton = pasteButton;
        this.secondButton = clearButton;
        this.thirdButton = restartButton;
        this.fourthButton = switchButton;
        this.fifthButton = eraseButton;
        this.firstImage = restart;
        this.secondImage = pencil;
        this.thirdImage = eraser;
    }
}
