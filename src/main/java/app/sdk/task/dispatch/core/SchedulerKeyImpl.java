/*
 * Implements SchedulerKey and declares no fields or methods of its own.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.SchedulerKey;

public class SchedulerKeyImpl implements SchedulerKey {
}
