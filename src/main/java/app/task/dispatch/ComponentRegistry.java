/*
 * Keeps one process-wide map from an interface class to the instance that serves it, filled with
 * default implementations when the class is first loaded. Callers fetch an instance by its class
 * with getComponent. A call to register adds or replaces an entry, so later lookups of that key
 * return the new object. The static map is the only state, and every caller shares it.
 */
package app.task.dispatch;

import app.sdk.task.dispatch.core.AndroidLogger;
import app.sdk.task.dispatch.core.DefaultDispatcher;
import app.sdk.task.dispatch.core.DefaultForwarder;
import app.sdk.task.dispatch.core.DefaultLogProvider;
import app.sdk.task.dispatch.core.DefaultTaskLauncher;
import app.sdk.task.dispatch.core.DefaultTaskQueue;
import app.sdk.task.dispatch.core.DefaultTaskScheduler;
import app.sdk.task.dispatch.core.LauncherImpl;
import app.sdk.task.dispatch.core.MessageHandlerImpl;
import app.sdk.task.dispatch.core.MessageRouterImpl;
import app.sdk.task.dispatch.core.PrioritizedImpl;
import app.sdk.task.dispatch.core.SchedulerKeyImpl;
import app.sdk.task.dispatch.core.TaskHandleImpl;
import app.sdk.task.dispatch.core.TaskQueueAdapter;
import app.sdk.task.dispatch.core.ThreadFactory;
import app.sdk.task.dispatch.handler.DispatchHandler;
import app.sdk.task.dispatch.handler.ListenerAdapter;
import app.sdk.task.dispatch.handler.ThreadDispatcher;
import app.sdk.task.dispatch.handler.runner.TaskRunner;
import app.task.dispatch.priority.TaskForwarder;
import app.sdk.task.listener.TaskListener;
import app.sdk.task.messages.Listener;
import app.sdk.task.messages.LogSink;
import app.sdk.task.messages.RunnableTask;
import app.sdk.task.messages.TaskStarter;
import app.sdk.task.util.Dispatcher;
import app.sdk.task.util.Executor;
import app.sdk.task.util.Forwarder;
import app.sdk.task.util.Launcher;
import app.sdk.task.util.LogProvider;
import app.sdk.task.util.Logger;
import app.sdk.task.util.MessageRouter;
import app.sdk.task.util.MessageService;
import app.sdk.task.util.PriorityPolicy;
import app.sdk.task.util.SchedulerKey;
import app.sdk.task.util.TaskHandle;
import app.sdk.task.util.TaskLauncher;
import app.sdk.task.util.TaskQueue;
import app.sdk.task.util.TaskQueueFactory;
import app.sdk.task.util.ThreadHandle;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {

    /**
     * Keyed by the exact Class object, so a subclass or superclass is a different key and a lookup
     * must use the same class the entry was stored under.
     */
    private static Map<Class<?>, Object> components = new HashMap<>();

    static {
        // Each key gets one instance, created during static initialization, and every lookup
        // returns that same object until register replaces it.
        components.put(TaskLauncher.class, new DefaultTaskLauncher());
        components.put(Logger.class, new AndroidLogger());
        components.put(Executor.class, new DefaultTaskScheduler());
        components.put(TaskQueue.class, new DefaultTaskQueue());
        components.put(LogProvider.class, new DefaultLogProvider());
        components.put(TaskQueueFactory.class, new TaskQueueAdapter());
        // The listener entry is the priority package's forwarder, which turns listener callbacks
        // into tasks for the priority scheduler.
        components.put(TaskListener.class, new TaskForwarder());
        components.put(Forwarder.class, new DefaultForwarder());
        components.put(Launcher.class, new LauncherImpl());
        components.put(PriorityPolicy.class, new PrioritizedImpl());
        components.put(TaskHandle.class, new TaskHandleImpl());
        components.put(LogSink.class, new DispatchHandler());
        components.put(Dispatcher.class, new DefaultDispatcher());
        components.put(MessageService.class, new MessageHandlerImpl());
        components.put(MessageRouter.class, new MessageRouterImpl());
        components.put(ThreadHandle.class, new ThreadFactory());
        components.put(RunnableTask.class, new TaskRunner());
        components.put(TaskStarter.class, new ThreadDispatcher());
        components.put(Listener.class, new ListenerAdapter());
        components.put(SchedulerKey.class, new SchedulerKeyImpl());
    }

    /**
     * Throws a RuntimeException naming the missing class instead of returning null, so callers
     * need no null check. For example, getComponent(Logger.class) returns the AndroidLogger stored
     * above unless register replaced it.
     */
    public static <T> T getComponent(Class<T> classType) {
        if (!components.containsKey(classType)) {
            throw new RuntimeException("There is no component instance of " + classType.getSimpleName());
        }

        // The unchecked cast relies on register's signature, which ties the stored value's type to
        // its key's type.
        return (T) components.get(classType);
    }

    /**
     * Overwrites any existing entry, including a default. Objects that looked the class up earlier
     * keep the instance they already hold, so a replacement must be registered before the first
     * lookup to be used everywhere.
     */
    public static <T> void register(Class<T> cls, T obj) {
        components.put(cls, obj);
    }
}
