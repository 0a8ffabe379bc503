// Stands in for Firebase In-App Messaging (not served): com.google.firebase.inappmessaging.FirebaseInAppMessaging.
// Without the campaign backend no campaign can match, so a trigger is only logged.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.internal.k2_2;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    /** Fires a programmatic trigger; campaigns listening for eventName would be shown. */
    public void triggerEvent(String eventName) {
        k2_2.a("Programmatically trigger: " + eventName);
    }
}
