/*
 * Runs a worker thread at background priority that takes prioritized items from a shared blocking
 * queue and runs each PriorityTask in turn. It skips cancelled tasks and logs any throwable they
 * raise. While a task runs, the thread takes the task's name and restores its own name afterwards.
 * After a task returns normally, it posts a heartbeat on the main looper, and if no new item is
 * taken within two seconds, the main thread calls the scheduler's flush. Taking an item cancels
 * the pending heartbeat, and quit ends the loop by interrupting the blocked take.
 */
package app.task.dispatch.priority;

import app.task.dispatch.ComponentRegistry;
import app.sdk.task.messages.MessageHandler;
import app.sdk.task.util.Logger;

import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class DispatchThread extends Thread implements MessageHandler.Callback {
    private static final int MSG_WHAT = 0;
    /**
     * Shared by all instances: it goes up before a task runs and down after, so it counts tasks
     * executing across all workers.
     */
    public static final AtomicInteger threadCount = new AtomicInteger();
    public static TaskScheduler scheduler = TaskScheduler.getInstance();
    private Logger logger;

    private String tag;
    private final BlockingQueue<Prioritized> queue;

    public MessageHandler handler;
    private volatile boolean quit = false;
    /**
     * Volatile so that isRunning, called from another thread, sees the value set around each task.
     */
    private volatile boolean running = false;


    public DispatchThread(BlockingQueue<Prioritized> queue, String name, String tag) {
        super(TextUtils.isEmpty(name) ? "ApiDxDispatcher-Thread" : name);

        logger = ComponentRegistry.getComponent(Logger.class);
        // Bound to the main looper, so handleMessage and the scheduler flush run on the main
        // thread, not on this worker.
        handler = new MessageHandler(Looper.getMainLooper(), this);

        this.queue = queue;
        this.tag = tag;
    }

    private void runTask(PriorityTask task) {
        running = true;
        // Clears the task's pending timeout first, even for a cancelled task, so its timeout
        // callback does not fire once a worker has taken it.
        cancelTimeout(task);
        if (task.isCancelled()) {
            running = false;
            return;
        }
        String oldThreadName = Thread.currentThread().getName();
        String newThreadName = task.getName();

        // Renaming needs both names to be non-empty; otherwise the thread keeps its current name.
        boolean shouldChangeThreadName = !TextUtils.isEmpty(oldThreadName)
                && !TextUtils.isEmpty(newThreadName);

        try {
            if (shouldChangeThreadName) {
                Thread.currentThread().setName(newThreadName);
            }

            logger.d(tag, "thread (inc) count: " + threadCount.incrementAndGet());

            task.run();
            // Reached only when run returns normally, so a task that throws posts no heartbeat.
            scheduleHeartbeat();
        } catch (Throwable e) {
            logger.e(tag, "Unhandled exception: ", e);
        }

        running = false;

        // 恢复线程名字不加锁（一个线程对应一个线程名字)
        if (shouldChangeThreadName) {
            Thread.currentThread().setName(oldThreadName);
        }
        logger.d(tag, "thread (dec) count: " + threadCount.decrementAndGet());
    }

    public void scheduleHeartbeat() {
        cancelHeartbeat();

        // Cancelling first leaves at most one heartbeat pending. For example, two tasks finishing
        // 500 ms apart cause one flush, 2000 ms after the second.
        handler.sendEmptyMessageDelayed(MSG_WHAT, 2000);
    }

    public boolean isRunning() {
        return running;
    }

    public void cancelTimeout(PriorityTask task) {
        if (task != null) {
            task.cancelTimeout();
        }
    }

    public void cancelHeartbeat() {
        handler.removeMessages(MSG_WHAT);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        try {
            switch (msg.what) {
                case MSG_WHAT:
                    // This handler posts only this message, and it ignores any other what value.
                    scheduler.flush();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void quit() {
        quit = true;
        // The flag must be set before the interrupt, because run checks it when the interrupt
        // wakes the blocked take.
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                // noinspection InfiniteLoopStatement
                while (true) {
                    Prioritized prioritized = queue.take();
                    cancelHeartbeat();
                    // Items that are not a PriorityTask are taken and dropped without running.
                    if (prioritized instanceof PriorityTask) {
                        runTask((PriorityTask) prioritized);
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt without quit set only restarts the take loop.
                if (quit) {
                    return;
                }
            }
        }
    }
}
