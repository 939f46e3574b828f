package app.di;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class RetrofitProvider implements Provider {

    public static final class Holder {
        public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    }

    @Override
    public Object get() {
        // Produces the value for the JSON binding by applying ApiErrorMapper's builder block to a Json builder.
        return JsonKt.Json(Json.Default, ApiErrorMapper.INSTANCE);
    }
}
