package platform;

import config.SdkConfig;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

/**
 * Gives the effects SDK its shared settings: its file and database work runs on the IO
 * dispatcher. A new SdkConfig on every call.
 */
public final class PlatformModule implements Provider<SdkConfig> {

    @Override
    public SdkConfig get() {
        return new SdkConfig(Dispatchers.getIO());
    }

    public static final class Holder {
        public static final PlatformModule INSTANCE = new PlatformModule();
    }
}
