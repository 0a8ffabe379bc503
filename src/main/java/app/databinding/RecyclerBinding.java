/*
 * Abstract binding for prize_content_fragment with one RecyclerView and two bindable variables, a
 * position and a PrizeListViewModel, each applied by a subclass through its abstract setter.
 * inflate builds it from that layout, by default with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import prize.PrizeListViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    /**
     * A boxed Integer, so it can hold null, which the setter's annotation allows.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected PrizeListViewModel mViewModel;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setPosition(@Nullable Integer Position);

    public abstract void setViewModel(@Nullable PrizeListViewModel ViewModel);

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true.
        return ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, R.layout.prize_content_fragment, root, attachToRoot, component);
    }
}
