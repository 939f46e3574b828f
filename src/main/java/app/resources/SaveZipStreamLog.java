/*
 * Builds, only when invoked, the debug message logged at the start of saveStreamWithProgress,
 * before the output file is opened. It records the target directory, file name and expected byte
 * count.
 */
package app.resources;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveZipStreamLog extends Lambda implements Function0 {
    public final File dstDir;
    public final String zipName;
    public final long totalEstimatedSize;

    @Override
    public final Object invoke() {
        // dstDir prints through File.toString, which gives the path as given, not made absolute.
        return "saveZipStream(): dstDir=" + this.dstDir + ", zipName=" + this.zipName + ", totalEstimatedSize=" + this.totalEstimatedSize;
    }

    public SaveZipStreamLog(File dstDir, String zipName, long totalEstimatedSize) {
        super(0);
        this.dstDir = dstDir;
        this.zipName = zipName;
        this.totalEstimatedSize = totalEstimatedSize;
    }
}
