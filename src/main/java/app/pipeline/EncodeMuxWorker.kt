/*
 * Runs the encoder over processed frames and hands its muxing events to an EncodeResultCollector.
 * run wraps encoder.encode in a flow whose emitting side runs on the encoder's own dispatcher
 * through flowOn, while collection, and with it every send to results, stays in the caller's
 * coroutine.
 */
package app.pipeline

import android.util.SparseArray
import app.effects.core.EffectProcessor
import app.effects2.EffectInfo
import app.mask2.MaskData
import app.media.decoder.DecodedFrame
import app.pipeline.VideoPipeline.PipelineEvent
import codec.events.VideoMuxingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class EncodeMuxWorker(
    private val pipeline: VideoPipeline,
    private val frameChannel: ReceiveChannel<DecodedFrame>,
    private val results: ProducerScope<PipelineEvent>,
    private val request: EffectInfo,
    private val startTimeUs: Long,
    private val effect: EffectProcessor,
    private val performances: SparseArray<MaskData>
) {
    suspend fun run(scope: CoroutineScope) {
        val encoder = pipeline.encodeState
        val encode = flow<VideoMuxingEvent> {
            encoder.encode(frameChannel, this)
        }.flowOn(encoder.dispatcher)

        // Suspends until encode returns; the scope passed in is the one the collector launches the
        // mask save in.
        encode.collect(EncodeResultCollector(results, request, scope, pipeline, startTimeUs, effect, performances))
    }
}
