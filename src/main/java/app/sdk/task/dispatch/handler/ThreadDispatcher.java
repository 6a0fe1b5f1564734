/*
 * Implements TaskStarter with no fields or methods of its own.
 */
package app.sdk.task.dispatch.handler;

import app.sdk.task.messages.TaskStarter;

public class ThreadDispatcher implements TaskStarter {
}
