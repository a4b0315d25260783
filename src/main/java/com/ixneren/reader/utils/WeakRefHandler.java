package com.ixneren.reader.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly, so pending messages do not keep a closed
 * screen alive. Messages for an owner that is gone are dropped.
 */
public class WeakRefHandler extends Handler {

    public interface RefMessageCallback {
        void handleMessageByRef(Object ref, Message msg);
    }

    private final WeakReference<Object> ref;
    private final RefMessageCallback callback;

    public WeakRefHandler(Object ref, RefMessageCallback callback) {
        super(Looper.getMainLooper());
        this.ref = new WeakReference<>(ref);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        Object owner = ref.get();
        if (owner != null && callback != null) {
            callback.handleMessageByRef(owner, msg);
        }
    }
}
