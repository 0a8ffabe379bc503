package graphics;

import android.graphics.drawable.Drawable;
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * Wraps a resource drawable in its own mutated copy, so a tint or alpha set on this drawable
 * (or on the view showing it) never reaches the shared resource state other views use.
 */
public class TintedDrawable extends DrawableWrapperCompat {

    public TintedDrawable(Drawable drawable) {
        super(drawable.mutate());
    }
}
