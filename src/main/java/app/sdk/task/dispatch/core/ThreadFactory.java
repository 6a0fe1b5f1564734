/*
 * Implements ThreadHandle, not java.util.concurrent.ThreadFactory, and declares no members.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.ThreadHandle;

public class ThreadFactory implements ThreadHandle {
}
