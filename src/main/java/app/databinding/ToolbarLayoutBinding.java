/*
 * Base binding for the share_fragment layout. It exposes the root ConstraintLayout, a title text
 * view and a back text view, holds a bindable ShareViewModel set through the abstract
 * setViewModel, and offers inflate overloads with an optional parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;

import share.ShareViewModel;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView backText;

    @Bindable
    protected ShareViewModel viewModel;

    /**
     * Eight views arrive but only rootLayout, titleText and backText are stored. headerText,
     * shareButton, appBar, headerLayout and toolbar are not kept.
     */
    protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, CustomTextView headerText, CustomTextView titleText,
        ImageView shareButton, AppBarLayout appBar, RelativeLayout headerLayout,
        CustomTextView backText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.backText = backText;
    }

    public abstract void setViewModel(@Nullable ShareViewModel viewModel);

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout params when non-null, and attachToRoot true adds the inflated view to
     * it. component may be null and is handed to inflateInternal as given.
     */
    @Deprecated
    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater,
            R.layout.share_fragment, root, attachToRoot, component);
    }
}
