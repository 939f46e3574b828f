/*
 * Holds the application Context and one CoroutineDispatcherProvider. The extraction coroutine
 * reads the context field, and resourceSource and dispatchers both refer to the same provider
 * object.
 */
package main.installer;

import android.content.Context;

import app.domain.CoroutineDispatcherProvider;

import main.domain.ContextHolder;

public class ResourceInstaller implements ContextHolder {
    public final Context context;
    public final CoroutineDispatcherProvider resourceSource;
    /** The same dispatchers, under the name the launch coroutines read. */
    public final CoroutineDispatcherProvider dispatchers;

    public ResourceInstaller(Context context, CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.context = context;
        this.resourceSource = coroutineDispatcherProvider;
        this.dispatchers = coroutineDispatcherProvider;
    }
}
