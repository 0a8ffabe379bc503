/*
 * Contract for supplying a list of name strings for an Android Context.
 */
package app.config;

import android.content.Context;

import java.util.List;

public interface ContextListProvider {
    List<String> listNames(Context context);
}
