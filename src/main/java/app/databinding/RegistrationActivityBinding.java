/*
 * Declares the typed view handle for the registration screen. It exposes the coordinator layout,
 * the content frame and the back button, and holds a RegistrationViewModel as the bindable
 * variable, set through setRegistrationFlowModel. A subclass locates the views and passes them to
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.main.registration.RegistrationViewModel;

public abstract class RegistrationActivityBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageButton backButton;
    /**
     * Bindable variable that accepts null through setRegistrationFlowModel; a subclass reads it
     * under this name when it applies bindings.
     */
    @Bindable
    protected RegistrationViewModel registrationFlowModel;

    /**
     * Receives views that the subclass has already located and keeps references to three of them.
     */
    protected RegistrationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTextView titleText, ImageView navIconView, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, FrameLayout contentFrame,
        Toolbar toolbar, ImageButton backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.contentFrame = contentFrame;
        this.backButton = backButton;
    }
    public abstract void setRegistrationFlowModel(@Nullable com.fenrevik.main.registration.RegistrationViewModel registrationFlowModel);
}
