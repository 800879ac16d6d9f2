// Stands in for TUIKit (com.tencent.qcloud.tim.uikit.base.IMEventListener), which is not served: told
// when the logged-in user is forced offline or the user sig expires. The in-process replacement
// never forces a user offline and never expires a sig.
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }
}
