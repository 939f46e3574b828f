/*
 * Builds, only when invoked, the trace message naming the first zip entry that unzipFile reads.
 */
package app.resources;

import java.util.zip.ZipEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class UnzipFirstEntryLog extends Lambda implements Function0 {
    /**
     * Holds the shared ref rather than the entry, so invoke() prints whatever element holds at
     * that moment. An empty archive prints null.
     */
    public final Ref.ObjectRef<ZipEntry> firstEntry;

    @Override
    public final Object invoke() {
        return "unzipFile(): first entry = " + this.firstEntry.element;
    }

    public UnzipFirstEntryLog(Ref.ObjectRef<ZipEntry> value) {
        super(0);
        this.firstEntry = value;
    }
}
