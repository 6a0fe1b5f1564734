/*
 * Declares no methods; DefaultDispatcher is its implementation in this code.
 */
package app.sdk.task.util;

public interface Dispatcher {
}
