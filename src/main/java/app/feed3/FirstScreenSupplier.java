/*
 * Reads the Ref's element on every invoke, not at construction, so callers sharing the Ref get its
 * latest value; an element that is not a ScreenName throws ClassCastException.
 */
package app.feed3;

import app.screen.ScreenId;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FirstScreenSupplier extends Lambda implements Function0 {
    public final Ref.ObjectRef $screen;

    public FirstScreenSupplier(Ref.ObjectRef screen) {
        super(0);
        this.$screen = screen;
    }

    @Override
    public Object invoke() {
        return (ScreenId.ScreenName) this.$screen.element;
    }
}
