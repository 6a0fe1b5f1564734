/*
 * Wraps each listener callback in an anonymous PriorityTask with the task's name and priority. It
 * schedules that wrapper directly, and the wrapper's run calls the original task.
 */
package app.task.dispatch.priority;

import app.sdk.task.listener.NamedTask;
import app.sdk.task.listener.TaskListener;

public class TaskForwarder implements TaskListener {
    @Override
    public void onTask(final NamedTask task) {
        //get task obj data
        TaskScheduler.getInstance().schedule(new PriorityTask(task.name(), task.priority()) {
            @Override
            public void run() {
                task.run();
            }
        });
    }
}
