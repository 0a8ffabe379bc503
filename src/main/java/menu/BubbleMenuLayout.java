package menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.daasuu.bl.BubbleLayout;

import timber.log.Timber;

/**
 * A menu shown as a speech bubble in a popup over the activity. Subclasses inflate the items and
 * hand their texts {@link #clickListener}; a tap reports the id of the item's row (the view that
 * holds the item's image and text) to the {@link Callback}, and closes the menu.
 */
public class BubbleMenuLayout extends FrameLayout {

    public interface Callback {
        void onMenuItemSelected(int id);

        /**
         * The menu closed; selected is true when it closed because an item was tapped.
         */
        void onThemeRefresh(boolean selected);
    }

    @Nullable
    private Callback callback;

    @Nullable
    private PopupWindow popup;

    private boolean selected;

    protected final View.OnClickListener clickListener = v -> {
        ViewParent row = v.getParent();
        int id = row instanceof View ? ((View) row).getId() : v.getId();
        selected = true;
        dismiss();
        if (callback != null) {
            callback.onMenuItemSelected(id);
        }
    };

    public BubbleMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    private boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    private void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    protected void tintDrawable(@Nullable Drawable drawable, int color) {
        if (drawable == null) {
            return;
        }
        DrawableCompat.setTint(drawable.mutate(), color);
    }

    /**
     * Shows the menu in a popup. In portrait the bubble's bottom-right corner sits at (x, y), above
     * the menu button; in landscape its right edge sits at x and its bottom at y, left of the button.
     * Tapping outside closes it.
     */
    protected void layoutBubble(int x, int y, boolean portrait, int itemCount, BubbleLayout bubble) {
        if (isShowing()) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof Activity)) {
            Timber.w("layoutBubble() needs an activity to show in, got %s", context);
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int left = Math.max(0, x - width);
        int top = Math.max(0, y - height);
        Timber.d("layoutBubble() items:%d portrait:%b bubble:%dx%d at (%d, %d)",
                itemCount, portrait, bubble.getMeasuredWidth(), bubble.getMeasuredHeight(), left, top);

        selected = false;
        PopupWindow window = new PopupWindow(this, width, height, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            popup = null;
            if (callback != null) {
                callback.onThemeRefresh(selected);
            }
        });
        popup = window;
        window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, left, top);
    }
}
