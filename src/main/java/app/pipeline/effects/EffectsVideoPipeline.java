/*
 * Runs an effect over a stream of video frames as an EffectProcessor. The constructor creates and
 * initializes the Effect from the EffectInfo and applies a config merged from any user settings.
 * It also sets up a single-thread dispatcher and a main-thread scope. start() chains three channel
 * stages: decoded frames (only when no upstream channel is given), the producePropagatedFrames
 * stage, and the effect workers. The stages share one SparseArray of masks keyed by frame index,
 * seeded with the initial mask at index 0. findPrevMask reads that map under the map's own lock.
 */
package app.pipeline.effects;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;

import app.effects.core.EffectProcessor;
import app.effects.core.EffectsConfig;
import app.effects.core.ProcessorRunner;
import app.effects.core.SettingsMerger;
import kotlinx.coroutines.ThreadPoolDispatcherKt;
import app.media.frame.Frame;
import app.media.frame.FrameFactory;
import app.resources.MetricsRegistry;
import app.segmentation.Segmentation;

import kotlinx.coroutines.CoroutineScopeKt;

import com.velbero.jni.Effect;
import com.velbero.jni.EffectsHelper;

import config.SdkConfig;

import video.frame.FrameProvider;

import factory.EffectFactory;

import effects.model.VideoFilterInfo;

import effects2.EffectInfo;
import effects2.EffectSettings;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;

import kotlinx.coroutines.channels.ReceiveChannel;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlinx.coroutines.JobKt;

import app.logger.Logger2;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

import image.Mask;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
import java.util.Collections;

public final class EffectsVideoPipeline implements EffectProcessor {

    public static final Logger2 log = Logger2.createFromCaller();

    public static final MetricsRegistry logger = MetricsRegistry.getOrCreate("VideoPipeline");

    public final FrameProvider framesProvider;

    public final ProcessorRunner runner;

    public final SdkConfig sdkConfig;

    public final List<EffectsConfig.ProcessorEntry> processorEntries;

    public final Segmentation segmentation;

    public final Executor executor;

    public final EffectsHelper effectsHelper;

    public final EffectInfo config;

    public final FrameFactory frameFactory;

    public final int durationMs;

    /**
     * Set only by start() when it is passed a non-null buffer, so it stays null until then and a
     * later null argument keeps the previous buffer.
     */
    public ByteBuffer buffer;

    /**
     * Single-thread dispatcher named FrameProvider-worker, created per pipeline and handed by
     * start() to produceDecodedFrames.
     */
    public final ExecutorCoroutineDispatcher dispatcher;

    /**
     * Main-dispatcher scope backed by its own new Job, so cancelling that job cancels only
     * coroutines launched in this scope.
     */
    public final CoroutineScope scope;

    /**
     * Created and initialized in the constructor before any config is applied; getName and
     * getVersion query it.
     */
    public final Effect effect;

