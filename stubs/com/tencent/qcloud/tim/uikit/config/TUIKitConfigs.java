// Stands in for TUIKit (com.tencent.qcloud.tim.uikit.config.TUIKitConfigs), which is not served: the
// kit's settings, passed to TUIKit.init. The in-process replacement reads none.
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {

    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    private TUIKitConfigs() {
    }

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }
}
