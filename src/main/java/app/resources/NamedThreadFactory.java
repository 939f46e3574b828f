/*
 * Creates threads through the JDK default thread factory and then gives each one the same fixed
 * name, so every thread from one factory carries an identical name.
 */
package app.resources;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NamedThreadFactory implements ThreadFactory {
    public static final byte[] DATA = {112, 36, -24, 81, 25, 4};

    public final ThreadFactory defaultFactory;

    public final String threadName;

    public NamedThreadFactory(String name, DefaultConstructorMarker marker) {
        this.threadName = name;
        // Taken once per factory instance. Executors.defaultThreadFactory makes non-daemon threads
        // at normal priority.
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        this.defaultFactory = threadFactory;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = this.defaultFactory.newThread(r);
        // Replaces the default pool-N-thread-M name. Threads are not numbered.
        thread.setName(this.threadName);
        return thread;
    }
}
