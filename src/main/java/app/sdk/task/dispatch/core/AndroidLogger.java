/*
 * Implements Logger by sending debug and error lines straight to Android's Log under the same tag.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.Logger;

import android.util.Log;

public class AndroidLogger implements Logger {
    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