    /**
     * The effect is built eagerly: create, then initialize(), then setEffectConfig, which is
     * called only when a merged config exists. A config is merged only when effectSettings and its
     * settings list are both non-null; otherwise the effect keeps whatever config initialize()
     * left. A rejected config is logged at info level and does not fail construction.
     */
    public EffectsVideoPipeline(FrameProvider framesProvider, ProcessorRunner runner, SdkConfig sdkConfig, List<? extends EffectsConfig.ProcessorEntry> processorEntries, Segmentation segmentation, Executor executor, EffectsHelper effectsHelper, EffectInfo config, EffectSettings effectSettings, FrameFactory frameFactory, SettingsMerger settingsMerger, int durationMs) {
        this.framesProvider = framesProvider;
        this.runner = runner;
        this.sdkConfig = sdkConfig;
        this.processorEntries = (List<EffectsConfig.ProcessorEntry>) processorEntries;
        this.segmentation = segmentation;
        this.executor = executor;
        this.effectsHelper = effectsHelper;
        this.config = config;
        this.frameFactory = frameFactory;
        this.durationMs = durationMs;
        this.dispatcher = ThreadPoolDispatcherKt.newSingleThreadContext("FrameProvider-worker");
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // Stays null unless settings are merged below, and a null value also skips the
        // setEffectConfig call.
        String effectConfig = null;
        CompletableJob job = JobKt.Job(null);
        this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(job));
        Effect effect = EffectFactory.create(config);
        if (effectSettings != null) {
            List settings = effectSettings.settings;
            if (settings != null) {
                effectConfig = settingsMerger.mergeSettings(config.defaultConfig, settings);
            }
        }
        Logger2 pipelineLog = EffectsVideoPipeline.log;
        // Copied into a final local because the local InitEffectLog class can only capture
        // effectively final variables, and effectConfig is assigned twice.
        String configForLog = effectConfig;
        final class InitEffectLog extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new StringBuilder("Init effect=").append(EffectsVideoPipeline.this.config).append(" config=").append(configForLog)
                        .toString();
            }

            public InitEffectLog() {
                super(0);
            }
        }
        pipelineLog.d(new InitEffectLog());
        effect.initialize();
        // A false return only logs EffectConfigFailure, so the pipeline is still built with the
        // effect as initialize() left it.
        if (effectConfig != null && !effect.setEffectConfig(effectConfig, true)) {
            pipelineLog.i(new EffectConfigFailure(effectConfig));
        }
        this.effect = effect;
    }

    @Override
    public ReceiveChannel<Frame> start(CoroutineScope coroutineScope, ReceiveChannel<Frame> frameProvider, VideoFilterInfo videoFilterInfo, boolean isFirstStep, Mask initMask, ByteBuffer buffer) {
        if (buffer != null) {
            this.buffer = buffer;
        }
        SparseArray<Mask> masks = new SparseArray<>();
        masks.put(0, initMask);
        // When no upstream channel is given, frames are decoded here on this pipeline's
        // single-thread dispatcher; otherwise the given channel is used as is.
        if (frameProvider == null) {
            frameProvider = DecodeFramesCoroutineKt.produceDecodedFrames(this, coroutineScope, this.dispatcher, masks);
        }
        ReceiveChannel propagatedFrames = PropagationLauncherKt.producePropagatedFrames(this, coroutineScope, frameProvider, masks);
        return new LaunchEffectWorkers(this, propagatedFrames, isFirstStep, videoFilterInfo).produceIn(coroutineScope);
    }

    @Override
    public String getName() {
        Object result;
        try {
            result = this.effect.getPerf();
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        return (String) (result instanceof Result.Failure ? null : result);
    }

    @Override
    public int getVersion() {
        Object result;
        try {
            result = this.effect.getEffectDuration();
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        return ((Number) (result instanceof Result.Failure ? Integer.valueOf(-1) : result)).intValue();
    }

    /**
     * Scans downward one index at a time for the nearest mask at or below the frame's index.
     * Example: with masks at 0 and 5 and frame.index 7, it checks 7, 6 and 5 and returns the mask
     * at 5, leaving maskIndex at 4, to which MaskSelectedLog adds 1. A negative index, or no
     * non-null mask from that index down to 0, throws IllegalStateException.
     */
    public final Mask findPrevMask(SparseArray<Mask> masks, Frame frame) {
        // Held in an IntRef so that MaskSelectedLog reads the same counter when it formats its
        // message.
        IntRef maskIndex = new IntRef();
        maskIndex.element = frame.index;
        // The whole scan holds the map's monitor, so code that synchronizes on the same map cannot
        // change entries mid-scan.
        synchronized (masks) {
            while (true) {
                int index = maskIndex.element;
                if (index < 0) {
                    break;
                }
                // Decremented before the lookup, so after a hit it holds one less than the matched
                // index.
                maskIndex.element = index - 1;
                Mask mask = masks.get(index);
                if (mask != null) {
                    EffectsVideoPipeline.log.d(new MaskSelectedLog(maskIndex, frame));
                    return mask;
                }
            }
        }
        throw new IllegalStateException(new StringBuilder("No prev mask found for frame index: ")
                .append(frame.index).toString());
    }

    @Override
    public Object process(EffectSettings effectSettings, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object detectRegions(Point point, Continuation<? super Map<String, Rect>> continuation) {
        return Collections.emptyMap();
    }
}
