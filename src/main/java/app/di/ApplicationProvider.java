package app.di;

import android.app.Application;

import kp.a_2;

/**
 * Serves the Context binding. get() returns the Application taken from the wrapped provider.
 */
public final class ApplicationProvider implements a_2 {
    public final a_2<Application> applicationProvider;

    public ApplicationProvider(a_2<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        return application;
    }
}
