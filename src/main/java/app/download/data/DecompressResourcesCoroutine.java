/*
 * Gunzips a byte array, decodes it as UTF-8 text and splits that text on commas into a list of
 * strings, as the body of a Kotlin suspend lambda. invoke and create each build a fresh instance
 * that carries the same compressed bytes and the given continuation. invoke then runs
 * invokeSuspend at once, which finishes without suspending, so the list is its direct return
 * value.
 */
package app.download.data;

import kotlin.io.CloseableKt;

import app.logger.Logger2;

import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import kotlin.io.TextStreamsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velbero.app.feature.common.downloader.data.ResourceCompressor$decompressResources$2", f = "ResourceCompressor.kt", l = {}, m = "invokeSuspend")
public final class DecompressResourcesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Gzip-compressed input, read in full on each run of invokeSuspend.
    public final byte[] compressed;

    @Override
    public Object invoke(Object scope, Object completion) {
        return new DecompressResourcesCoroutine(compressed, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            BufferedReader bufferedReader;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the lambda was resumed with a failed Result, so a failure passed in is
            // never treated as success.
            ResultKt.throwOnFailure(result);
            Objects.requireNonNull(ResourceCompressorDeps.logger);
            // The array is wrapped in memory; a truncated or non-gzip array makes this constructor
            // or the later read throw an IOException, which reaches the caller.
            GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(compressed));
            Charset utf8 = Charset.forName("UTF-8");
            Reader inputStreamReader = new InputStreamReader(gzipStream, utf8);
            // An InputStreamReader is never a BufferedReader, so the else branch always runs and
            // wraps it with an 8192-char buffer.
            if (inputStreamReader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) inputStreamReader;
            } else {
                bufferedReader = new BufferedReader(inputStreamReader, 8192);
            }
            String text;
            // If reading fails, the reader is closed (and with it the gzip stream) before the
            // error is rethrown; on success it is closed below with no pending error.
            try {
                text = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            // Splits on every comma, case-sensitively and with no limit, so "a,b," yields [a, b,
            // ""] and text with no comma yields a one-element list.
            return CollectionsKt.toList(StringsKt.split(text, new String[]{","}, false, 0));
        } catch (Throwable th) {
            // Lets checked exceptions such as IOException leave invokeSuspend, whose signature
            // declares none.
            throw sneakyThrow(th);
        }
    }

    // Arity 2 matches the (scope, continuation) shape of invoke.
    public DecompressResourcesCoroutine(byte[] compressedBytes, Continuation<? super DecompressResourcesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.compressed = compressedBytes;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DecompressResourcesCoroutine(compressed, (Continuation) continuation);
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
