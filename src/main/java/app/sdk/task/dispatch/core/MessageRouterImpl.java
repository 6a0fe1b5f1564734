/*
 * Implements MessageRouter with no fields or methods, so routes nothing itself.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.MessageRouter;

public class MessageRouterImpl implements MessageRouter {
}
