/*
 * Implements Dispatcher with no fields or methods of its own.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.Dispatcher;

public class DefaultDispatcher implements Dispatcher {
}
