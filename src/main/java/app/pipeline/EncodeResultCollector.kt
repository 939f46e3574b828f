/*
 * Maps muxing events to pipeline events. Progress events become ProgressChanged for the same
 * request. Completion starts a save of the mask data under a fresh random tag and passes that tag
 * and the end time to applyEffect, which sends Success or Fail and closes results. Any other event
 * is ignored.
 */
package app.pipeline

import android.util.SparseArray
import app.effects.core.EffectProcessor
import app.effects2.EffectInfo
import app.mask2.MaskData
import app.pipeline.VideoPipeline.PipelineEvent
import codec.events.VideoMuxingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.UUID

internal class EncodeResultCollector(
    private val results: ProducerScope<PipelineEvent>,
    private val request: EffectInfo,
    private val scope: CoroutineScope,
    private val pipeline: VideoPipeline,
    private val startTimeUs: Long,
    private val effect: EffectProcessor,
    private val performances: SparseArray<MaskData>
) : FlowCollector<VideoMuxingEvent> {
    override suspend fun emit(value: VideoMuxingEvent) {
        when (value) {
            is VideoMuxingEvent.VideoMuxingProgressChanged -> {
                results.send(
                    PipelineEvent.ProgressChanged(value.frameTimeUs, request)
                )
            }

            is VideoMuxingEvent.VideoMuxingCompleted -> {
                // The same tag is the save key and the first half of the Success section pair.
                val resultTag = UUID.randomUUID().toString()
                // Launched rather than awaited, so applyEffect can send its result before the save
                // has finished.
                scope.launch(pipeline.dispatchers.io) {
                    pipeline.dataMapper.save(resultTag, performances)
                }
                // A null processor name is reported as an empty string.
                VideoPipeline.applyEffect(
                    pipeline = pipeline,
                    info = request,
                    startTimeUs = startTimeUs,
                    endTimeUs = value.endTimeUs,
                    resultId = resultTag,
                    effectPerformance = effect.name ?: "",
                    results = results
                )
            }

            else -> {}
        }
    }
}
