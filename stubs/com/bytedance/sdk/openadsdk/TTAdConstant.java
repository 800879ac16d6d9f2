// Stands in for the bytedance ad SDK (com.bytedance.sdk.openadsdk.TTAdConstant), which is not served: the SDK's constants.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
