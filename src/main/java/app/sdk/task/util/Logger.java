/*
 * Two-call logging contract: debug text, and error text with a Throwable.
 */
package app.sdk.task.util;

public interface Logger {
    void d(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
