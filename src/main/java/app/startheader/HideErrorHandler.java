/*
 * A shared Function1 instance that accepts a throwable and returns Unit without passing the
 * throwable anywhere.
 */
package app.startheader;

import java.util.Objects;

import app.logger.Logger;
import app.logger.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HideErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final HideErrorHandler INSTANCE = new HideErrorHandler();

    public HideErrorHandler() {
        super(1);
    }

    /**
     * Throws NullPointerException if StartHeaderViewModel.logger is null; otherwise it only reads
     * Logger fields into locals.
     */
    @Override
    public Unit invoke(Throwable th) {
        Objects.requireNonNull(StartHeaderViewModel.logger);
        Logger.Companion companion = Logger.companion;
        int level = Logger.level;
        return Unit.INSTANCE;
    }
}
