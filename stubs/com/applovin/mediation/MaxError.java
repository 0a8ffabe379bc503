/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.mediation.MaxError.
 * Only the members the code calls.
 */
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{message=" + message + "}";
    }
}
