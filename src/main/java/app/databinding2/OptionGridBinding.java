package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomTextView;

/**
 * Binding of puzzle_share_view (the picture shared after a puzzle: the image, its six level stars
 * and its texts). OptionGridBindingImpl is its Impl; it holds no variables and no caller reads its
 * views, so the views are only handed through to ViewDataBinding.
 */
public abstract class OptionGridBinding extends ViewDataBinding {

    protected OptionGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView appIcon, ImageView frameImage, ImageView level1, ImageView level2,
            ImageView level3, ImageView level4, ImageView level5, ImageView level6,
            LinearLayout rootLayout, ImageView puzzleImage, CustomTextView titleText,
            ImageView qrImage, ImageView logoImage, CustomTextView difficultText,
            CustomTextView numberText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
