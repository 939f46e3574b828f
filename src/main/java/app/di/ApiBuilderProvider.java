package app.di;

import api.ErrorMapper;

import kp.a_2;

import lr.a0_2;

public final class ApiBuilderProvider implements a_2 {
    public final a_2<a0_2.b_2> builderProvider;
    public final a_2<ErrorMapper> clientProvider;

    public ApiBuilderProvider(a_2<a0_2.b_2> provider, a_2<ErrorMapper> provider2) {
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
