/*
 * Coroutine body that inflates a gzip byte array, reads the result as UTF-8 text and splits it on
 * commas into a list of resource names. create copies the captured bytes into a fresh instance for
 * the new continuation, and invoke runs it at once. Because there is no suspension point, the
 * whole job completes in one step.
 */
package effects.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.zip.GZIPInputStream;

@DebugMetadata(c = "com.velbero.sdk.vochieffects.effects.data.ResourceCompressor$decompressResources$2", f = "ResourceCompressor.kt", l = {}, m = "invokeSuspend")
public final class ResourceDecompressorJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends String>>, Object> {
    // The complete gzip stream; its text is read fully into memory before splitting.
    public final byte[] compressed;

    public ResourceDecompressorJob(byte[] compressed, Continuation<? super ResourceDecompressorJob> completion) {
        super(2, (Continuation) completion);
        this.compressed = compressed;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ResourceDecompressorJob(this.compressed, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super List<? extends String>> p2) {
        return ((ResourceDecompressorJob) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ResultKt.throwOnFailure($result);
            ResourceCompressor.log.info(DecompressLogMessage.INSTANCE);
            Reader inputStreamReader = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(this.compressed)), Charsets.UTF_8);
            // An InputStreamReader is never a BufferedReader, so this always wraps it in a buffer
            // of 8192 chars.
            Reader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String text;
            // The reader is closed on both paths. On failure, closeFinally receives the thrown
            // error, keeps it as the primary exception and adds any close failure as suppressed.
            // On success, it is closed with null.
            try {
                text = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            CloseableKt.closeFinally(bufferedReader, null);
            // Splitting with no limit keeps empty parts: "a,,b" gives [a, "", b], and empty text
            // gives a list holding one empty string.
            return CollectionsKt.toList(StringsKt.split(text, new String[]{","}, false, 0));
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException raised by corrupt gzip data, are rethrown
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
