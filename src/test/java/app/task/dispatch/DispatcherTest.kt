package app.task.dispatch

import android.os.Looper
import app.sdk.task.listener.NamedTask
import app.sdk.task.listener.TaskListener
import app.sdk.task.util.Logger
import app.task.dispatch.priority.DispatchThread
import app.task.dispatch.priority.PriorityTask
import com.tencent.dx.thread.Priority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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

    /** Enqueues a task that holds its thread until the returned latch is released. */
    private fun holdThread(): CountDownLatch {
        val started = CountDownLatch(1)
        val release = CountDownLatch(1)
        task("gate", Priority.HIGH) { started.countDown(); release.await() }.enqueue()
        assertTrue(started.await(5, TimeUnit.SECONDS))
        return release
    }

    private fun await(latch: CountDownLatch) = assertTrue(latch.await(5, TimeUnit.SECONDS))

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun enqueuedTaskRunsOnceOnDispatchThreadAndThrowingTaskLeavesThreadRunning() {
        val done = CountDownLatch(1)
        val first = task("boom", null) { throw IllegalStateException("boom") }
        first.enqueue()
        first.enqueue()
        task("after", null, done).enqueue()
        await(done)
        assertEquals(listOf("boom", "after"), ran)
        assertTrue(threads[0] is DispatchThread)
        assertSame(threads[0], threads[1])
    }

    @Test
    fun waitingTasksRunByPriorityThenOrderAndCancelledOneIsSkipped() {
        val release = holdThread()
        val done = CountDownLatch(5)
        task("low", Priority.LOW, done).enqueue()
        task("normal-2", Priority.NORMAL, done).withOrder(2).enqueue()
        task("null-1", null, done).withOrder(1).enqueue()
        task("cancelled", Priority.HIGH, done).apply { cancel() }.enqueue()
        task("high", Priority.HIGH, done).enqueue()
        task("normal-0", Priority.NORMAL, done).withOrder(0).enqueue()
        release.countDown()
        await(done)
        assertEquals(listOf("gate", "high", "normal-0", "null-1", "normal-2", "low"), ran)
    }

    @Test
    fun forwardedNamedTaskRunsUnderItsName() {
        val done = CountDownLatch(1)
        var threadName: String? = null
        ComponentRegistry.getComponent(TaskListener::class.java).onTask(object : NamedTask {
            override fun name() = "forwarded"
            override fun priority() = Priority.HIGH
            override fun run() {
                threadName = Thread.currentThread().name
                done.countDown()
            }
        })
        await(done)
        assertEquals("forwarded", threadName)
    }

    @Test
    fun registryServesOneSharedInstanceUntilReplacedAndThrowsForUnknownType() {
        val logger = ComponentRegistry.getComponent(Logger::class.java)
        assertSame(logger, ComponentRegistry.getComponent(Logger::class.java))
        val replacement = TaskListener { }
        val forwarder = ComponentRegistry.getComponent(TaskListener::class.java)
        ComponentRegistry.register(TaskListener::class.java, replacement)
        assertSame(replacement, ComponentRegistry.getComponent(TaskListener::class.java))
        ComponentRegistry.register(TaskListener::class.java, forwarder)
        val error = runCatching { ComponentRegistry.getComponent(Runnable::class.java) }.exceptionOrNull()
        assertEquals("There is no component instance of Runnable", error?.message)
    }

    @Test
    fun taskWaitingPastTimeoutStartsAnotherThreadThatQuitsAfterHeartbeat() {
        val release = holdThread()
        val done = CountDownLatch(1)
        task("waiting", null, done).enqueue()
        idleFor(PriorityTask.DEFAULT_DELAY_MS.toLong())
        await(done)
        val extra = threads[1]
        assertFalse(extra === threads[0])
        release.countDown()
        while (DispatchThread.threadCount.get() > 0) Thread.sleep(10)
        idleFor(2000)
        extra.join(5000)
        assertFalse(extra.isAlive)
        assertTrue(threads[0].isAlive)
    }
}
