/*
 * Wraps the platform's default thread factory so that every thread it creates gets the same fixed
 * name, for example one name shared by all threads of a pool. The second constructor argument is
 * ignored.
 */
package app.effects;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NamedThreadFactory implements ThreadFactory{

    public final String name;

    public final ThreadFactory delegate;

    public NamedThreadFactory(String name, DefaultConstructorMarker defaultConstructorMarker) {
        this.name = name;
        this.delegate = Executors.defaultThreadFactory();
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = this.delegate.newThread(r);
        // Every thread gets this exact name with no counter, so threads from one factory cannot be
        // told apart by name.
        thread.setName(this.name);
        return thread;
    }
}
