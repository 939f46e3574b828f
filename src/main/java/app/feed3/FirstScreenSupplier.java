package app.feed3;

import app.screen.ScreenId;
import feedstate.ScreenStateHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the holder on each call, so it returns the latest screen name rather than the value at
 * construction.
 */
public final class FirstScreenSupplier extends Lambda implements Function0 {
    public final ScreenStateHolder $screen;

    public FirstScreenSupplier(ScreenStateHolder screen) {
        super(0);
        this.$screen = screen;
    }

    @Override
    public Object invoke() {
        return (ScreenId.ScreenName) this.$screen.a;
    }
}
