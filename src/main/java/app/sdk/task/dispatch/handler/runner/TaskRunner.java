/*
 * Implements RunnableTask, which is not java.lang.Runnable, with no members.
 */
package app.sdk.task.dispatch.handler.runner;

import app.sdk.task.messages.RunnableTask;

public class TaskRunner implements RunnableTask {
}
