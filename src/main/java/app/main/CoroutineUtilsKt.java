/*
 * Gathers static, stateless helpers: coroutine job creation, cancellation checks and exception
 * routing, and a starter that runs a suspend block's first step and reports failure to its
 * completion. The rest cover text appending, descriptor hashing, singleton map builders, a
 * single-thread dispatcher, a sorted-key search and map capacity sizing. Exception paths fall back
 * to ExceptionHandlers.handleUncaught when the context has no handler.
 */
package app.main;

import util.CoroutineResumer;

import coroutines.CompletableJob;
import coroutines.CoroutineExceptionHandler;
import coroutines.ExceptionHandlers;
import coroutines.ExecutorCoroutineDispatcher;
import coroutines.ExecutorCoroutineDispatcherImpl;
import coroutines.Job;
import coroutines.JobImpl;

import bytestring.IntIndexMap;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;

import core.Pair;
import core.Result2;
import core.Unit;

import continuation.Continuation;
import continuation.CoroutineContext;

import descriptors.SerialDescriptor;
import descriptors.SerialKind;

import app.resources.NamedThreadFactory;

import platform.SuppressionStrategy;

import lookup.ByteLookup;

import functions.Function1;
import functions.Function2;

import intercept.DelayUtils;

public class CoroutineUtilsKt {

    public static CompletableJob createJob(Job parent, int mask, Object defaultMask) {
        return new JobImpl(null);
    }

    public static void cancelJobFromContextDefault(CoroutineContext context, CancellationException jobCancellationException, int mask, Object defaultMask) {
        cancelJobFromContext(context, null);
    }

    /**
     * A context without a Job is left untouched; otherwise its Job is cancelled with the given
     * cause.
     */
    public static final void cancelJobFromContext(CoroutineContext context, CancellationException jobCancellationException) {
        Job job = context.get(Job.Key.INSTANCE);
        if (job != null) {
            job.cancel(jobCancellationException);
        }
    }

    /**
     * Creates the coroutine from block and receiver with completion as its continuation,
     * intercepts it, and resumes it with Unit to run its first step. A throw at that point is
     * delivered to completion and rethrown.
     */
    public static void startCoroutine(Function2 block, Object receiver, Continuation completion, Function1 onCompletion, int mask) {
        try {
            CoroutineResumer.resume(DelayUtils.intercepted(DelayUtils.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
            throw null;
        }
    }

    /**
     * Completes the continuation with a failure result and then rethrows unchecked, so this never
     * returns normally; if resumeWith itself throws, that exception is rethrown instead.
     */
    public static final void resumeWithException(Continuation continuation, Throwable exception) {
        try {
            continuation.resumeWith(new Result2.Failure(exception));
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Contexts without a Job always pass; an inactive Job throws its cancellation exception.
     */
    public static final void ensureActive(CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key.INSTANCE);
        if (job == null) return;
        if (!job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * The context's handler gets the exception if one is present. With no handler, or one that
     * throws, the exception goes to handleUncaught. A handler failure distinct from the original
     * becomes the cause of a RuntimeException that carries the original as suppressed.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable e) {
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key.INSTANCE);
            if (handler != null) {
                handler.handleException(context, e);
                return;
            }
        } catch (Throwable handlerException) {
            if (e != handlerException) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                addSuppressedException(runtimeException, e);
                e = runtimeException;
            }
            ExceptionHandlers.handleUncaught(context, e);
            return;
        }
        ExceptionHandlers.handleUncaught(context, e);
    }

    public static final void addSuppressedException(Throwable receiver, Throwable e) {
        // Throwable.addSuppressed rejects self-suppression, so identical throwables are skipped.
        if (receiver != e) {
            SuppressionStrategy.instance.addSuppressed(receiver, e);
        }
    }

    public static final void appendElement(Appendable receiver, Object element, Function1 transform) throws IOException {
        // A transform's result is cast to CharSequence. Without a transform, null and CharSequence
        // values are appended directly, a Character as one char, and anything else via
        // String.valueOf.
        if (transform != null) {
            receiver.append((CharSequence) transform.invoke(element));
        } else {
            boolean b = element == null ? false : !(element instanceof CharSequence);
            if (b) {
                if (element instanceof Character) {
                    receiver.append(((Character) element).charValue());
                    return;
                } else {
                    receiver.append((CharSequence) String.valueOf(element));
                    return;
                }
            } else {
                receiver.append((CharSequence) element);
            }
        }
    }

    /**
     * Combines the serial name, the type parameters and the names and kinds of all elements.
     */
    public static final int descriptorHashCode(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        // Each element pass is a 31-based rolling hash starting at 1. It walks indices upward from
        // 0, since count - remaining runs 0, 1, 2 for three elements. Null names and kinds count
        // as 0.
        int result = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);
        int elementHashCode = 1;
        int remaining = descriptor.getElementsCount();
        while (remaining > 0) {
            int count = descriptor.getElementsCount();
            SerialDescriptor element = descriptor.getElementDescriptor(count - remaining);
            remaining--;
            String serialName = element.getSerialName();
            elementHashCode = 31 * elementHashCode + (serialName != null ? serialName.hashCode() : 0);
        }
        int elementKindHashCode = 1;
        remaining = descriptor.getElementsCount();
        while (remaining > 0) {
            int count = descriptor.getElementsCount();
            SerialKind kind = descriptor.getElementDescriptor(count - remaining).getKind();
            remaining--;
            elementKindHashCode = 31 * elementKindHashCode + (kind != null ? kind.hashCode() : 0);
        }
        result = result * 31 + elementHashCode;
        result = result * 31 + elementKindHashCode;
        return result;
    }

