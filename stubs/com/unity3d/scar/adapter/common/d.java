/*
 * Stand-in for the Unity SCAR adapter (its pieces that no project file holds; the ad service can't be had here): com.unity3d.scar.adapter.common.d,
 * the handler that ad loads and shows report their errors to.
 */
package com.unity3d.scar.adapter.common;

public interface d {
    void handleError(b_2 error);
}
