/*
 * Declares the typed view handle for the R.layout.lottery_winner tree, exposing its RecyclerView
 * and holding a GiftListViewModel as the bindable variable that a subclass applies through
 * setListModel. Both inflate overloads pass a null parent and false for attaching, so the returned
 * root is not added to any ViewGroup and the caller must place it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import app.ui.GiftListViewModel;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected GiftListViewModel mListModel;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTextView emptyView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setListModel(@Nullable GiftListViewModel listModel);

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the two-argument form with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListBinding>inflateInternal(inflater, R.layout.lottery_winner, null, false, component);
    }
}
