package interactors

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import app.crash.EffectPreviewPipeline
import app.effects2.EffectInfo
import app.effects2.EffectSettings
import app.effects2.VideoFilterInfo
import app.pipeline2.PreviewPipeline
import image.Mask
import javax.inject.Provider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The editor's effect preview: each preview takes a new effect preview pipeline from the (unscoped)
 * provider and runs the effect on the still frame, restarting it whenever the effect's settings
 * change; its rendered frames come out as DisplayFrameAvailable. The regions of the running
 * preview answer loadRegions.
 */
class EffectPreviewInteractor(
    @JvmField val pipelineProvider: Provider<EffectPreviewPipeline>
) : PreviewPipeline {

    @Volatile
    private var current: EffectPreviewPipeline? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun previewFrames(
        effect: EffectInfo,
        settings: StateFlow<EffectSettings>,
        filter: VideoFilterInfo?,
        mask: Mask,
        attachEraser: Boolean,
        baseFrame: Bitmap
    ): Flow<PreviewPipeline.PreviewEvent> {
        val pipeline = pipelineProvider.get()
        current = pipeline
        return settings.flatMapLatest { options ->
            pipeline.startWithEffect(baseFrame, effect, options, filter, attachEraser, mask)
                .map<EffectPreviewPipeline.PreviewEvent, PreviewPipeline.PreviewEvent> {
                    PreviewPipeline.PreviewEvent.DisplayFrameAvailable((it as EffectPreviewPipeline.PreviewEvent.DisplayFrameAvailable).frame)
                }
                .onStart { emit(PreviewPipeline.PreviewEvent.PreviewLoading.INSTANCE) }
        }
    }

    override suspend fun loadRegions(bitmapWidth: Int, bitmapHeight: Int): Map<String, Rect> =
        current?.getObjectsAt(Point(bitmapWidth, bitmapHeight)) ?: emptyMap()
}
