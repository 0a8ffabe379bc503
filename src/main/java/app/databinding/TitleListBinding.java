/*
 * Declares an abstract binding that exposes a title text view, a RecyclerView and an action button
 * as public final fields. Each field is assigned once from the subclass constructor. A protected
 * @Bindable LotteryListViewModel is set through the abstract setViewModel. Both static factories
 * hand R.layout.lottery_content_fragment to ViewDataBinding.inflateInternal and cast the binding
 * it returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import app.lottery.LotteryListViewModel;

/**
 * Base binding for R.layout.lottery_content_fragment: a title, a list and an action button, driven by a
 * LotteryListViewModel through setViewModel.
 */
public abstract class TitleListBinding extends ViewDataBinding  {
    /**
     * These three views are public and final, so code outside the binding can reach them without
     * lookups once construction ends.
     */
    @NonNull
    public final com.fenrevik.view.CustomTextView titleView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.fenrevik.view.CustomButton actionButton;

    @Bindable
    protected LotteryListViewModel mViewModel;

    protected TitleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               com.fenrevik.view.CustomTextView titleView,
                               androidx.recyclerview.widget.RecyclerView recyclerView,
                               com.fenrevik.view.CustomButton actionButton) {
        // The base constructor runs before the view fields are assigned, so none of them is set
        // while it runs.
        super (_bindingComponent, _root, _localFieldCount);


        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;

    }

    @NonNull
    public static TitleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to inflateWithComponent with DataBindingUtil's default component. root may be
        // null, and attachToRoot decides whether the view is added to it.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TitleListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.lottery_content_fragment inflating to a TitleListBinding subclass.
        return (TitleListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lottery_content_fragment, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable LotteryListViewModel viewModel);

}
