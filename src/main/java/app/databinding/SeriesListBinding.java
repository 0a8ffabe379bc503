/*
 * Declares an abstract binding that exposes one RecyclerView, set once by the subclass
 * constructor. Both static factories end in ViewDataBinding.inflateInternal with the series
 * layout. The model lives in the protected @Bindable mSeries, and a subclass implements setSeries.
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
import com.fenrevik.series.SeriesViewModel;

/**
 * Base binding for R.layout.series_content_fragment. A SeriesViewModel is set through setSeries and feeds a
 * single RecyclerView.
 */
public abstract class SeriesListBinding extends ViewDataBinding  {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Bindable
    protected SeriesViewModel mSeries;

    protected SeriesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          androidx.recyclerview.widget.RecyclerView recyclerView) {
        super (_bindingComponent, _root, _localFieldCount);
        // Final and public, so callers read the list view straight from the binding.
        this.recyclerView = recyclerView;

    }

    @NonNull
    public static SeriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and goes through the deprecated
        // inflateWithComponent, so both factories return the same result for the same arguments.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeriesListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.series_content_fragment inflating to a SeriesListBinding subclass.
        return (SeriesListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.series_content_fragment, root, attachToRoot, component);
    }

    public abstract void setSeries(@Nullable SeriesViewModel series);
}
