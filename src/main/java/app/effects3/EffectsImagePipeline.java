/*
 * Runs one Effect over a stream of frames as an EffectProcessor. The constructor builds the effect
 * from EffectInfo and initializes it. It then applies a config merged from the default config and
 * any supplied settings list, and only logs a warning when the effect rejects it. start() wires
 * the frame flow: it reuses an upstream frame channel or starts a FrameProducer on a dedicated
 * single-thread dispatcher, then hands that channel to an EffectWorkersLauncher and returns the
 * launcher's channel. getName and getVersion read values from the effect and turn any throwable
 * into null or -1.
 */
package app.effects3;

import android.graphics.Point;
import android.graphics.Rect;

import kotlinx.coroutines.channels.ReceiveChannel;

import java.util.Collections;

import com.velbero.jni.Effect;

import config.SdkConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.ThreadPoolDispatcherKt;


import effects2.EffectInfo;
import effects2.EffectSettings;

import factory.EffectFactory;

import effects.model.VideoFilterInfo;

import app.media.frame.Frame;
import app.media.frame.FrameFactory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


import logging.Logger;
import logging.LoggerFactory;

import image.Mask;

import app.resources.MetricsRegistry;

import app.effects.core.EffectProcessor;
import app.effects.core.ProcessorRunner;
import app.effects.core.SettingsMerger;


import app.segmentation.Segmentation;

import video.frame.FrameProvider;


import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class EffectsImagePipeline implements EffectProcessor {
    /**
     * One dedicated thread named FrameProvider-worker; start() runs a FrameProducer on it only
     * when no upstream frame channel is given.
     */
    public final ExecutorCoroutineDispatcher producerDispatcher;
    public final EffectInfo options;
    public final Effect effect;
    public final ProcessorRunner runner;
    public final SdkConfig sdkConfig;
    public final FrameProvider framesProvider;
    public final Segmentation segmentation;
    public final FrameFactory frameFactory;
    public final int durationMs;
    /**
     * Overwritten on every start() call with the mask passed in; null until the first start.
     */
    public Mask maskSession;
    public final Executor executor;
    /**
     * IO dispatcher plus its own Job, so cancelling that Job cancels coroutines launched in this
     * scope without touching any caller's scope.
     */
    public final CoroutineScope dispatcherScope;

    public static final MetricsRegistry tag;
    public static final Logger log = LoggerFactory.Companion.createLogger(null);

    static {
        MetricsRegistry registry = MetricsRegistry.INSTANCE;
        // One entry shared by all instances, looked up or created under "ImagePipeline" when the
        // class loads.
        tag = MetricsRegistry.getOrCreate("ImagePipeline");
    }

    public EffectsImagePipeline(FrameProvider framesProvider, ProcessorRunner runner, SdkConfig sdkConfig, Segmentation segmentation, Executor executor, EffectInfo options, EffectSettings settings, FrameFactory frameFactory, SettingsMerger settingsMerger, int durationMs) {
        super();
        this.framesProvider = framesProvider;
        this.runner = runner;
        this.sdkConfig = sdkConfig;
        this.segmentation = segmentation;
        this.executor = executor;
        this.options = options;
        this.frameFactory = frameFactory;
        this.durationMs = durationMs;
        this.producerDispatcher = ThreadPoolDispatcherKt.newSingleThreadContext("FrameProvider-worker");
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        Job job = JobKt.Job(null);
        Objects.requireNonNull(ioDispatcher);
        this.dispatcherScope = CoroutineScopeKt.CoroutineScope(ioDispatcher.plus(job));
        Effect effect = EffectFactory.create(options);
        String config = null;
        // The merge runs only when both settings and its settings list are non-null; otherwise
        // config stays null and setEffectConfig is never called.
        if (settings != null) {
            List settingsList = settings.settings;
            if (settingsList != null) {
                config = settingsMerger.mergeSettings(options.defaultConfig, settingsList);
            }
        }
        // Effectively final copy so the local InitMessage class can capture it; config itself is
        // assigned twice and cannot be captured.
        String initialConfig = config;

        Logger logger = log;
        final class InitMessage extends Lambda implements Function0 {
            public InitMessage() {
                super(0);
            }

            @Override
            public Object invoke() {
                return "Init effect=" + options + " config=" + initialConfig;
            }
        }

        logger.debug(new InitMessage());
        effect.initialize();
        // A false return is only logged as a warning; construction still completes and this.effect
        // is set either way.
        if (config != null && !effect.setEffectConfig(config, true)) {
            logger.warn(new ConfigFailure(config));
        }
        this.effect = effect;
    }

    /**
     * Returns Unit at once without suspending; the settings passed here are not handed to the
     * effect.
     */
    @Override
    public Object process(EffectSettings settings, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * With previousFrame null, frames come from a new FrameProducer on producerDispatcher;
     * otherwise the upstream channel is used as is, and no producer is created.
     */
    @Override
    public ReceiveChannel<Frame> start(CoroutineScope coroutineScope, ReceiveChannel<Frame> previousFrame, VideoFilterInfo filterInfo, boolean useGpu, Mask mask, ByteBuffer buffer) {
        this.maskSession = mask;
        ReceiveChannel<Frame> frameDeferred = previousFrame == null
                ? new FrameProducer(this).produceIn(coroutineScope, this.producerDispatcher)
                : previousFrame;
        return new EffectWorkersLauncher(this, frameDeferred, useGpu, filterInfo).produceIn(coroutineScope, EmptyCoroutineContext.INSTANCE);
    }

    /**
     * Always returns an empty map without suspending, whatever point is given.
     */
    @Override
    public Object detectRegions(Point point, Continuation<? super Map<String, Rect>> continuation) {
        return Collections.emptyMap();
    }

    /**
     * Uses the effect's getPerf() value as the name; any Throwable, including Errors, is caught
     * instead of propagating.
     */
    @Override
    public String getName() {
        Object o;
        try {
            o = effect.getPerf();
        } catch (Throwable e) {
            o = new Result.Failure(e);
        }
        // Example: getPerf() throwing yields a Result.Failure, so null is returned; a String
        // result passes through the cast unchanged.
        return (String) (o instanceof Result.Failure ? null : o);
    }

    @Override
    public int getVersion() {
        Object o;
        try {
            o = effect.getEffectDuration();
        } catch (Throwable e) {
            o = new Result.Failure(e);
        }
        // -1 when the effect could not report a value
        return ((Number) (o instanceof Result.Failure ? Integer.valueOf(-1) : o)).intValue();
    }

    /** The workers' log, as the Kotlin callers import it (EffectsImagePipeline.Companion.log). */
    public static final class Companion {
        /**
         * Distinct from the static log field above; it is initialized when Companion is first
         * used, not when the outer class loads.
         */
        public static final app.logger.Logger2 log = app.logger.Logger2.createFromCaller();
    }
}
