/*
 * Base class for work ordered first by priority and then by an order value, handed to the
 * scheduler through enqueue at most once per instance. Subclasses override run, and cancel only
 * sets a flag that a worker checks before running the task. Each task has a main-looper handler
 * for a one-second timeout message that calls the scheduler's onTaskTimeout. scheduleTimeout arms
 * that message and cancelTimeout clears it.
 */
package app.task.dispatch.priority;

import app.sdk.task.messages.MessageHandler;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.dx.thread.Priority;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PriorityTask implements MessageHandler.Callback,
        Prioritized,
        Comparable<Prioritized>,
        Runnable {
    public static final int DEFAULT_DELAY_MS = 1000;
    private static final int MSG_WHAT = 0;
    /**
     * Static and shared, so setScheduler changes the scheduler for every task, including ones
     * already created.
     */
    private static TaskScheduler scheduler = TaskScheduler.getInstance();
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicBoolean enqueued = new AtomicBoolean(false);
    public final Priority priority;
    private final String name;
    private int order;
    /**
     * Created per instance on the main looper, so timeout callbacks run on the main thread.
     */
    private MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);


    public PriorityTask(String name, Priority priority) {
        this.priority = priority;
        this.name = TextUtils.isEmpty(name) ? getClass().getSimpleName() : name;
    }


    public static void setScheduler(TaskScheduler s) {
        scheduler = s;
    }

    @Override
    public int compareTo(Prioritized o) {
        Priority mine = getPriority();
        Priority other = o.getPriority();

        mine = mine == null ? Priority.NORMAL : mine;
        other = other == null ? Priority.NORMAL : other;

        // A higher ordinal sorts first: mine with ordinal 2 against other with ordinal 1 gives 1 -
        // 2 = -1, so this task comes first. At equal priority, orders 3 and 5 give -2, so the
        // smaller order comes first.
        if (mine == other) {
            // priority matches; sort by order.
            return getOrder() - o.getOrder();
        } else {
            // Priorities do not match; sort by descending priority ordinal.
            return other.ordinal() - mine.ordinal();
        }
    }

    public final void enqueue() {
        // compareAndSet lets only the first of repeated or concurrent calls schedule the task. The
        // flag is never reset, so the task cannot be enqueued again.
        if (enqueued.compareAndSet(false, true)) {
            // Falls back to the singleton if setScheduler was given null.
            if (scheduler == null) {
                scheduler = TaskScheduler.getInstance();
            }
            scheduler.schedule(this);
        }
    }

    public void cancel() {
        // Leaves the task in any queue it is in; a worker drops it after taking it, when
        // isCancelled returns true.
        cancelled.compareAndSet(false, true);
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    public String getName() {
        return name;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public final PriorityTask withOrder(int order) {
        this.order = order;
        return this;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        try {
            switch (msg.what) {
                case MSG_WHAT:
                    scheduler.onTaskTimeout();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void scheduleTimeout() {
        // Clearing first keeps only one timeout pending and restarts the one-second window.
        cancelTimeout();
        handler.sendEmptyMessageDelayed(MSG_WHAT, DEFAULT_DELAY_MS);
    }

    public void cancelTimeout() {
        handler.removeMessages(MSG_WHAT);
    }

    public boolean isBlocking() {
        return false;
    }

    public boolean isLongRunning() {
        return false;
    }

    /**
     * Empty default implementation of {@link Runnable#run()}.
     */
    @Override
    public void run() {
    }
}
