/*
 * Prints which DispatchThread runs each task while one long task holds the only thread. This lets
 * the queue order, the skipped cancelled task and a second thread started on timeout be watched.
 */
package app.task.dispatch

import android.os.Looper
import app.sdk.task.listener.NamedTask
import app.sdk.task.listener.TaskListener
import app.task.dispatch.priority.PriorityTask
import com.tencent.dx.thread.Priority
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** Start of the dispatcher: queues tasks while its one thread is busy, as an app would. */
@RunWith(RobolectricTestRunner::class)
class DispatcherExample {
    /**
     * Four tasks made here actually run: busy, low, normal#2 and normal#1. The cancelled one never
     * counts down.
     */
    private val done = CountDownLatch(4)

    private fun task(name: String, priority: Priority?, body: () -> Unit = {}) = object : PriorityTask(name, priority) {
        override fun run() {
            println("ran $name on DispatchThread #${Thread.currentThread().id}")
            body()
            done.countDown()
        }
    }

    @Test
    fun run() {
        val release = CountDownLatch(1)
        task("busy", Priority.HIGH) { release.await() }.enqueue()
        // Gives busy time to take the thread so the rest queue behind it.
        Thread.sleep(200)
        task("low", Priority.LOW).enqueue()
        task("normal#2", Priority.NORMAL).withOrder(2).enqueue()
        task("normal#1", null).withOrder(1).enqueue()
        task("cancelled", Priority.HIGH).apply { cancel() }.enqueue()
        ComponentRegistry.getComponent(TaskListener::class.java).onTask(object : NamedTask {
            override fun name() = "forwarded"
            override fun priority() = Priority.HIGH
            override fun run() = println("ran NamedTask ${name()} on a thread named ${Thread.currentThread().name}")
        })
        println("busy holds its thread past ${PriorityTask.DEFAULT_DELAY_MS} ms:")
        // Advancing the main looper by the default delay fires the waiting tasks' timeouts, which
        // start another thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PriorityTask.DEFAULT_DELAY_MS.toLong()))
        Thread.sleep(500)
        release.countDown()
        done.await()
        // A short pause lets the last prints finish before the test ends.
        Thread.sleep(100)
    }
}
