/*
 * Builds, only when invoked, the debug message that ZipUnpacker.saveFile logs after a file has
 * been written and both streams closed.
 */
package app.resources;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveFileDoneLog extends Lambda implements Function0 {

    public final File getFile;

    @Override
    public final Object invoke() {
        // The path is made absolute when the message is built. A relative path is resolved against
        // the working directory.
        return "saveZipFile() finished. path: " + this.getFile.getAbsolutePath();
    }

    public SaveFileDoneLog(File file) {
        super(0);
        this.getFile = file;
    }
}
