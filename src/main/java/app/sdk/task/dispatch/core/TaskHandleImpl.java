/*
 * Implements TaskHandle with no fields or methods, holding no task.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.TaskHandle;

public class TaskHandleImpl implements TaskHandle {
}
