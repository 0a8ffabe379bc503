/*
 * Declares the abstract binding base for a detail layout. It keeps final references to a button, a
 * container, three text views and a divider, plus a bindable PuzzleAddActions model that a
 * concrete subclass stores through setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomScrollView;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.ShadowButton;
import dialogs.PuzzleAddActions;

public abstract class DetailBinding2 extends ViewDataBinding {

    @Bindable
    protected PuzzleAddActions mModel;

    @NonNull
    public final ShadowButton button;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView actionText;
    @NonNull
    public final View divider;

    /**
     * A concrete subclass calls this with views it has already resolved from the layout. The
     * component, the root and the count of observed local fields go to ViewDataBinding.
     */
    protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowButton button, LinearLayout container, CustomTextView titleText,
            CustomTextView subtitleText, CustomScrollView scrollView,
            CustomTextView actionText, View divider, CustomTextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.divider = divider;
    }

    public abstract void setModel(@Nullable PuzzleAddActions model);
}
