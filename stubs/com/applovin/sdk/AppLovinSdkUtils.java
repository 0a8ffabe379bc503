/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.sdk.AppLovinSdkUtils,
 * only its Size (what MaxAdFormat.getAdaptiveSize gives).
 */
package com.applovin.sdk;

public class AppLovinSdkUtils {
    public static class Size {
        private final int height;

        public Size(int height) {
            this.height = height;
        }

        /** Height in dp. */
        public int getHeight() {
            return height;
        }
    }
}
