/*
 * A Provider whose id picks what it builds. An id of 0 builds a GlImageRenderer around the
 * FilterFactory that the wrapped provider gives. Any other id builds an OkHttpClient using the
 * Cache that the wrapped provider gives.
 */
package app.render;

import javax.inject.Provider;

import logging.LoggerFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Provides either the image renderer or the HTTP client, selected by id.
 */
public final class ServiceFactory implements Provider {

    public final int id;

    public final Provider provider;

    public ServiceFactory(Provider provider, int i) {
        this.id = i;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The wrapped provider's product is cast to the type the chosen case expects, so a
        // mismatch fails here with ClassCastException.
        switch (this.id) {
            case 0: {
                Provider provider = this.provider;
                return new GlImageRenderer((FilterFactory) provider.get());
            }
            default: {
                Provider provider2 = this.provider;
                Cache cache = (Cache) provider2.get();
                LoggerFactory.Companion.createLogger("HttpLoggingInterceptor");
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.cache(cache);
                return builder.build();
            }
        }
    }

}
