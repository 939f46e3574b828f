package app.coroutines;

import app.domain.CoroutineDispatcherProvider;

/**
 * The main, computation and IO dispatchers, as the view-model component hands them on.
 */
public class DispatcherProvider extends CoroutineDispatcherProvider {
    public DispatcherProvider() {
        super();
    }
}
