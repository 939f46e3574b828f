package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Json builder block handed to JsonKt.Json by RetrofitProvider.
 */
public final class ApiErrorMapper extends Lambda implements Function1 {
    public static final ApiErrorMapper INSTANCE = new ApiErrorMapper();

    public ApiErrorMapper() {
        super(1);
    }

    /**
     * Turns on only ignoreUnknownKeys and coerceInputValues, and returns Unit as the block's
     * result.
     */
    @Override
    public Object invoke(Object o) {
        JsonBuilder builder = (JsonBuilder) o;
        builder.setIgnoreUnknownKeys(true);
        builder.setCoerceInputValues(true);
        return Unit.INSTANCE;
    }
}
