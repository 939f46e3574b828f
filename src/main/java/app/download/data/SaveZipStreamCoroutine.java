/*
 * Writes an input stream to a file named zipName inside directory file, creating that directory if
 * it is missing, and returns the new File, as the body of a Kotlin suspend lambda. invoke and
 * create build fresh instances with the same three fields, and invokeSuspend finishes without
 * suspending. The output file and the given input stream are both closed before it returns or
 * throws, so the caller cannot read the stream afterwards.
 */
package app.download.data;

import kotlin.io.ByteStreamsKt;

import kotlin.io.CloseableKt;

import app.logger.Logger2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velbero.app.feature.common.downloader.data.ZipFileManager$saveZipStream$2", f = "ZipFileManager.kt", l = {}, m = "invokeSuspend")
public final class SaveZipStreamCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Target directory, created together with its parents when it does not exist.
    public final File file;
    public final String zipName;
    // Read to its end and closed by invokeSuspend, whether or not the copy succeeds.
    public final InputStream zippedStream;

    @Override
    public Object invoke(Object scope, Object completion) {
        return new SaveZipStreamCoroutine(file, zipName, zippedStream, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            if (!file.exists()) {
                // The boolean from mkdirs is ignored; if the directory cannot be made, the
                // FileOutputStream below throws instead.
                file.mkdirs();
            }
            File zipFile = new File(file, zipName);
            InputStream input = zippedStream;
            Throwable failure = null;
            try {
                // Opens without append, so an existing file of the same name is truncated and
                // overwritten.
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(zipFile));
                try {
                    // Copies in 8192-byte chunks until the input reports end of stream.
                    ByteStreamsKt.copyTo(input, outputStream, 8192);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(outputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(outputStream, null);
            } catch (Throwable th) {
                // A failure while opening, copying or closing the output is held here so the input
                // can still be closed, with the failure attached as suppressed, before it is
                // rethrown.
                failure = th;
            }
            if (failure != null) {
                CloseableKt.closeFinally(input, failure);
                throw failure;
            }
            CloseableKt.closeFinally(input, null);
            Objects.requireNonNull(ZipFileManager.logger);
            return zipFile;
        } catch (Throwable th) {
            // Lets checked exceptions such as IOException leave invokeSuspend, whose signature
            // declares none.
            throw sneakyThrow(th);
        }
    }

    // Arity 2 matches the (scope, continuation) shape of invoke.
    public SaveZipStreamCoroutine(File file, String name, InputStream inputStream, Continuation<? super SaveZipStreamCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
        this.zipName = name;
        this.zippedStream = inputStream;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveZipStreamCoroutine(file, zipName, zippedStream, (Continuation) continuation);
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
