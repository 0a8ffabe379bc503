/*
 * Sends Firebase Analytics events from static helpers. Each helper fetches the analytics instance
 * from the given context and packs any parameters into a Bundle of string values.
 */
package app.imaging;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public class AnalyticsEvents {
    public static void logViewItem(Context context, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * Logs the same view-item event as logViewItem, with the item id added as a second parameter.
     */
    public static void logViewItemWithId(Context context, String itemName, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * Passing a null Bundle logs the event with no parameters at all.
     */
    public static void logEvent(Context context, String eventName) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, null);
    }

    public static void logEventWithParam(Context context, String eventName, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * Every non-null value is stored as a string, so an Integer 3 is sent as "3". Keys whose value
     * is null are left out of the Bundle.
     */
    public static void logEventWithParams(Context context, String eventName, HashMap<String, Object> params) {
        Bundle bundle = new Bundle();

        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value != null) {
                bundle.putString(key, value.toString());
            }
        }

        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
}
