/*
 * Builds, only when invoked, the trace message for an entry that unzipFile skips because its name
 * starts with "__MACOS" or it resolves outside the target directory.
 */
package app.resources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnzipSkipLog extends Lambda implements Function0 {
    public final String name;

    @Override
    public final Object invoke() {
        return "unzipFile(): skip entry=" + this.name + ", validation not passed";
    }

    public UnzipSkipLog(String name) {
        super(0);
        this.name = name;
    }
}
