/*
 * Abstract binding for a layout backed by a prize-apply view model, stored in the bindable field
 * mData for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.prize.dialog.PrizeApplyViewModel;

public abstract class PageDataBinding extends ViewDataBinding {

    @Bindable
    protected PrizeApplyViewModel mData;

    protected PageDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ApplyMessage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Each subclass stores the model and schedules its own rebind.
     */
    public abstract void setData(@Nullable PrizeApplyViewModel Data);
}
