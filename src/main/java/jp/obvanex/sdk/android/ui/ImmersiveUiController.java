/*
 * Switches an Activity's system bars between a shown and a hidden state by writing system UI
 * visibility flags to a view. hide() applies stableFlags, show() applies immersiveFlags, and the
 * constructor derives both from option bits. setup() must be called to register the listener,
 * which reports every visibility change to the inherited listener.
 */
package jp.obvanex.sdk.android.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ImmersiveUiController extends BaseUiController {
    private boolean uiVisible = true;
    private View.OnSystemUiVisibilityChangeListener visibilityListener = new View.OnSystemUiVisibilityChangeListener() {

        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            // Any hide-mask bit means the bars went hidden. Otherwise the system showed them, and
            // immersiveFlags is reapplied so the layout flags stay set. Before API 16 the action
            // bar and the window fullscreen flag are also toggled by hand.
            if ((visibility & hideMask) != 0) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    activity.getActionBar().hide();
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                listener.onVisibilityChange(false);
                uiVisible = false;
            } else {
                view.setSystemUiVisibility(immersiveFlags);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    activity.getActionBar().show();
                    activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                listener.onVisibilityChange(true);
                uiVisible = true;
            }
        }
    };
    private int immersiveFlags = 0;
    private int stableFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
    private int hideMask = View.SYSTEM_UI_FLAG_LOW_PROFILE;

    protected ImmersiveUiController(Activity activity, View view, int flags) {
        super(activity, view, flags);

        // option bit 2: fullscreen
        if ((this.flags & 2) != 0) {
            immersiveFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            stableFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // option bits 2 or 4: also hide the navigation bar
        if ((this.flags & 6) != 0) {
            // Example: flags 2 runs both blocks, so hideMask becomes LOW_PROFILE|HIDE_NAVIGATION;
            // flags 4 skips the fullscreen block but still adds these navigation bits.
            immersiveFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            stableFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            hideMask |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
    }

    @Override
    public void setup() {
        view.setOnSystemUiVisibilityChangeListener(visibilityListener);
    }

    @Override
    public void hide() {
        view.setSystemUiVisibility(stableFlags);
    }

    @Override
    public void show() {
        view.setSystemUiVisibility(immersiveFlags);
    }
}
