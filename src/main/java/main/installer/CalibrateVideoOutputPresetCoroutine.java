/*
 * Picks the best video quality the device's codecs support for video sources and keeps it in
 * CodecProbe's static fields, so every later run shares that result. Each run either wraps the
 * stored quality, or probes, stores and wraps the new one. The returned CachedValue's flag tells
 * which of the two happened. The body runs straight through and never returns the suspended
 * marker.
 */
package main.installer;

import android.os.Build;

import app.domain.CachedValue;
import app.effects.CodecProbe;
import app.effects2.SourceType;
import app.logger.Logger2;

import kotlin.collections.ArraysKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.EnumSet;
import java.util.Objects;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.time.TimeSource;

@DebugMetadata(c = "com.velbero.app.main.data.MainInteractorImpl$calibrateVideoOutputPreset$2", f = "MainInteractorImpl.kt", l = {}, m = "invokeSuspend")
public final class CalibrateVideoOutputPresetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public CalibrateVideoOutputPresetCoroutine(Continuation<? super CalibrateVideoOutputPresetCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    // Builds a fresh instance for each start; the lambda captures no state, so only the
    // continuation is passed on.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CalibrateVideoOutputPresetCoroutine((Continuation) continuation);
    }

    // Runs the body at once on a new instance and returns its CachedValue directly.
    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope coroutineScope2 = (CoroutineScope) coroutineScope;
        Continuation continuation2 = (Continuation) continuation;
        return new CalibrateVideoOutputPresetCoroutine(continuation2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CodecProbe codecProbe = CodecProbe.instance;
        CachedValue cachedValue;
        // The probe runs only once; later calls reuse the stored result
        if (CodecProbe.fullHdSupported) {
            cachedValue = new CachedValue<>(CodecProbe.fullHdPreferred, true);
        } else {
            Objects.requireNonNull(CodecProbe.log);
            Logger2.Config config = Logger2.config;
            int depthBefore = Logger2.callerStackDepth;
            TimeSource.Monotonic clock = TimeSource.Monotonic.INSTANCE;
            long start = System.nanoTime();
            // Devices whose ABI list contains arm64-v8a also try FULL_HD; all others try only HDR
            // and HD.
            CodecProbe.VideoQuality quality = CodecProbe.selectBestQuality(SourceType.VIDEO,
                    ArraysKt.contains(Build.SUPPORTED_ABIS, "arm64-v8a")
                    ? EnumSet.of(CodecProbe.VideoQuality.FULL_HD, CodecProbe.VideoQuality.HDR, CodecProbe.VideoQuality.HD)
                    : EnumSet.of(CodecProbe.VideoQuality.HDR, CodecProbe.VideoQuality.HD),
                    CodecProbe.VideoQuality.INVALID, 6);
            long elapsedNanos = System.nanoTime() - start;
            int depthAfterProbe = Logger2.callerStackDepth;
            // The quality is stored before the flag is raised; the cached branch reads the quality
            // only once the flag is true.
            CodecProbe.fullHdPreferred = quality;
            CodecProbe.fullHdSupported = true;
            int depthAfterStore = Logger2.callerStackDepth;
            // false marks a freshly probed value, while the cached branch passes true.
            cachedValue = new CachedValue<>(CodecProbe.fullHdPreferred, false);
        }
        return cachedValue;
    }
}
