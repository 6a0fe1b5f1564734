/*
 * Implements LogProvider with no fields or methods of its own.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.LogProvider;

public class DefaultLogProvider implements LogProvider {
}
