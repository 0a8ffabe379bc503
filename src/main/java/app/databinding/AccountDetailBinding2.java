/*
 * Declares the typed view handle for the R.layout.settings_account_fragment tree. It exposes the
 * container FrameLayout and holds an AccountPresenter as its bindable variable, which a concrete
 * subclass applies through setAccountModel. Callers get an instance from inflate, which resolves
 * the binding component and passes the layout to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.main.settings.detail.account.AccountPresenter;

public abstract class AccountDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    /**
     * A subclass reads this bindable variable when it applies bindings; the setter accepts null.
     */
    @Bindable
    protected AccountPresenter mAccountModel;

    protected AccountDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTextView titleText, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public abstract void setAccountModel(@Nullable com.fenrevik.main.settings.detail.account.AccountPresenter accountModel);

    @NonNull
    public static AccountDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Gives the same result as the four-argument overload called with DataBindingUtil's
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AccountDetailBinding2>inflateInternal(inflater, R.layout.settings_account_fragment, root, attachToRoot, component);
    }
}
