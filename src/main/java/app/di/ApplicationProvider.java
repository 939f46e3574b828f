/*
 * Adapts the Application binding to the Context binding: get() forwards to the wrapped provider
 * and returns its Application, with no caching of its own.
 */
package app.di;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider {
    public final Provider<Application> applicationProvider;

    public ApplicationProvider(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        return this.applicationProvider.get();
    }
}
