package remote;

import download.UriResolver;

import effects.data.DownloadComponents;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Gives the effects SDK the resolver of effect download and preview addresses: the one the
 * application registered in DownloadComponents, or the SDK's default when none is registered or it
 * yields none.
 */
public final class LoggerModule implements Provider<UriResolver> {

    @Override
    public UriResolver get() {
        Function0<? extends UriResolver> factory = DownloadComponents.downloadManagerFactory;
        if (factory != null) {
            UriResolver resolver = factory.invoke();
            if (resolver != null) {
                return resolver;
            }
        }
        return DownloadComponents.defaultUrls;
    }

    public static final class Holder {
        public static final LoggerModule INSTANCE = new LoggerModule();
    }
}
