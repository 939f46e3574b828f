package config;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Settings the effects SDK's data classes share: the dispatcher their file and database work runs
 * on.
 */
public final class SdkConfig {
    public final CoroutineDispatcher dispatcher;

    public SdkConfig(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
