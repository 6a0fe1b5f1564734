/*
 * Implements TaskLauncher and adds no fields or methods at all.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.TaskLauncher;

public class DefaultTaskLauncher implements TaskLauncher {
}
