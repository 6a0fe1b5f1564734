/*
 * Implements Forwarder and declares no fields or methods itself.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.Forwarder;

public class DefaultForwarder implements Forwarder {
}
