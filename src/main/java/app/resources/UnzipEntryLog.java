/*
 * Builds, only when invoked, the trace message that unzipFile logs for each entry name before
 * validating it.
 */
package app.resources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnzipEntryLog extends Lambda implements Function0 {
    public final String name;

    @Override
    public final Object invoke() {
        return "unzipFile(): entry=" + this.name;
    }

    public UnzipEntryLog(String name) {
        super(0);
        this.name = name;
    }
}
