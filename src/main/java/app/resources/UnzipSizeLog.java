/*
 * Builds, only when invoked, the trace message that unzipFile logs after copying each file entry.
 */
package app.resources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class UnzipSizeLog extends Lambda implements Function0 {
    /**
     * Shared with unzipFile and read when invoked. The value is the running total over all entries
     * so far, not the size of one entry.
     */
    public final Ref.IntRef totalSize;

    public UnzipSizeLog(Ref.IntRef totalSize) {
        super(0);
        this.totalSize = totalSize;
    }

    @Override
    public final Object invoke() {
        return "unzipFile(): unzip entry, totalSizeBytes=" + this.totalSize.element;
    }
}
