/*
 * Declares no methods; ThreadDispatcher is its implementation in this code.
 */
package app.sdk.task.messages;

public interface TaskStarter {
}
