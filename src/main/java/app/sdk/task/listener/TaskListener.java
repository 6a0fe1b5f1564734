/*
 * Takes NamedTasks; the registry's default runs each under its name.
 */
package app.sdk.task.listener;

public interface TaskListener {
    void onTask(NamedTask task);
}
