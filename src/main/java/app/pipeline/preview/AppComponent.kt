package app.pipeline.preview

import android.graphics.Point
import android.graphics.Rect
import app.effects.core.EffectProcessor
import app.effects.core.ProcessorRunner
import app.effects.core.SettingsMerger
import app.gl2.toDispatcher
import app.logger.Logger2
import app.media.frame.Frame
import app.media.frame.FrameFactory
import app.segmentation.Segmentation
import com.velbero.jni.Effect
import config.SdkConfig
import effects.model.VideoFilterInfo
import effects2.EffectInfo
import effects2.EffectSettings
import image.Mask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.newSingleThreadContext
import video.frame.FrameProvider
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/**
 * The effect preview pipeline (a photo or a live preview): frames are read from [frameProvider] unless a
 * stream is handed to [start], the first frame's mask is found with the salient-object segmentation, and
 * the native effect (created and configured on the first run) is applied to every frame, then the
 * filter when one is given.
 */
class AppComponent(
    private val frameProvider: FrameProvider,
    runner: ProcessorRunner,
    config: SdkConfig,
    private val segmentation: Segmentation?,
    executor: Executor,
    private val effectInfo: EffectInfo,
    settings: EffectSettings?,
    private val frameFactory: FrameFactory,
    settingsMerger: SettingsMerger,
    /** Passed to the effect with every frame (its duration in ms). */
    val durationMs: Int,
) : EffectProcessor {

    /** The dispatchers the workers set the effect up on. */
    class Dispatchers(val background: CoroutineDispatcher)

    /** Reads the next frame from the provider. */
    inner class FrameSource {
        fun next(startTime: Long): Frame = frameFactory.createFrame(frameProvider.nextFrame())
    }

    /** When a frame read starts (ns). */
    object Clock {
        fun now(): Long = System.nanoTime()
    }

    val dispatchers = Dispatchers(config.dispatcher)
    val effectDispatcher: CoroutineDispatcher = config.dispatcher
    val settingsInfo: EffectSettings? = settings
    val settingsResolver: SettingsMerger = settingsMerger
    val session: ProcessorRunner = runner
    val maskExecutor: Executor = executor
    val frameSource = FrameSource()
    val clock = Clock

    /** Frame indexes are counted from here. */
    val offset = 0
    var frameCount = 0
    var effect: Effect? = null
    var mask: Mask? = null

    /** Frames read from the provider are produced one at a time on their own thread. */
    private val frameDispatcher = newSingleThreadContext("FrameProvider-worker")

    /** The subject's mask in [frame], from the salient-object segmentation. */
    fun createMask(frame: Frame): Mask {
        val sod = segmentation!!
        sod.segmenter.reset()
        return sod.process(frame.buffer)
    }

    override fun start(
        scope: CoroutineScope,
        previous: ReceiveChannel<Frame>?,
        filterInfo: VideoFilterInfo?,
        enabled: Boolean,
        mask: Mask?,
        buffer: ByteBuffer?,
    ): ReceiveChannel<Frame> {
        this.mask = mask
        val frames = previous ?: scope.produce(frameDispatcher) {
            try {
                ProduceFramesCoroutine(this@AppComponent)(this)
            } finally {
                frameDispatcher.close()
            }
        }
        return scope.produce {
            LaunchEffectWorkersCoroutine(effectInfo, frames, this@AppComponent, filterInfo, enabled)(this)
        }
    }

    override suspend fun process(settings: EffectSettings?) = Unit

    override suspend fun detectRegions(point: Point?): Map<String, Rect> = emptyMap()

    override fun getName(): String? = runCatching { effect?.perf }.getOrNull()

    override fun getVersion(): Int = runCatching { effect?.effectDuration }.getOrNull() ?: -1

    companion object {
        val log = Logger2.createFromCaller()
    }
}

/** Merges the effect's settings over its default config. */
internal fun SettingsMerger.resolve(defaultConfig: String?, settings: Collection<effects2.Setting<*>>): String? =
    mergeSettings(defaultConfig, settings)

internal fun Logger2.warn(message: () -> String) = w(message)

/** Applies the effect to one frame, under the argument names the workers use. */
internal fun Effect.applyEffect(
    sourceFrame: image.Frame,
    mask: Mask?,
    isPreview: Boolean,
    frameIndex: Int,
    timestampUs: Long,
    durationMs: Int,
): Boolean = applyEffect(sourceFrame, mask, isPreview, frameIndex, timestampUs.toDouble(), durationMs)
