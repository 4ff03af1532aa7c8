/*
 * Handler that forwards messages to a Callback held through a WeakReference, so the handler alone
 * does not keep the callback reachable; once it is collected, incoming messages are dropped.
 */
package com.pelsavo.novel.utils.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用handler
 *
 */
public class WeakRefHandler extends Handler {
    public WeakReference<Handler.Callback> mWeakReference;

    /**
     * super() binds to the calling thread's Looper, so this constructor needs a thread that has
     * one.
     */
    public WeakRefHandler(Callback callback) {
        super();
        this.mWeakReference = new WeakReference<Handler.Callback>(callback);
    }

    public WeakRefHandler(Callback callback, Looper looper) {
        super(looper);
        this.mWeakReference = new WeakReference<Handler.Callback>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mWeakReference != null && mWeakReference.get() != null) {
            mWeakReference.get().handleMessage(msg);
        }
    }
}
