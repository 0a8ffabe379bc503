/*
 * Stand-in for the Unity SCAR adapter (its pieces that no project file holds; the ad service can't be had here): com.unity3d.scar.adapter.common.b_2,
 * an error of the adapter naming the placement it concerns.
 */
package com.unity3d.scar.adapter.common;

import ads.AdRequest2;

public class b_2 {
    private final String placementId;
    private final String uniqueId;
    private final String message;

    private b_2(String placementId, String uniqueId, String message) {
        this.placementId = placementId;
        this.uniqueId = uniqueId;
        this.message = message;
    }

    /** An ad could not be shown. */
    public static b_2 f(String placementId, String uniqueId, String message) {
        return new b_2(placementId, uniqueId, message);
    }

    /** An ad could not be loaded: no query info was collected for its placement. */
    public static b_2 g(AdRequest2 request) {
        return new b_2(request.getPlacementId(), null,
                "Missing queryInfoMetadata for ad " + request.getPlacementId());
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ScarError{placement=" + placementId + ", uniqueId=" + uniqueId + ", message=" + message + "}";
    }
}
