/*
 * Static helpers used across the program: Kotlin-style list and range builders, clamping and
 * modular arithmetic, OpenGL ES error checks, JSON element conversions, coroutine continuation and
 * dispatcher helpers, okio stream wrappers and reflection lookups. partitionItems also turns a
 * timeline editor's clips and its current filter into numbered project items. The class holds no
 * fields. Only a few calls depend on anything outside their arguments: the GL error queue, the
 * system-property lookup and a Context's display density. Helpers that never return normally
 * (throwIndexOverflow, throwIllegalElement, rethrow) are followed by `throw null` or used in
 * `throw rethrow(...)` so the compiler sees the path end.
 */
package app.gl2;

import android.content.Context;
import android.opengl.GLES31;
import android.util.Log;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ClassReference;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.coroutines.internal.DispatchedContinuation;
import app.effects2.VideoFilterInfo;
import app.errors.InternalFailure;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonLiteral;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import app.storage.EditorEvents;
import okio.Okio;
import okio.Sink;
import okio.Source;
import th.TimelineClip;
import th.TimelineEditor;
import kotlin.Triple;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class GlUtilsKt {
    /**
     * True only when the error has a cause and its message contains "getsockname failed". The
     * match is case-sensitive, because the ignoreCase argument is false.
     */
    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        Logger logger = Logger.getLogger("okio.Okio");
        if (assertionError.getCause() == null) {
            return false;
        }
        String message = assertionError.getMessage();
        return message != null && StringsKt.contains(message, "getsockname failed", false);
    }

    public static final List listOf(Object... objArr) {
        // A non-empty call returns a fixed-size view backed by the varargs array, so set works but
        // add and remove throw. Zero arguments give the shared EmptyList.
        return objArr.length > 0 ? Arrays.asList(objArr) : EmptyList.INSTANCE;
    }

    /**
     * Sizes 0 and 1 are replaced with compact immutable lists. Larger lists come back as the same
     * instance, so callers must not rely on getting a copy.
     */
    public static final List toCompactList(List list) {
        int size = list.size();
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size != 1) {
            return list;
        }
        return Collections.singletonList(list.get(0));
    }

    public static Sink openOutputStream(File openOutputStream, boolean append, int mode, Object obj) throws FileNotFoundException {
        Logger logger = Logger.getLogger("okio.Okio");
        // Bit 0 of mode forces append to false whatever was passed, so a caller sets that bit to
        // get the default overwrite behaviour.
        if ((mode & 1) != 0) {
            append = false;
        }
        return Okio.sink(new FileOutputStream(openOutputStream, append));
    }

    public static final Source openSource(InputStream inputStream) {
        Logger logger = Logger.getLogger("okio.Okio");
        return Okio.source(inputStream);
    }

    /**
     * The requested step must be positive. Its sign is then taken from the progression's
     * direction, so 10 downTo 1 with step 3 becomes 10, 7, 4, 1 with step -3. fromClosedRange
     * recomputes the last element to fit the new step.
     */
    public static final IntProgression stepRange(IntProgression sizeSpec, int i) {
        if (i > 0) {
            int i2 = i;
            if (sizeSpec.getStep() <= 0) {
                i2 = -i2;
            }
            return IntProgression.Companion.fromClosedRange(sizeSpec.getFirst(), sizeSpec.getLast(), i2);
        }
        throw new IllegalArgumentException("Step must be positive, was: " + i + '.');
    }

    public static final IntRange intRangeUntil(int i, int i2) {
        // The end is exclusive, so (0, 3) gives 0..2. An end of Integer.MIN_VALUE returns EMPTY,
        // because i2 - 1 would wrap around to MAX_VALUE.
        return i2 <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(i, i2 - 1);
    }

    /**
     * The int start is widened to long. An end of Long.MIN_VALUE gives EMPTY, for the same
     * wrap-around reason as intRangeUntil.
     */
    public static final LongRange mixedRangeUntil(int i, long j) {
        return j <= Long.MIN_VALUE ? LongRange.Companion.getEMPTY() : new LongRange(i, j - 1);
    }

    public static final LongRange longRangeUntil(long j, long j2) {
        return j2 <= Long.MIN_VALUE ? LongRange.Companion.getEMPTY() : new LongRange(j, j2 - 1);
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Erasure turns the cast to T into a no-op, so the throwable leaves unchanged. The
        // RuntimeException return type only lets callers write `throw rethrow(th)`.
        throw (T) th;
    }

    public static final KClass unwrapType(SerialDescriptor descriptor) {
        return ContextAwareKt.getCapturedKClass(descriptor);
    }

    /**
     * Makes two passes over the editor's clips, building effect items from clips whose applied
     * effect is a ConfiguredEffect and preset items from the subset of those that also carry an
     * effectDetail. It adds at most one filter item from the editor's current effect. A clip with
     * a configured detail therefore shows up in both lists.
     */
    public static final Triple partitionItems(TimelineEditor timelineEditor) {
        Iterable iterable = timelineEditor.clips;
        ArrayList effectClips = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            TimelineClip timelineClip = (TimelineClip) next;
            if (timelineClip.appliedEffectInfo instanceof TimelineClip.AppliedEffectInfo.ConfiguredEffect) {
                effectClips.add(next);
            }
        }
        ArrayList presetClips = new ArrayList();
        Iterator presetIterator = timelineEditor.clips.iterator();
        while (presetIterator.hasNext()) {
            Object presetCandidate = presetIterator.next();
            TimelineClip.AppliedEffectInfo appliedEffectInfo = ((TimelineClip) presetCandidate).appliedEffectInfo;
            boolean configured = appliedEffectInfo instanceof TimelineClip.AppliedEffectInfo.ConfiguredEffect;
            boolean hasDetail = false;
            if (configured && appliedEffectInfo.effectDetail != null) {
                hasDetail = true;
            }
            if (hasDetail) {
                presetClips.add(presetCandidate);
            }
        }
        VideoFilterInfo currentFilter = timelineEditor.currentEffect.getValue();
        // collectionSizeOrDefault only presizes the list; the loop still decides what goes in.
        ArrayList effectItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(effectClips, 10));
        int index = 0;
        for (Object effectObj : effectClips) {
            int position = index + 1;
            // The index turns negative only after more than Integer.MAX_VALUE increments, which
            // throwIndexOverflow reports as an ArithmeticException.
            if (index < 0) {
                throwIndexOverflow();
                throw null;
            }
            TimelineClip effectClip = (TimelineClip) effectObj;
            EditorEvents.ProjectItem.EffectItem.EffectCompanion companion = EditorEvents.ProjectItem.EffectItem.Companion;
            // Positions are 1-based within each list: the third effect clip gets position 3,
            // whatever its place in the full clip list.
            effectItems.add(new EditorEvents.ProjectItem.EffectItem(effectClip.appliedEffectInfo.effectId, effectClip.appliedEffectInfo.effectName, position));
            index = position;
        }
        ArrayList presetItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(presetClips, 10));
        int presetIndex = 0;
        for (Object presetObj : presetClips) {
            int presetPosition = presetIndex + 1;
            if (presetIndex < 0) {
                throwIndexOverflow();
                throw null;
            }
            TimelineClip presetClip = (TimelineClip) presetObj;
            EditorEvents.ProjectItem.PresetItem.PresetCompanion companion2 = EditorEvents.ProjectItem.PresetItem.Companion;
            String presetName = presetClip.appliedEffectInfo.effectSummary;
            // A missing summary is stored as an empty name, so a preset item always has a non-null
            // string.
            if (presetName == null) {
                presetName = "";
            }
            presetItems.add(new EditorEvents.ProjectItem.PresetItem(presetName, presetPosition));
            presetIndex = presetPosition;
        }
        Iterable filters;
        // A null current effect gives an empty filter list. Otherwise the list holds exactly one
        // FilterItem at position 1.
        if (currentFilter != null) {
            Iterable singletonList = Collections.singletonList(currentFilter);
            ArrayList filterItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(singletonList, 10));
            int filterIndex = 0;
            ArrayList filterList = filterItems;
            filters = filterItems;
            for (Object filterObj : singletonList) {
                int filterPosition = filterIndex + 1;
                if (filterIndex < 0) {
                    throwIndexOverflow();
                    throw null;
                }
                VideoFilterInfo videoFilterInfo = (VideoFilterInfo) filterObj;
                EditorEvents.ProjectItem.FilterItem.FilterCompanion companion3 = EditorEvents.ProjectItem.FilterItem.Companion;
                filterList.add(new EditorEvents.ProjectItem.FilterItem(videoFilterInfo.displayName, filterPosition));
                filterIndex = filterPosition;
            }
        } else {
            filters = EmptyList.INSTANCE;
        }
        // The order is effects, then presets, then filters; callers destructure the result by this
        // position.
        return new Triple(effectItems, presetItems, filters);
    }

    /**
     * Returns the last value actually reached when stepping from i toward i2. For example, (0, 10,
     * 3) gives 10 - ((1 - 0) mod 3) = 9 from 0, 3, 6, 9, and (1, 10, 3) gives 10. If the range is
     * already empty for the step's direction, i2 is returned unchanged.
     */
    public static final int lastProgressionElement(int i, int i2, int i3) {
        if (i3 > 0) {
            return i < i2 ? i2 - positiveMod(positiveMod(i2, i3) - positiveMod(i, i3), i3) : i2;
        }
        // A zero step is rejected. For a negative step the sums are mirrored: (10, 0, -3) gives 0
        // + ((1 - 0) mod 3) = 1, from 10, 7, 4, 1.
        if (i3 >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else if (i > i2) {
            return i2 + positiveMod(positiveMod(i, -i3) - positiveMod(i2, -i3), -i3);
        } else {
            return i2;
        }
    }

    public static final int positiveMod(int i, int i2) {
        // Java's % keeps the sign of the dividend, so -7 % 3 is -1. Adding i2 turns that into 2,
        // which lands in [0, i2) for a positive i2.
        int i3 = i % i2;
        return i3 < 0 ? i3 + i2 : i3;
    }

    public static final long positiveModLong(long j, long j2) {
        long j3 = j % j2;
        return j3 < 0 ? j3 + j2 : j3;
    }

    /**
     * Reads one pending GL error code; if there is one, logs it under the tag "GL_EM" and throws
     * InternalFailure labelled with str. Only one code is read per call, so errors queued behind
     * it stay pending.
     */
    public static final void checkGlError(String str) {
        try {
            int glGetError = GLES31.glGetError();
            if (glGetError != 0) {
                Log.e("GL_EM", "glError: " + glGetError);
                throw new InternalFailure(str + ": glError: " + glGetError);
            }
        } catch (Throwable th) {
            // Whatever was thrown, including the InternalFailure above, is passed on unchanged
            // rather than wrapped.
            throw rethrow(th);
        }
    }

    public static final void checkGlError() {
        checkGlError("GL");
    }

    /**
     * Drains every queued GL error flag until glGetError reports none, so a later checkGlError
     * reports only errors raised after this call.
     */
    public static final void clearGlErrors() {
        do {
        } while (GLES31.glGetError() != 0);
    }

    public static final int parityOf(int i) {
        // Masking the low bit gives 1 for every odd value, including negatives (-3 & 1 is 1),
        // where -3 % 2 would give -1.
        return (i & 1) == 0 ? 0 : 1;
    }

    /**
     * Grows an accumulator that is null while empty, the bare element after one append, and an
     * ArrayList from the second append on. An existing ArrayList is mutated in place and returned.
     */
    public static final Object appendToList(Object obj, Object obj2) {
        if (obj == null) {
            return obj2;
        }
        if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(obj2);
            return obj;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(obj);
        arrayList.add(obj2);
        return arrayList;
    }

    public static final long minLong(long j, long j2) {
        // When the values are equal, j is returned.
        return j > j2 ? j2 : j;
    }

    public static final float coerceInFloat(float f, float f2, float f3) {
        // The range check happens before clamping: (15, 0, 10) gives 10, while (5, 10, 0) throws
        // because the minimum is greater than the maximum.
        if (f2 <= f3) {
            return f < f2 ? f2 : f > f3 ? f3 : f;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + f3 + " is less than minimum " + f2 + '.');
    }

    public static final long coerceInLong(long j, long j2, long j3) {
        if (j2 <= j3) {
            return j < j2 ? j2 : j > j3 ? j3 : j;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + j3 + " is less than minimum " + j2 + '.');
    }

    /**
     * The range must be a ClosedFloatingPointRange or a LongRange; any other ClosedRange fails the
     * cast. An empty LongRange throws rather than returning j.
     */
    public static final long coerceInRange(long j, ClosedRange range) {
        if (range instanceof ClosedFloatingPointRange) {
            return ((Number) coerceInComparable(Long.valueOf(j), (ClosedFloatingPointRange) range)).longValue();
        }
        LongRange longRange = (LongRange) range;
        if (!longRange.isEmpty()) {
            if (j < ((Number) longRange.getStart()).longValue()) {
                return ((Number) longRange.getStart()).longValue();
            }
            return j > ((Number) longRange.getEndInclusive()).longValue() ? ((Number) longRange.getEndInclusive()).longValue() : j;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + '.');
    }

    public static final Comparable coerceInComparable(Comparable comparable, ClosedFloatingPointRange valueRange) {
        if (!valueRange.isEmpty()) {
            // Uses the range's own lessThanOrEquals for ordering. A value strictly below the start
            // returns the start, a value strictly above the end returns the end, and anything
            // else, including ties, comes back as the same object.
            return valueRange.lessThanOrEquals(comparable, valueRange.getStart()) && !valueRange.lessThanOrEquals(valueRange.getStart(), comparable) ? valueRange.getStart() : (!valueRange.lessThanOrEquals(valueRange.getEndInclusive(), comparable) || valueRange.lessThanOrEquals(comparable, valueRange.getEndInclusive())) ? comparable : valueRange.getEndInclusive();
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: " + valueRange + '.');
    }

    public static void setListener(CancellableContinuation task, DisposableHandle disposable) {
        // Ties the handle's lifetime to the continuation: cancelling the task disposes the handle.
        CancellableContinuationKt.disposeOnCancellation(task, disposable);
    }

    public static boolean equalsNullable(Object obj, Object obj2) {
        // Two nulls are equal; a null first argument against a non-null second is unequal, and the
        // method never calls equals on null.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Declared to return Void but always throws, so callers add `throw null` afterwards to end the
     * path for the compiler.
     */
    public static final Void throwIllegalElement(JsonElement jsonElement, String str) {
        StringBuilder sb = new StringBuilder("Element ");
        sb.append(Reflection.getOrCreateKotlinClass(jsonElement.getClass()));
        sb.append(" is not a ");
        sb.append(str);
        throw new IllegalArgumentException(sb.toString());
    }

    public static final int parseIntPrimitive(JsonPrimitive jsonPrimitive) {
        // Parses the primitive's raw content. Any content that is not a decimal int, including a
        // JSON null or a number with a fraction, throws NumberFormatException.
        return Integer.parseInt(jsonPrimitive.getContent());
    }

    public static final CoroutineDispatcher toDispatcher(Executor executor) {
        return new ExecutorCoroutineDispatcherImpl(executor);
    }

    public static final ArrayList arrayListOf(Object... objArr) {
        // Always returns a new mutable ArrayList, so callers may add to it, unlike the result of
        // listOf.
        return objArr.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(objArr));
    }

    public static final int dpToPx(Number number, Context context) {
        // The result is truncated toward zero: 10 at a density of 2.75 gives 27.5, which becomes
        // 27.
        return (int) (number.floatValue() * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Reads an Android system property by reflection. It returns null if the class or method
     * cannot be reached, if the call throws, or if the result is not a String.
     */
    public static String getSystemProperty(String str) {
        try {
            Object invoke = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class).invoke(null, str);
            if (invoke == null || !String.class.isAssignableFrom(invoke.getClass())) {
                return null;
            }
            return (String) invoke;
        } catch (Exception unused) {
            return null;
        }
    }

    public static String toHexString(byte[] bArr) {
        char[] charArray = "0123456789abcdef".toCharArray();
        int length = bArr.length;
        StringBuilder sb = new StringBuilder(length + length);
        // Each byte widens to a sign-extended int, and the & 255 mask restores 0..255. For
        // example, byte -1 becomes 255 and is written as "ff", high nibble first.
        for (int i : bArr) {
            int i2 = i & 255;
            sb.append(charArray[i2 >> 4]);
            sb.append(charArray[i2 & 15]);
        }
        return sb.toString();
    }

    public static final JsonObject asJsonObject(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement instanceof JsonObject ? (JsonObject) jsonElement : null;
        if (jsonObject != null) {
            return jsonObject;
        }
        // Reached only for a non-object element; throwIllegalElement always throws, so the `throw
        // null` below never runs.
        throwIllegalElement(jsonElement, "JsonObject");
        throw null;
    }

    public static final JsonPrimitive asJsonPrimitive(JsonElement jsonElement) {
        JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
        if (jsonPrimitive != null) {
            return jsonPrimitive;
        }
        throwIllegalElement(jsonElement, "JsonPrimitive");
        throw null;
    }

    public static final JsonPrimitive toJsonPrimitive(Boolean bool) {
        // A null argument maps to JsonNull. Booleans and numbers become unquoted literals, since
        // the isString flag is false.
        return bool == null ? JsonNull.INSTANCE : new JsonLiteral(bool, false, null);
    }

    public static final JsonPrimitive toJsonPrimitive(Number number) {
        return number == null ? JsonNull.INSTANCE : new JsonLiteral(number, false, null);
    }

    public static final JsonPrimitive toJsonPrimitive(String str) {
        // Strings set isString to true, so they serialise quoted, unlike the number and boolean
        // overloads.
        return str == null ? JsonNull.INSTANCE : new JsonLiteral(str, true, null);
    }

    public static final int lastIndex(List list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    /**
     * A DispatchedContinuation is first asked for a reusable CancellableContinuationImpl, which is
     * returned only if its state resets. Otherwise a fresh one is built, with a different mode
     * argument for dispatched (2) and other (1) continuations.
     */
    public static final CancellableContinuationImpl resolveSerializer(Continuation continuation) {
        if (!(continuation instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl(continuation, 1);
        }
        CancellableContinuationImpl reusable = ((DispatchedContinuation) continuation).claimReusableCancellableContinuation$kotlinx_coroutines_core();
        if (reusable != null) {
            if (!reusable.resetStateReusable()) {
                reusable = null;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new CancellableContinuationImpl(continuation, 2);
    }

    public static final IntRange indicesOf(Collection collection) {
        // An empty collection gives 0..-1, which is an empty range, so loops over it do not run.
        IntRange intRange = new IntRange(0, collection.size() - 1);
        return intRange;
    }

    public static final IntRange getIndices(Collection collection) {
        return indicesOf(collection);
    }

    public static final Comparable coerceIn(Comparable comparable, ClosedFloatingPointRange range) {
        return coerceInComparable(comparable, range);
    }

    public static final Class getJavaClass(KClass kClass) {
        // Works only for KClass instances that are ClassReference; any other implementation fails
        // the cast.
        return ((ClassReference) kClass).getJClass();
    }

    public static final Class getWrapperClass(KClass kClass) {
        Class cls = ((ClassReference) kClass).getJClass();
        // Primitive classes map to their boxed counterparts, for example int to Integer; any other
        // class, including arrays, is returned unchanged.
        if (cls.isPrimitive()) {
            switch (cls.getName()) {
                case "boolean":
                    return Boolean.class;
                case "char":
                    return Character.class;
                case "byte":
                    return Byte.class;
                case "short":
                    return Short.class;
                case "int":
                    return Integer.class;
                case "float":
                    return Float.class;
                case "long":
                    return Long.class;
                case "double":
                    return Double.class;
                case "void":
                    return Void.class;
                default:
                    return cls;
            }
        }
        return cls;
    }
}
