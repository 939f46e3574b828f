package remote;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates one of the effects SDK's Retrofit services on the SDK's Retrofit instance; a new service
 * object on every call.
 */
public final class ReferenceProvider<T> implements Provider<T> {
    public final Provider<Retrofit> retrofitProvider;
    public final Class<T> service;

    public ReferenceProvider(Provider<Retrofit> retrofitProvider, Class<T> service) {
        this.retrofitProvider = retrofitProvider;
        this.service = service;
    }

    @Override
    public T get() {
        return retrofitProvider.get().create(service);
    }
}
