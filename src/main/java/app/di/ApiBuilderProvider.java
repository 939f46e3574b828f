/*
 * Produces the Retrofit instance. It takes a builder from builderProvider, which the component
 * wires to carry the JSON converter and OkHttp client, sets a fixed base URL and builds it.
 */
package app.di;


import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiBuilderProvider implements Provider {
    public final Provider<Retrofit.Builder> builderProvider;
    public final Provider<?> clientProvider;

    public ApiBuilderProvider(Provider<Retrofit.Builder> provider, Provider<?> provider2) {
        this.builderProvider = provider;
        this.clientProvider = provider2;
    }

    @Override
    public Object get() {
        // Получаем значения зависимостей
        Retrofit.Builder builder = this.builderProvider.get();
        Object errorMapper = this.clientProvider.get();

        // Конфигурируем builder
        builder.baseUrl("https://prod.service.example/api/v1/");

        // A new Retrofit is built on each get(); the component wraps this provider in DoubleCheck,
        // so the first one is kept and shared.
        return builder.build();
    }

}
