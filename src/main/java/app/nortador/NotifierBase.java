/*
 * Lets an Application receive a points-changed callback when it implements the nested Listener
 * interface.
 */
package app.nortador;

import android.app.Application;

public class NotifierBase {
    public interface Listener {
        void onPointsChanged();
    }

    public static void notifyListener(Application app) {
        if (app instanceof Listener) {
            ((Listener) app).onPointsChanged();
        }
    }
}
