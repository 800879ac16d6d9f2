// Stand-in for AndPermission (com.yanzhenjie.permission), which is not served: the callback that
// receives the granted or denied permissions.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
