package app.common;

import android.content.Context;

public final class ContextHelper {

    private ContextHelper() {
    }

    /**
     * The application context of the given one, or the given one itself where it has none (as in
     * a context that is already the application).
     */
    public static Context applicationContext(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
