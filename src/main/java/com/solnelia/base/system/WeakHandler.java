/*
 * Handler bound to the main looper that reaches its owner only through a weak reference, so
 * pending messages do not keep the owner alive.
 */
package com.solnelia.base.system;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用持有者的 Handler；持有者已回收时消息丢弃
 */
public abstract class WeakHandler<T> extends Handler {

    /**
     * Weak, so the owner can be collected while messages are still queued.
     */
    private final WeakReference<T> reference;

    public WeakHandler(T reference) {
        // Always the main looper, so handleMessage(msg, owner) runs on the main thread.
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public final void handleMessage(Message msg) {
        T t = reference.get();
        if (t == null) return;
        // The local variable holds the owner strongly only for the length of this call.
        handleMessage(msg, t);
    }

    public abstract void handleMessage(Message msg, T reference);

}
