/*
 * Delivers every message on the given looper's thread to one Callback, so messages can be handled
 * without subclassing Handler. The callback is fixed at construction and cannot be changed
 * afterwards.
 */
package app.sdk.task.messages;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler on the given looper that hands each message to its callback.
 */
public class MessageHandler extends Handler {
    public interface Callback {
        void handleMessage(Message msg);
    }

    private final Callback callback;

    public MessageHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }
}
