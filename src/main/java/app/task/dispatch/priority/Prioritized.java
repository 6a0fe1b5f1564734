/*
 * Gives the priority and the tie-breaking order value used to sort queued work.
 */
package app.task.dispatch.priority;

import com.tencent.dx.thread.Priority;

public interface Prioritized {
    int getOrder();

    Priority getPriority();
}
