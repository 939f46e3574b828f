/*
 * Extracts the zip archive at zip into directory file and returns that directory, as the body of a
 * Kotlin suspend lambda that finishes without suspending. Entries are read one at a time:
 * directory entries become directories, file entries are copied in 8192-byte chunks, and entries
 * named with a "__MACOS" prefix or resolving outside the target are skipped. Two counters span all
 * entries and cap the work, so more than 1024 extracted entries, or a running byte total above
 * 104849408, ends extraction with an IllegalStateException. The archive stream is closed on every
 * exit path.
 */
package app.download.data;

import kotlin.io.CloseableKt;

import app.logger.Logger2;

import kotlin.text.StringsKt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velbero.app.feature.common.downloader.data.ZipFileManager$unzipFile$2", f = "ZipFileManager.kt", l = {}, m = "invokeSuspend")
public final class UnzipFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Destination directory; every extracted path must resolve strictly inside it.
    public final File file;
    public final File zip;
    public final ZipFileManager zipFileManager;

    @Override
    public Object invoke(Object scope, Object completion) {
        return new UnzipFileCoroutine(file, zip, zipFileManager, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The archive is opened before the try, so a missing file throws FileNotFoundException
            // while there is nothing yet to close.
            ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zip));
            ZipFileManager manager = zipFileManager;
            File targetDir = file;
            try {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                // Counts extracted entries only; skipped entries are never counted.
                int fileCount = 0;
                // Running byte total across all extracted files, not per file; the caps keep it
                // far below int overflow.
                int totalSize = 0;
                while (nextEntry != null) {
                    String name = nextEntry.getName();
                    Logger2 logger = ZipFileManager.logger;
                    Objects.requireNonNull(manager);
                    // Skip macOS metadata entries and entries that resolve outside the target directory
                    if (StringsKt.startsWith(name, "__MACOS", false)
                            || !StringsKt.startsWith(new File(targetDir, name).getCanonicalPath(), targetDir.getCanonicalPath() + File.separator, false)) {
                        // The separator appended to the canonical target stops a sibling such as
                        // /data/out2 from passing as inside /data/out, while an entry like ../x
                        // resolves outside and is skipped; a skipped entry adds to neither
                        // counter.
                        zipInputStream.closeEntry();
                        nextEntry = zipInputStream.getNextEntry();
                        continue;
                    }
                    // A directory entry only creates the directory, and no bytes are read for it.
                    if (nextEntry.isDirectory()) {
                        File directory = new File(targetDir, name);
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                    } else {
                        // The entry's parent directory is created here, since the archive may not
                        // hold a separate directory entry for it.
                        new File(targetDir, name).getParentFile().mkdirs();
                        // The stream does not append, so an existing file at this path is
                        // overwritten.
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(targetDir, name)));
                        try {
                            byte[] chunk = new byte[8192];
                            while (true) {
                                // Returns -1 at the end of the current entry, not at the end of
                                // the archive.
                                int read = zipInputStream.read(chunk);
                                // Stop copying once the total unzipped size would exceed 100 MiB
                                if (totalSize + 8192 > 104857600 || read < 0) {
                                    // The limit test runs before the chunk just read is written,
                                    // so once totalSize exceeds 104857600 - 8192 = 104849408 the
                                    // pending bytes are dropped. For example, at totalSize
                                    // 104849409 the loop stops with the file holding only what was
                                    // written so far.
                                    break;
                                }
                                bos.write(chunk, 0, read);
                                // Adds the real count, which can be under 8192 on a short read.
                                totalSize += read;
                            }
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(bos, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(bos, null);
                    }
                    // The count is bumped after the entry is written, so the 1025th extracted
                    // entry is already on disk when the throw happens.
                    zipInputStream.closeEntry();
                    nextEntry = zipInputStream.getNextEntry();
                    if (++fileCount > 1024) {
                        throw new IllegalStateException("Too many files to unzip.");
                    }
                    // Repeats the inner size test, so an entry cut short by it ends in an error
                    // rather than a normal return.
                    if (totalSize + 8192 > 104857600) {
                        throw new IllegalStateException("File being unzipped is too big.");
                    }
                }
            } catch (Throwable th) {
                // Closes the archive with the failure attached, then rethrows; files already
                // written stay on disk.
                CloseableKt.closeFinally(zipInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(zipInputStream, null);
            // Returns the target directory itself, not the extracted files.
            return file;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Arity 2 matches the (scope, continuation) shape of invoke.
    public UnzipFileCoroutine(File file, File zipArchive, ZipFileManager fileManager, Continuation<? super UnzipFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
        this.zip = zipArchive;
        this.zipFileManager = fileManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UnzipFileCoroutine(file, zip, zipFileManager, (Continuation) continuation);
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
