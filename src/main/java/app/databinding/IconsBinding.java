/*
 * Abstract base that holds six icon ImageView references and two bindable values, enabled and
 * count, for subclasses that implement the setters and apply the values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IconsBinding extends ViewDataBinding {
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected Integer count;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ImageView shareIcon;

    /**
     * Parameter order differs from field order: searchIcon comes third and helpIcon last, so a
     * subclass must pass its views in this sequence.
     */
    protected IconsBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView backIcon, final ImageView closeIcon, final ImageView searchIcon, final ImageView menuIcon, final ImageView shareIcon, final ImageView helpIcon) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
        this.helpIcon = helpIcon;
    }
    /**
     * Both setters take nullable boxed values, so implementations must handle null.
     */
    public abstract void setEnabled(@Nullable final Boolean p0);
    public abstract void setCount(@Nullable final Integer p0);
}
