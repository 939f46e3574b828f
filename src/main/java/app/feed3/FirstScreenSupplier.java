package app.feed3;

import app.screen.ScreenId;
import wp.w_2;

/**
 * Reads the holder on each call, so it returns the latest screen name rather than the value at
 * construction.
 */
public final class FirstScreenSupplier extends wp.j_2 implements vp.a_2 {
    public final w_2<ScreenId.ScreenName> $screen;

    public FirstScreenSupplier(w_2<ScreenId.ScreenName> screen) {
        super(0);
        this.$screen = screen;
    }

    @Override
    public Object e() {
        return (ScreenId.ScreenName) this.$screen.a;
    }
}
