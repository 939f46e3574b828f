/*
 * Runs the video encoder and turns its results into load states for the transcode's channel. The
 * encoder loop starts inside a flow builder, and flowOn moves it onto the given dispatcher.
 * EncoderProgressCollector sends on the caller's side: progressMapper scales each progress
 * timestamp, and a failure becomes a Failure with no details.
 */
package app.welsatix.transcoder

import app.domain.LoadState
import encoder2.VideoEncoder
import encoder2.VideoEncoder.EncodeResult
import encoder2.VideoTrackEncoderStart
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal class LaunchEncoderWorker(
    private val encoder: VideoEncoder,
    private val context: ExecutorCoroutineDispatcher,
    private val channel : ProducerScope<LoadState<Unit>>,
    private val progressMapper  : (Long) -> Float
) {
        suspend operator fun invoke() {
            // invoke suspends until the encoder loop completes its flow, so the caller knows
            // encoding has finished when it returns.
            flow { VideoTrackEncoderStart(encoder).start(this) }
                .flowOn(context)
                .collect(
                    EncoderProgressCollector(
                        channel, progressMapper
                    )
                )
        }

        private class EncoderProgressCollector(
            private val channel: ProducerScope<LoadState<Unit>>,
            private val progressMapper: (Long) -> Float,
            ): FlowCollector<EncodeResult<Unit>> {
            override suspend fun emit(value: EncodeResult<Unit>) {
                when (value) {
                    is EncodeResult.Progress -> {
                        channel.send(
                            LoadState.Progress(progressMapper(value.timeUs)) as LoadState<Unit>
                        )
                    }

                    is EncodeResult.Failure -> channel.send(
                        LoadState.Failure(null, null) as LoadState<Unit>
                    )
                }
            }
        }
    }
