package app.filter2;

import kotlin.Unit;

import kotlinx.serialization.json.JsonBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * The Json { } configuration block: it makes the Json ignore unknown keys and coerce input values.
 * Holds no state, so the one shared instance serves every caller.
 */
public final class MarkDirtyAction extends Lambda implements Function1 {
    public static final MarkDirtyAction INSTANCE = new MarkDirtyAction();

    public MarkDirtyAction() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // Only a JsonBuilder may be passed; both flags are set here and never cleared.
        JsonBuilder builder = (JsonBuilder) receiver;
        builder.setIgnoreUnknownKeys(true);
        builder.setCoerceInputValues(true);
        return Unit.INSTANCE;
    }
}
