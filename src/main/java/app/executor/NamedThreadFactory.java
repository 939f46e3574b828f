/*
 * ThreadFactory that gives every thread it makes the same fixed name and priority.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final int priority;

    @Override
    public final Thread newThread(Runnable runnable) {
        String threadName = this.name;
        Thread thread = new Thread(runnable, threadName);
        // setPriority throws IllegalArgumentException outside 1 to 10, and the thread group's
        // maximum priority caps the value.
        thread.setPriority(this.priority);
        return thread;
    }

    public NamedThreadFactory(String name, int priority) {
        super();
        this.name = name;
        this.priority = priority;
    }
}
