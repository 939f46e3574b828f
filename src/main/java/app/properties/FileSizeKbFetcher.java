/*
 * Coroutine body that asks the context's ContentResolver for a content URI's size and yields it in
 * whole kilobytes as a Long. invoke builds a fresh instance with the given continuation and runs
 * invokeSuspend directly; create does the same for the coroutine machinery. The body has no
 * suspension points, so one invokeSuspend call queries the URI, reads the first row and returns. A
 * null cursor and an empty cursor both end at the fallback value.
 */
package app.properties;

import kotlin.io.CloseableKt;

import android.database.Cursor;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velbero.app.feature.common.analytics.ProjectPropertiesHelper$getFileSizeKb$2", f = "ProjectPropertiesHelper.kt", l = {}, m = "invokeSuspend")
public final class FileSizeKbFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProjectPropertiesSource context;
    public final Uri uri;

    public FileSizeKbFetcher(ProjectPropertiesSource projectPropertiesSource, Uri uri, Continuation<? super FileSizeKbFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.context = projectPropertiesSource;
        this.uri = uri;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FileSizeKbFetcher(this.context, this.uri, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        Continuation cont = (Continuation) continuation;
        return new FileSizeKbFetcher(this.context, this.uri, cont).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the "_size" column of the content URI and returns it in kilobytes, or 0 when unavailable.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; otherwise the passed value is not
        // used.
        ResultKt.throwOnFailure(obj);
        Cursor it = this.context.contentResolver.query(this.uri, new String[]{"_size"}, (String) null, (String[]) null, (String) null);
        if (it != null) {
            Long sizeKb = null;
            try {
                // Throws IllegalArgumentException when the result has no _size column, and that
                // exception leaves through the catch below.
                int columnIndex = it.getColumnIndexOrThrow("_size");
                if (it.moveToFirst()) {
                    // Integer division truncates: 1_500 bytes gives 1, and anything under 1024
                    // bytes gives 0, the same value as the unavailable case.
                    sizeKb = new Long(it.getLong(columnIndex) / 1024L);
                }
            } catch (Throwable th) {
                // The original throwable propagates. The finally first hands the cursor and that
                // throwable to closeFinally.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(it, th);
                }
            }
            // Normal path: the cursor is closed before the size is returned.
            CloseableKt.closeFinally(it, null);
            if (sizeKb != null) {
                return sizeKb;
            }
        }
        return new Long(0L);
    }
}
