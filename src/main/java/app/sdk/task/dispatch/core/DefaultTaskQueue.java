/*
 * Implements TaskQueue with no fields or methods, so it holds nothing.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.TaskQueue;

public class DefaultTaskQueue implements TaskQueue {
}
