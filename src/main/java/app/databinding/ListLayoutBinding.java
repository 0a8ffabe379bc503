/*
 * Abstract binding for the list_content_fragment layout. It holds the root frame, an action
 * button, an empty-state image and text, and the RecyclerView, plus a bindable PuzzleListModel
 * that a subclass applies through setViewModel. Both inflate methods end in
 * ViewDataBinding.inflateInternal, and the shorter one supplies DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import promotion.PuzzleListModel;

public abstract class ListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final CustomButton actionButton;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    /**
     * Protected so the concrete subclass can read the current model when it binds.
     */
    @Bindable
    protected PuzzleListModel mViewModel;

    protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
        , CustomButton actionButton
        , ImageView emptyImage
        , CustomTextView emptyText
        , RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.list = list;
    }

    public abstract void setViewModel(@Nullable PuzzleListModel ViewModel);

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one has been set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for list_content_fragment; the view is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ListLayoutBinding>inflateInternal(inflater, R.layout.list_content_fragment, root, attachToRoot, component);
    }
}
