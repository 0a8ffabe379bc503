// Stands in for Firebase In-App Messaging (not served): com.google.firebase.inappmessaging.model.MessageType.
package com.google.firebase.inappmessaging.model;

/** The kind of an in-app message; UNSUPPORTED marks content the decoder does not know. */
public enum MessageType {
    UNSUPPORTED,
    MODAL,
    IMAGE_ONLY,
    BANNER,
    CARD
}
