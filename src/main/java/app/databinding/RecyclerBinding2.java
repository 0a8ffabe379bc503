/*
 * Declares an abstract binding that exposes one RecyclerView, handed in by the subclass
 * constructor. Its static factories build the binding from R.layout.faq_category_page_fragment
 * through ViewDataBinding.inflateInternal and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public abstract class RecyclerBinding2 extends ViewDataBinding  {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;


    protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super (_bindingComponent, _root, _localFieldCount);

        // Final and assigned once here, so subclasses can use it as soon as super returns.
        this.recyclerView = recyclerView;

    }

    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the layout inflating to a RecyclerBinding2 subclass; any other
        // binding type fails with a ClassCastException.
        return (RecyclerBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.faq_category_page_fragment, root, attachToRoot, component);
    }


}
