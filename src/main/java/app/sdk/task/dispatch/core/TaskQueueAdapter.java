/*
 * Implements TaskQueueFactory with no members, so it creates no queues.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.TaskQueueFactory;

public class TaskQueueAdapter implements TaskQueueFactory {
}
