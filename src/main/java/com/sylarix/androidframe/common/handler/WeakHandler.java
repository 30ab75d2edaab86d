/*
 * Passes every call to a static CallbackHandler on the main looper, so messages are handled on the
 * main thread. This object's strong field keeps the callback alive only while the object itself is
 * reachable; after that, the callback can be collected and queued messages are ignored.
 */
package com.sylarix.androidframe.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that does not keep its screen alive: the queued messages hold the inner handler, which
 * holds the callback only weakly; the owner of this object holds the callback.
 */
public class WeakHandler {
    private final Handler.Callback callback;
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        this.handler = new CallbackHandler(new WeakReference<Handler.Callback>(callback));
    }

    public Message obtainMessage() {
        return handler.obtainMessage();
    }

    public boolean sendMessage(Message message) {
        return handler.sendMessage(message);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * A posted runnable is run by the Handler itself, not through handleMessage, so it still runs
     * after the callback is gone.
     */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Static, so it holds no reference to the outer WeakHandler.
     */
    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        CallbackHandler(WeakReference<Handler.Callback> callback) {
            super(Looper.getMainLooper());
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback target = callback.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }
}
