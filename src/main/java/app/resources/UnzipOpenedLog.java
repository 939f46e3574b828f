/*
 * A fixed trace message logged once unzipFile has opened its zip stream. It captures no state, so
 * one INSTANCE is reused.
 */
package app.resources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnzipOpenedLog extends Lambda implements Function0 {
    public static final UnzipOpenedLog INSTANCE = new UnzipOpenedLog();

    public UnzipOpenedLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "unzipFile(): opened input stream";
    }
}
