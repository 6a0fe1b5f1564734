/*
 * Work with a name, a Priority and a body to run.
 */
package app.sdk.task.listener;

import com.tencent.dx.thread.Priority;

public interface NamedTask {
    String name();

    Priority priority();

    void run();
}
