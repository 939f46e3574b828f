package app.provider

import android.graphics.Bitmap
import android.media.MediaFormat
import app.logger.Logger2
import app.mask2.MaskData
import app.pipeline.VideoPipeline
import app.pipeline2.FramePipeline
import app.effects2.EffectInfo
import app.effects2.EffectSettings
import app.effects2.VideoFilterInfo
import java.nio.ByteBuffer
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class VideoEffectInteractor @Inject constructor(
  private val pipelineProvider: Provider<VideoPipeline>
) : app.pipeline.Pipeline {

  /** The pipeline held lazily, as the graph hands it over (one instance, made on first use). */
  constructor(pipeline: dagger.Lazy<VideoPipeline>) : this(Provider { pipeline.get() })

  override fun prepare() {
    val videoPipeline = pipelineProvider.get()

    // Release each component on its own thread, then shut that thread down
    val decoder = videoPipeline.decoder
    val decoderDispatcher = decoder.dispatcher
    decoderDispatcher.executor.execute { decoder.release() }
    decoderDispatcher.close()

    val encoder = videoPipeline.encoder
    val encoderDispatcher = encoder.dispatcher
    encoderDispatcher.executor.execute { encoder.release() }
    encoderDispatcher.close()
  }

  /** Leaving the editor (the view model's onCleared) frees the decoder, the encoder and their threads. */
  override fun release() = prepare()

  override suspend fun configure(settings: MediaFormat) {
    val videoPipeline = pipelineProvider.get()
    videoPipeline.prepare()
  }

  override fun runPipeline(
    effectStartTimeUs: Long,
    effectInfo: EffectInfo,
    effectSettings: EffectSettings,
    videoFilterInfo: VideoFilterInfo?,
    maskData: MaskData,
    useMask: Boolean,
    overlayBitmap: Bitmap?,
    capturedFirstFrame: ByteBuffer?
  ): Flow<FramePipeline.PipelineEvent> = flow {
    // The flow is cold, so a null frame throws only when the result is collected, not when
    // runPipeline is called.
    requireNotNull(capturedFirstFrame) { "firstFrameWithMask must be set" }

    val videoPipeline = pipelineProvider.get()

    videoPipeline.process(
      effectStartTimeUs,
      maskData,
      effectInfo,
      effectSettings,
      videoFilterInfo,
      useMask,
      capturedFirstFrame
    )
      // Only the pipeline's own failure becomes a Fail event (a PipelineFailed below); what the
      // caller's collector throws on an event is not caught here.
      .catch { e -> emit(VideoPipeline.PipelineEvent.Fail(e)) }
      .onStart {
        logger.d { "Starting pipeline" }
        // The onStart lambda's receiver is the inner flow's collector, so this@flow sends the
        // start event to this function's caller instead.
        this@flow.emit(FramePipeline.PipelineEvent.PipelineStarted(effectStartTimeUs))
      }
      .onEach { event ->
        when (event) {
          is VideoPipeline.PipelineEvent.Success -> {
            logger.d { "Pipeline finished" }
            // onEach has no collector receiver, so emit here goes to the outer flow builder.
            emit(
              FramePipeline.PipelineEvent.PipelineFinished(
                event.effect,
                event.section,
                event.fps,
                event.effectPerformance
              )
            )
          }

          is VideoPipeline.PipelineEvent.Fail -> {
            logger.d { "Pipeline error: ${event.error}" }
            emit(FramePipeline.PipelineEvent.PipelineFailed(event.error))
          }

          is VideoPipeline.PipelineEvent.DisplayFrameAvailable -> {
            emit(FramePipeline.PipelineEvent.DisplayFrameAvailable(event.frame))
          }

          is VideoPipeline.PipelineEvent.ProgressChanged -> {
            emit(
              FramePipeline.PipelineEvent.PipelineProgressChanged(
                event.frameTimeUs,
                event.effect
              )
            )
          }
        }
      }
      .onCompletion { cause ->
        logger.d { "Pipeline completed: $cause" }
      }
      .catch { e ->
        logger.d { "Pipeline failed: $e" }
        // Only what the caller's collector threw on an emit above reaches here: the flow may not
        // emit again after that, so it goes on to the caller.
        throw e
      }
      .collect()
  }

  /**
   * Only the flag is set; nothing here waits for the decoder to see it, and the encoder is left as
   * is.
   */
  override fun stop() {
    val videoPipeline = pipelineProvider.get()

    // Signal decoder to stop gracefully
    videoPipeline.decoder.isReleased.set(true)
  }

  companion object {
    private val logger = Logger2.createFromCaller()
  }
}