    public static final Map toSingletonMap(Pair pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }

    public static final Map firstEntryAsMap(Map map) {
        // Throws NoSuchElementException on an empty map; with several entries, only the first in
        // iteration order is kept.
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }

    public static final ExecutorCoroutineDispatcher newSingleThreadContext(String name) {
        return new ExecutorCoroutineDispatcherImpl(Executors.newSingleThreadExecutor(new NamedThreadFactory(name, null)));
    }

    /**
     * Position of key + 1 in the sorted keys, or the position where it would be inserted.
     */
    public static final int binarySearchIndex(IntIndexMap intIndexMap, int key) {
        int i;
        int[] keysArr = intIndexMap.keys;
        int low = 0;
        // The bounds come from values, so keys needs at least that many entries, sorted ascending.
        // The search is for key + 1. With keys 2, 5, 9 and key 4, it finds 5 at index 1. With key
        // 5 it seeks 6, misses with low at 2, and returns 2.
        int high = intIndexMap.values.length - 1;
        int keyInt = key + 1;
        while (true) {
            if (low <= high) {
                // Parsed as (low + high) >>> 1; the unsigned shift keeps the midpoint non-negative
                // even if the sum overflows.
                i = low + high >>> 1;
                int intKeyPosValue = keysArr[i];
                if (intKeyPosValue < keyInt) {
                    low = i + 1;
                    continue;
                }
                if (intKeyPosValue <= keyInt) {
                    break;
                } else {
                    high = i - 1;
                    continue;
                }
            }
            i = -low - 1;
            break;
        }
        // For a miss, i is -low - 1, so ~i gives back low.
        return i < 0 ? ~i : i;
    }

    /**
     * Table value for characters below '~', 0 for all others.
     */
    public static final byte lookupCharClass(char c) {
        // The table needs at least 126 entries, one per index below '~'.
        return c < '~' ? ByteLookup.table[c] : (byte) 0;
    }

    /**
     * Capacity for a hash map that is expected to hold the given number of entries.
     */
    public static final int mapCapacity(int expectedSize) {
        // Negative sizes pass through unchanged. Below 3 the size gains one. Below 2^30 it becomes
        // size / 0.75 + 1, so 12 gives 17 and stays under a 0.75 load factor. Anything larger caps
        // at Integer.MAX_VALUE.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    /**
     * The unchecked cast lets a checked Throwable escape undeclared; the RuntimeException return
     * type lets callers write throw sneakyThrow(x).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
        throw (T) x;
    }
}
