package interactors

import android.graphics.Bitmap
import android.media.MediaFormat
import app.effects2.EffectInfo
import app.effects2.EffectSettings
import app.effects2.VideoFilterInfo
import app.logger.Logger2
import app.mask2.MaskData
import app.pipeline2.FramePipeline
import imagepipeline.ImagePipeline
import imagepipeline.startWithEffect
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * The still-image counterpart of app.provider.VideoEffectInteractor: the editor's pipeline for a
 * photo turned into a video. It runs the image pipeline (held lazily, as the graph hands it over:
 * one instance, made on first use) and reports its results as the editor's pipeline events.
 */
class ImageEffectInteractor(private val pipeline: dagger.Lazy<ImagePipeline>) : app.pipeline.Pipeline {

  /** Frees the encoder and its threads (as the video interactor's prepare frees its own). */
  override fun prepare() {
    pipeline.get().frameCounter.release()
  }

  /** Leaving the editor (the view model's onCleared) frees the encoder and its threads. */
  override fun release() = prepare()

  /** The photo clip's track format: its length and the size the effect's section is encoded at. */
  override suspend fun configure(settings: MediaFormat) {
    pipeline.get().prepare(settings)
  }

  /**
   * Runs the effect over the photo ([overlayBitmap], the editor's frame of the clip) from
   * [effectStartTimeUs], with the picked subject's mask.
   */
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
    requireNotNull(overlayBitmap) { "The photo's frame must be set" }
    pipeline.get().startWithEffect(
      effectStartTimeUs,
      overlayBitmap,
      effectInfo,
      effectSettings,
      videoFilterInfo,
      useMask,
      maskData.mask
    )
      // Only the pipeline's own failure becomes a Fail event (a PipelineFailed below); what the
      // caller's collector throws on an event is not caught here.
      .catch { e -> emit(ImagePipeline.PreviewResult.Fail(e)) }
      .onStart {
        logger.d { "Starting pipeline" }
        this@flow.emit(FramePipeline.PipelineEvent.PipelineStarted(effectStartTimeUs))
      }
      .onEach { result ->
        when (result) {
          is ImagePipeline.PreviewResult.Success -> {
            logger.d { "Pipeline finished" }
            emit(FramePipeline.PipelineEvent.PipelineFinished(result.effect, result.section, result.fps, result.effectPerformance))
          }

          is ImagePipeline.PreviewResult.Fail -> {
            logger.d { "Pipeline error: ${result.error}" }
            emit(FramePipeline.PipelineEvent.PipelineFailed(result.error))
          }

          is ImagePipeline.PreviewResult.DisplayFrameAvailable -> emit(FramePipeline.PipelineEvent.DisplayFrameAvailable(result.frame))

          is ImagePipeline.PreviewResult.ProgressChanged ->
            emit(FramePipeline.PipelineEvent.PipelineProgressChanged(result.frameTimeUs, result.effect))
        }
      }
      .catch { e ->
        logger.d { "Pipeline failed: $e" }
        // Only what the caller's collector threw on an emit above reaches here: the flow may not
        // emit again after that, so it goes on to the caller.
        throw e
      }
      .collect()
  }

  /** The photo's frames end by themselves at the effect's length or the clip's end. */
  override fun stop() {
  }

  companion object {
    private val logger = Logger2.createFromCaller()
  }
}
