/*
 * Converts a key event into a tri-state back-key result by invoking an optional click listener.
 */
package app.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class BackKeyHandler {

    @Nullable
    private ViewGroup viewGroup;

    @Nullable
    private View.OnClickListener clickListener;

    public BackKeyHandler(@Nullable final ViewGroup viewGroup, @Nullable final View.OnClickListener clickListener) {
        this.viewGroup = viewGroup;
        this.clickListener = clickListener;
    }

    @Nullable
    public Boolean handleKey(@Nullable final KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (clickListener != null) {
                    clickListener.onClick(viewGroup);
                    return true;
                } else {
                    return false;
                }
            }
        }
        return null;
    }

}
