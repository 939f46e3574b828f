/*
 * Builds, only when invoked, the debug message logged before unzipFile opens the archive. The file
 * prints as its path as given, not made absolute.
 */
package app.resources;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnzipStartLog extends Lambda implements Function0 {

    public final File getFile;

    @Override
    public final Object invoke() {
        return "unzipFile(): create ZipInputStream from file=" + this.getFile;
    }

    public UnzipStartLog(File zipFile) {
        super(0);
        this.getFile = zipFile;
    }
}
