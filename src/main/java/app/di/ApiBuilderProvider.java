package app.di;

import api.ErrorMapper;

import javax.inject.Provider;

import lr.a0_2;

public final class ApiBuilderProvider implements Provider {
    public final Provider<a0_2.b_2> builderProvider;
    public final Provider<ErrorMapper> clientProvider;

    public ApiBuilderProvider(Provider<a0_2.b_2> provider, Provider<ErrorMapper> provider2) {
        this.builderProvider = provider;
        this.clientProvider = provider2;
    }

    @Override
    public Object get() {
        // Получаем значения зависимостей
        a0_2.b_2 builder = this.builderProvider.get();
        ErrorMapper errorMapper = this.clientProvider.get();

        // Конфигурируем builder
        builder.a("https://prod.service.example/api/v1/");

        return builder.b();
    }

}
