/*
 * Implements Listener and declares no fields or methods of its own.
 */
package app.sdk.task.dispatch.handler;

import app.sdk.task.messages.Listener;

public class ListenerAdapter implements Listener {
}
