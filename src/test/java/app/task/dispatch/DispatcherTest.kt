/*
 * Each test queues PriorityTasks whose run records the task name and current thread, then waits on
 * latches with a five-second limit. holdThread parks a gate task on the dispatch thread so later
 * tasks wait in the queue, where their order, timeouts and thread growth can be seen. The tests
 * cover one run per enqueue, ordering and cancel, the forwarded NamedTask, the component registry,
 * and an extra thread that starts on timeout and later quits.
 */
package app.task.dispatch

import android.os.Looper
import app.sdk.task.listener.NamedTask
import app.sdk.task.listener.TaskListener
import app.sdk.task.util.Logger
import app.task.dispatch.priority.DispatchThread
import app.task.dispatch.priority.PriorityTask
import com.tencent.dx.thread.Priority
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DispatcherTest {
    /**
     * Synchronized because dispatch threads append while the test thread reads.
     */
    private val ran = Collections.synchronizedList(mutableListOf<String>())
    private val threads = Collections.synchronizedList(mutableListOf<Thread>())

    private fun task(name: String, priority: Priority?, done: CountDownLatch? = null, body: () -> Unit = {}) =
        object : PriorityTask(name, priority) {
            override fun run() {
                ran += name
                threads += Thread.currentThread()
                body()
                done?.countDown()
            }
        }

    private fun await(latch: CountDownLatch) = assertTrue(latch.await(5, TimeUnit.SECONDS))

    /** Enqueues a task that holds its thread until the returned latch is released. */
    private fun holdThread(): CountDownLatch {
        val started = CountDownLatch(1)
        val release = CountDownLatch(1)
        task("gate", Priority.HIGH) { started.countDown(); release.await() }.enqueue()
        // Waiting for the gate to start keeps later tasks from racing it for the thread.
        await(started)
        return release
    }

    @Test
    fun enqueuedTaskRunsOnceOnDispatchThreadAndThrowingTaskLeavesThreadRunning() {
        val done = CountDownLatch(1)
        val first = task("boom", null) { throw IllegalStateException() }
        first.enqueue()
        // Enqueuing the same task twice runs it once, as ran shows.
        first.enqueue()
        task("after", null, done).enqueue()
        await(done)
        assertEquals(listOf("boom", "after"), ran)
        // Both ran on one DispatchThread, so the exception from boom left that thread serving the
        // queue.
        assertTrue(threads[0] is DispatchThread && threads[0] === threads[1])
    }

    @Test
    fun waitingTasksRunByPriorityThenOrderAndCancelledOneIsSkipped() {
        val release = holdThread()
        val done = CountDownLatch(4)
        task("low", Priority.LOW, done).enqueue()
        task("normal-2", Priority.NORMAL, done).withOrder(2).enqueue()
        task("null-1", null, done).withOrder(1).enqueue()
        task("cancelled", Priority.HIGH, done).apply { cancel() }.enqueue()
        task("high", Priority.HIGH, done).enqueue()
        release.countDown()
        await(done)
        // high runs first, then null-1 before normal-2 by order, then low; the cancelled task
        // never runs.
        assertEquals(listOf("gate", "high", "null-1", "normal-2", "low"), ran)
    }

    @Test
    fun forwardedNamedTaskRunsUnderItsName() {
        val done = CountDownLatch(1)
        ComponentRegistry.getComponent(TaskListener::class.java).onTask(object : NamedTask {
            override fun name() = "forwarded"
            override fun priority() = Priority.HIGH
            // Records the current thread's name, so ran shows the NamedTask ran on a thread called
            // forwarded.
            override fun run() = task(Thread.currentThread().name, null, done).run()
        })
        await(done)
        assertEquals(listOf("forwarded"), ran)
    }

    @Test
    fun registryServesOneSharedInstanceUntilReplacedAndThrowsForUnknownType() {
        assertSame(ComponentRegistry.getComponent(Logger::class.java), ComponentRegistry.getComponent(Logger::class.java))
        val forwarder = ComponentRegistry.getComponent(TaskListener::class.java)
        val replacement = TaskListener { }
        ComponentRegistry.register(TaskListener::class.java, replacement)
        assertSame(replacement, ComponentRegistry.getComponent(TaskListener::class.java))
        // Putting the original back keeps later tests on the default listener.
        ComponentRegistry.register(TaskListener::class.java, forwarder)
        // Asking for a type nobody registered throws.
        assertThrows(RuntimeException::class.java) { ComponentRegistry.getComponent(Runnable::class.java) }
    }

    @Test
    fun taskWaitingPastTimeoutStartsAnotherThreadThatQuitsAfterHeartbeat() {
        val release = holdThread()
        val done = CountDownLatch(1)
        task("waiting", null, done).enqueue()
        // Advancing the main looper one second fires the waiting task's timeout while the gate
        // holds the only thread, so a second thread runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        await(done)
        val extra = threads[1]
        assertNotSame(threads[0], extra)
        release.countDown()
        // Polls until DispatchThread.threadCount reads zero, then advances two seconds of
        // main-looper time for the heartbeat.
        while (DispatchThread.threadCount.get() > 0) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        extra.join(5000)
        // The extra thread has ended while the first stays alive, matching flush always keeping
        // index 0.
        assertTrue(!extra.isAlive && threads[0].isAlive)
    }
}
