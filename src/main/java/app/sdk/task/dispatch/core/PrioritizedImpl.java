/*
 * Implements PriorityPolicy with no members, so it sets no ordering.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.PriorityPolicy;

public class PrioritizedImpl implements PriorityPolicy {
}
