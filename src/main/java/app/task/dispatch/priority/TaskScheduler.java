/*
 * getInstance hands out one shared scheduler whose single priority queue feeds all its
 * DispatchThreads. Every method is synchronized on it, so the thread list changes under one caller
 * at a time. schedule arms the task's timeout before queuing and starts a thread only when the
 * list is empty. onTaskTimeout adds a thread only when every existing one reports running, and an
 * empty list also gets one.
 */
package app.task.dispatch.priority;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Queues PriorityTasks for its DispatchThreads: one thread at first, one more each time a task
 * waits past its timeout with every thread busy; the extra threads quit once idle.
 */
public class TaskScheduler {
    private static final String TAG = "TaskScheduler";
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final PriorityBlockingQueue<Prioritized> queue = new PriorityBlockingQueue<>();
    private final List<DispatchThread> threads = new ArrayList<>();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void schedule(PriorityTask task) {
        task.scheduleTimeout();
        queue.offer(task);
        if (threads.isEmpty()) {
            startThread();
        }
    }

    public synchronized void onTaskTimeout() {
        for (DispatchThread thread : threads) {
            if (!thread.isRunning()) {
                return;
            }
        }
        startThread();
    }

    public synchronized void flush() {
        // Stops at index 1, so the first thread is never removed. Walking downward keeps remove(i)
        // from shifting threads that are still to be checked.
        for (int i = threads.size() - 1; i > 0; i--) {
            DispatchThread thread = threads.get(i);
            if (!thread.isRunning()) {
                thread.quit();
                threads.remove(i);
            }
        }
    }

    private void startThread() {
        // Threads are named TaskScheduler-0, TaskScheduler-1 and so on, by list size at start.
        DispatchThread thread = new DispatchThread(queue, TAG + "-" + threads.size(), TAG);
        threads.add(thread);
        thread.start();
    }
}
