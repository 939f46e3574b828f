package effects.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Configuration block applied by LazyCacheInit when building the Json instance.
 */
public final class ActivateFlagBlock extends Lambda implements Function1 {
    public static final ActivateFlagBlock INSTANCE = new ActivateFlagBlock();

    @Override
    public Object invoke(Object builder) {
        ((sq.d_2) builder).c = true;
        return Unit.INSTANCE;
    }

    public ActivateFlagBlock() {
        super(1);
    }
}
