/*
 * Unpacks a zip archive into a directory, and copies single input streams to files, logging each
 * step through messages that are built only when invoked. unzipFile walks the entries one at a
 * time. It skips any entry whose name starts with "__MACOS" or whose canonical path falls outside
 * dstDir. It aborts with IllegalStateException once more than 1024 entries have been extracted, or
 * once the running byte total comes within one 8192-byte buffer of 100 MiB. saveFile and
 * saveStreamWithProgress each write one stream to one file and close both that file and the given
 * input stream. saveStreamWithProgress also reports a written-to-estimated ratio after each chunk.
 */
package app.resources;

import config.SdkConfig;

import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import logging.Logger;
import logging.LoggerFactory;

public final class ZipUnpacker {
    public static final Logger logger = LoggerFactory.INSTANCE.getLogger(null);
    public final AppDirs dirs;


    /**
     * Creates dstDir if it is missing and returns it. Extracted files replace existing files of
     * the same name. Files written before an abort stay on disk.
     */
    public final File unzipFile(File dstDir, File zipFile) throws IOException {
        if (!dstDir.exists()) dstDir.mkdirs();


        Logger log = logger;
        log.debug(new UnzipStartLog(zipFile));
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
        try {
            log.debug(UnzipOpenedLog.INSTANCE);
            // The current entry and the running total live in Ref holders, so the log messages
            // read their values at the moment they are built.
            Ref.ObjectRef<ZipEntry> objectRef = new Ref.ObjectRef<ZipEntry>();
            objectRef.element = zipInputStream.getNextEntry();
            Ref.IntRef totalSizeBytes = new Ref.IntRef();
            log.trace(new UnzipFirstEntryLog(objectRef));
            // Counts only extracted entries. Skipped entries do not count toward the 1024 limit.
            int countEntries = 0;
            while (objectRef.element != null) {
                String name = objectRef.element.getName();

                log.trace(new UnzipEntryLog(name));

                // The prefix match is case-sensitive because ignoreCase is false.
                boolean skipEntry = StringsKt.startsWith(name, "__MACOS", false);
                // the entry has to resolve to a path inside dstDir
                boolean validationPassed = !skipEntry
                        && new File(dstDir, name).getCanonicalPath().startsWith(dstDir.getCanonicalPath() + File.separator);

                // Example: with dstDir at /data/x, an entry named ../y resolves to /data/y, which
                // lacks the prefix /data/x/, so it is skipped. The appended separator keeps a
                // sibling such as /data/xy from passing the prefix check.
                if (!validationPassed) {
                    // The stream moves to the next entry before the log call, which is why name
                    // was captured earlier: the message still names the skipped entry.
                    zipInputStream.closeEntry();
                    objectRef.element = zipInputStream.getNextEntry();
                    log.trace(new UnzipSkipLog(name));
                    continue;
                }

                // A directory entry only creates the directory. No bytes are read, and the size
                // total is unchanged.
                if (objectRef.element.isDirectory()) {
                    File dir = new File(dstDir, name);
                    if (!dir.exists()) dir.mkdirs();

                } else {
                    // FileOutputStream needs the parent directory to exist, so it is created
                    // here if missing. An existing file is overwritten.
                    File outFile = new File(dstDir, name);
                    File parentDir = outFile.getParentFile();
                    if (parentDir != null && !parentDir.exists()) parentDir.mkdirs();

                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outFile));
                    try {
                        int LOOP_LENGTH = 8192; // Bytes
                        byte[] buffer = new byte[LOOP_LENGTH];
                        while (true) {
                            // The total covers all entries, not just this one. Example: at a total
                            // of 104849408, 104849408 + 8192 equals 104857600, which is not over
                            // the limit, so the chunk is written; at 104849409 the loop stops.
                            int lengthRead = zipInputStream.read(buffer);
                            // stop at the end of the entry or once the 100 MiB total would be exceeded
                            if (totalSizeBytes.element + LOOP_LENGTH > 104857600 || lengthRead < 0) break;
                            bufferedOutputStream.write(buffer, 0, lengthRead);
                            totalSizeBytes.element += lengthRead;
                        }
                        log.trace(new UnzipSizeLog(totalSizeBytes));

                    } catch (Throwable th) {
                        // On failure, the output stream is closed with the error as the cause, and
                        // any close error is added as suppressed before the rethrow.
                        CloseableKt.closeFinally(bufferedOutputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(bufferedOutputStream, null);
                }
                // Moves to the next entry before the limit checks, so those checks run after the
                // current entry is fully handled.
                zipInputStream.closeEntry();
                objectRef.element = zipInputStream.getNextEntry();
                countEntries++;

                // Example: the 1025th extracted entry is written in full, and then this check
                // throws.
                if (countEntries > 1024) {
                    throw new IllegalStateException("Too many files to unzip.");
                }
                // Uses the same margin as the read loop, so when that loop stops on the size
                // limit, this check throws before any further entry is extracted.
                if (totalSizeBytes.element + 8192 > 104857600) {
                    throw new IllegalStateException("File being unzipped is too big.");
                }
            }
        } catch (Throwable th) {
            // Closes the zip stream on any failure, including the limit exceptions above, and then
            // rethrows.
            CloseableKt.closeFinally(zipInputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(zipInputStream, null);
        return dstDir;
    }

    /**
     * Writes inputStream in full to dstDir/fileName, replacing any existing file. It closes the
     * output first and then inputStream, whether or not the copy succeeds.
     */
    public final File saveFile(File dstDir, String fileName, InputStream inputStream) throws IOException {
        if (!dstDir.exists()) dstDir.mkdirs();

        File file = new File(dstDir, fileName);
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // Copies through an 8192-byte buffer until the input reports end of stream.
                ByteStreamsKt.copyTo(inputStream, bufferedOutputStream, 8192);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedOutputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedOutputStream, null);
        } catch (Throwable th) {
            CloseableKt.closeFinally(inputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(inputStream, null);
        logger.debug(new SaveFileDoneLog(file));
        return file;
    }

    /**
     * Copies inputStream to dstDir/zipName, replacing any existing file, and calls onProgress with
     * bytes written divided by totalEstimatedSize after each chunk. Both streams are closed on
     * success and on failure.
     */
    public final File saveStreamWithProgress(File dstDir, String zipName, InputStream inputStream, long totalEstimatedSize,
            Function1<? super Float, Unit> onProgress) throws IOException {
        if (!dstDir.exists()) dstDir.mkdirs();

        File file = new File(dstDir, zipName);

        logger.debug(new SaveZipStreamLog(dstDir, zipName, totalEstimatedSize));

        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            try {
                int bufferSizeBytes = 8192;
                byte[] buffer = new byte[bufferSizeBytes];
                long totalWrittenBytes = 0;

                // The first read happens before the loop, so an empty stream produces an empty
                // file and onProgress is never called.
                int bytesRead = inputStream.read(buffer);
                while (bytesRead >= 0) {
                    bufferedOutputStream.write(buffer, 0, bytesRead);

                    totalWrittenBytes += bytesRead;
                    bytesRead = inputStream.read(buffer);

                    // Float division. Example: with an estimate of 20000 and full 8192-byte reads,
                    // the reported values are 0.4096, 0.8192 and then 1.0. An estimate below the
                    // real size gives values above 1, and an estimate of 0 gives Infinity.
                    float progress = ((float) totalWrittenBytes) / ((float) totalEstimatedSize);
                    onProgress.invoke(Float.valueOf(progress));
                }
            } catch (Throwable th) {
                // On failure, the output stream is closed with the error as the cause, and the
                // error is rethrown. The outer catch then closes inputStream.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(bufferedOutputStream, th);
                    throw th2;
                }
            }
            CloseableKt.closeFinally(bufferedOutputStream, null);
        } catch (Throwable th) {
            CloseableKt.closeFinally(inputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(inputStream, null);

        logger.debug(new SaveZipDoneLog(file));

        return file;
    }

    /**
     * Keeps dirs. config is accepted but not stored.
     */
    public ZipUnpacker(AppDirs dirs, SdkConfig config) {
        this.dirs = dirs;
    }
}
