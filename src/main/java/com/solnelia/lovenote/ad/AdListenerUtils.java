/*
 * Static bind hook for a reward-ad listener; its body takes no action.
 */
package com.solnelia.lovenote.ad;

public final class AdListenerUtils {

    public static void bind(RewardVideoAd.RewardAdListener rewardAdListener) {
    }
}
