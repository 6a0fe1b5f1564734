/*
 * Implements LogSink and declares no fields or methods of its own.
 */
package app.sdk.task.dispatch.handler;

import app.sdk.task.messages.LogSink;

public class DispatchHandler implements LogSink {
}
