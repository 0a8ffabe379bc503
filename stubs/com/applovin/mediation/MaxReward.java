/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.mediation.MaxReward,
 * the reward a rewarded ad reports. The code reads no member of it; it is logged.
 */
package com.applovin.mediation;

public class MaxReward {
    private final String label;
    private final int amount;

    public MaxReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "MaxReward{label=" + label + ", amount=" + amount + "}";
    }
}
