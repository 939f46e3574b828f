package app.di;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public final class HttpClientProvider implements Provider {
    public final Provider<Json> sessionProvider;
    public final Provider<OkHttpClient> converterProvider;

    public HttpClientProvider(Provider<Json> provider, Provider<OkHttpClient> provider2) {
        this.sessionProvider = provider;
        this.converterProvider = provider2;
    }

    @Override
    public Object get() {
        Json json = this.sessionProvider.get();
        OkHttpClient okHttpClient = this.converterProvider.get();

        // A new builder is made on every call. The JSON converter is added to its converter
        // factories and the client from converterProvider becomes its client.
        Retrofit.Builder builder = new Retrofit.Builder();
        // The converter is tied to the application/json media type.
        MediaType mediaType = MediaType.get("application/json");
        Converter.Factory converterFactory = KotlinSerializationConverterFactory.create(json, mediaType);
        builder.addConverterFactory(converterFactory);
        builder.client(okHttpClient);

        return builder;
    }
}
