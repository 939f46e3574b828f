package app.di;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import java.util.Objects;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {

    public static final class Holder {
        public static final ServiceProvider INSTANCE = new ServiceProvider();
    }

    @Override
    public Object get() {
        CoroutineDispatcher executor = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        CompletableJob listener = SupervisorKt.SupervisorJob(null);
        // Fails with NullPointerException before combining if the main dispatcher is null.
        Objects.requireNonNull(dispatcher);
        CoroutineContext mergedContext = dispatcher.plus(listener);
        // Returns a new object on every get(); the component wraps this provider in DoubleCheck.
        return CoroutineScopeKt.CoroutineScope(mergedContext);
    }
}
