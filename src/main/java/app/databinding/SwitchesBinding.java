/*
 * Gives typed access to the five SwitchCompat toggles of R.layout.settings_notification, which the
 * static inflate methods create. No model variable is declared, so reading and setting the
 * switches is left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public abstract class SwitchesBinding extends ViewDataBinding {

    @NonNull
    public final SwitchCompat switchOne;
    @NonNull
    public final SwitchCompat switchTwo;
    @NonNull
    public final SwitchCompat switchThree;
    @NonNull
    public final SwitchCompat switchFour;
    @NonNull
    public final SwitchCompat switchFive;

    /**
     * Maps switchNotifications, switchTicket, switchFast, switchNew and switchFilters, in that
     * order, to switchOne through switchFive. Swapping arguments would swap which toggle each
     * field reaches.
     */
    protected SwitchesBinding(Object bindingComponent, View root, int localFieldCount,
            SwitchCompat switchNotifications, SwitchCompat switchTicket, SwitchCompat switchFast, SwitchCompat switchNew, SwitchCompat switchFilters) {
        super(bindingComponent, root, localFieldCount);
        this.switchOne = switchNotifications;
        this.switchTwo = switchTicket;
        this.switchThree = switchFast;
        this.switchFour = switchNew;
        this.switchFive = switchFilters;
    }

    @NonNull
    public static SwitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of inflateInternal, which throws ClassCastException if the layout's binding
     * is not a SwitchesBinding.
     */
    @NonNull
    @Deprecated
    public static SwitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SwitchesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_notification, root, attachToRoot, bindingComponent);
    }
}
