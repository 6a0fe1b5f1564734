/*
 * Implements MessageService, not MessageHandler, with no members of its own.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.MessageService;

public class MessageHandlerImpl implements MessageService {
}
