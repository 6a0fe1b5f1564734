/*
 * Implements this package's Executor, not java.util.concurrent's, with no members.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.Executor;

public class DefaultTaskScheduler implements Executor {
}
