/*
 * Runs one video decode pass into the encoder. invoke picks a frame sink, streams the decoder's
 * events into it through an EventCollector, and then signals end of input on the encoder's codec,
 * so the encoder is told to drain only after decoding has stopped.
 */
package app.welsatix.transcoder

import app.transcode.decode.CodecFrameRetimer
import decode.DecodeEvent
import app.transcode.decode.DecoderRestartFunction
import app.transcode.decode.EventCollector
import decode.TimestampGatePastEndOfStream
import app.transcode.decode.TimestampGatedSink
import decode.TranscodeError
import app.transcode.decode.VideoTrackDecoder
import decode.decodeEvents
import encoder2.VideoEncoder
import app.welsatix.transcoder.CodecEvent
import kotlinx.coroutines.flow.catch

internal class LaunchDecoderWorker(
    private val decoder: VideoTrackDecoder,
    private val encoder: VideoEncoder,
    ) {
        suspend operator fun invoke() {
            // Frame tracking needs a non-null stopped value (requireNotNull throws otherwise) and
            // a gated sink that can restart the decoder. Without frame tracking, frames are
            // retimed by speed ratio and frame-rate class.
            val sink = if (decoder.tracksFrames) {
                val stopped = requireNotNull(decoder.stopped)
                TimestampGatedSink(
                    source = decoder.source,
                    clock = decoder.clock,
                    stopped = stopped,
                    decoderFactory = DecoderRestartFunction(decoder),
                )
            } else {
                CodecFrameRetimer(
                    source = decoder.source,
                    clock = decoder.clock,
                    speedRatio = decoder.speedRatio,
                    frameRateClass = decoder.frameRateClass,
                )
            }

            decodeEvents(decoder)
                .catch { error ->
                    if (error !is TimestampGatePastEndOfStream) {
                        emit(DecodeEvent.Failure(TranscodeError.Decode(error)))
                    }
                }
                .collect(EventCollector<CodecEvent>(sink))

            encoder.codec.signalEndOfInputStream()
        }
    }
