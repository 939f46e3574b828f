package app.render

import android.graphics.Bitmap
import app.domain.CoroutineDispatcherProvider
import app.domain.Result2
import app.effects2.SourceType
import app.mask2.MaskData
import app.projects.SegmentationRepository
import app.storage.EditorEvents
import com.velbero.jni.EffectsHelper
import image.Frame
import kotlinx.coroutines.withContext
import models.NNModelManager
import java.util.concurrent.TimeUnit

/**
 * The player delegate's segmentation repository as the view-model graph builds it: runs the loaded
 * segmentation model of the effects SDK over a frame and returns the mask with its bounding box.
 * A model that is not loaded, or a failing run, comes back as a Failure.
 */
class EffectRenderer(
    private val models: NNModelManager,
    private val effectsHelper: EffectsHelper,
    @JvmField val editorEvents: EditorEvents,
    private val dispatchers: CoroutineDispatcherProvider,
) : SegmentationRepository {

    override suspend fun obtainSOD(mediaType: SourceType, frame: Bitmap): Result2<MaskData> =
        segment(frame, sod = true)

    override suspend fun obtainSegmentation(mediaType: SourceType, frame: Bitmap, keyFrames: IntArray): Result2<MaskData> =
        segment(frame)

    @Suppress("UNCHECKED_CAST")
    private suspend fun segment(frame: Bitmap, sod: Boolean = false): Result2<MaskData> = withContext(dispatchers.computation) {
        try {
            val segmenter = models.getModels().getSegmenter()
                ?: return@withContext Result2.Failure("Segmentation model is not loaded", null) as Result2<MaskData>
            val start = System.nanoTime()
            val mask = segmenter.process(Frame.fromBitmap(frame))
            // A run reports its speed to the editor's events: sod_fps for a salient-object run, p2m_fps for a segmentation.
            val fps = (TimeUnit.SECONDS.toNanos(1) / (System.nanoTime() - start).toDouble()).toInt()
            if (sod) editorEvents.onLayerSelected(fps) else editorEvents.onTimelineZoomChanged(fps)
            Result2.Success(MaskData(mask, effectsHelper.getMaskBounds(mask)))
        } catch (e: Exception) {
            Result2.Failure(e.message ?: "Segmentation failed", e) as Result2<MaskData>
        }
    }
}
