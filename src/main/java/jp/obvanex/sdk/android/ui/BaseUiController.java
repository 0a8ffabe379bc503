package jp.obvanex.sdk.android.ui;

import android.app.Activity;
import android.view.View;

import timber.log.Timber;

/**
 * Shows and hides the system bars of an activity around one view. Subclasses apply the flags;
 * the listener hears when the bars come and go.
 */
public abstract class BaseUiController {

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }

    protected final Activity activity;
    protected final View view;
    // option bits: 2 fullscreen, 4 hide the navigation bar
    protected final int flags;
    protected OnVisibilityChangeListener listener =
            visible -> Timber.d("system ui visible:%b", visible);

    protected BaseUiController(Activity activity, View view, int flags) {
        this.activity = activity;
        this.view = view;
        this.flags = flags;
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        this.listener = listener;
    }

    public abstract void setup();

    public abstract void hide();

    public abstract void show();
}
