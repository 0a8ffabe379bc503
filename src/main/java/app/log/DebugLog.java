package app.log;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Debug lines of a label and its values, e.g. d("size (w,h)", 120, 80) logs "size (w,h) (120,80)".
 */
public class DebugLog {

    public static void d(String label, Object... values) {
        List<String> parts = new ArrayList<>();
        for (Object value : values) {
            parts.add(String.valueOf(value));
        }
        Timber.d("%s (%s)", label, TextUtils.join(",", parts));
    }
}
