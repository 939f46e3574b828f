/*
 * Transcodes a video, with optional audio, into an MP4 file and reports progress as a Flow of load
 * states. transcode works out the output size and format, checks free space and opens the muxer.
 * runWorkers then builds the encoder, its input surface, a renderer and the decoder, and runs the
 * decoder and encoder workers on two dedicated threads until both finish. Audio is written
 * afterwards into the same muxer. The muxer and sources are released when the flow closes, or at
 * once if a step fails.
 */
package app.welsatix.transcoder

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Environment
import android.os.StatFs
import android.util.Size
import android.view.Surface
import app.domain.CoroutineDispatcherProvider
import app.domain.LoadState
import app.effects2.FilterName
import app.effects2.FilterSetting
import app.gl2.MediaSource
import app.gl2.VideoSource
import app.logger.Logger2
import app.mask2.DataMapper
import app.media.audio.DecodeEncodeAudioTranscoder
import app.media.audio.MuxerAudioTranscoder
import app.media.error.CodecException
import app.media.error.InsufficientSpaceException
import app.render.FilterFactory
import app.render.FrameClock
import app.transcode.decode.VideoTrackDecoder
import codec.events2.TranscodeProgressListener
import encoder2.VideoEncoder
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import muxer.Mp4Muxer
import sizing.SizeEstimator
import app.formats.MediaFormats
import app.effects.CodecProbe

internal class Transcoder(
    @JvmField val context: FilterFactory,
    private val output: CoroutineDispatcherProvider,
    private val analytics: TranscodeProgressListener,
    @JvmField val storage : DataMapper
) {

    /**
     * Suspends until both the decoder and encoder workers have finished, because coroutineScope
     * waits for its children. While they run, progress and encoder failures go out through
     * channel. Whatever was created is released in finally, including on cancellation.
     */
    private suspend fun runWorkers(
        transcoder: Transcoder,
        tracksFrames: Boolean,
        source: VideoSource,
        sourceFormat: MediaFormat,
        muxer: Mp4Muxer,
        outputFormat: MediaFormat,
        filter: FilterName?,
        speed: Float,
        filterSettings: Map<String, FilterSetting>,
        channel: ProducerScope<LoadState<Unit>>,
        progressMapper: (Long) -> Float
        ) {
            // Declare them outside the try block so a 'finally' can clean them up
            // even if an exception is thrown during initialization.
            var encoder: VideoEncoder? = null
            var inputSurface: Surface? = null
            var decoder: VideoTrackDecoder? = null
            var renderer: FrameClock? = null
            var encoderWorkerDispatcher: ExecutorCoroutineDispatcher? = null
            var decoderWorkerDispatcher: ExecutorCoroutineDispatcher? = null

            try {
                encoderWorkerDispatcher = newSingleThreadContext("Encoder-worker")
                decoderWorkerDispatcher = newSingleThreadContext("Decoder-worker")

                // 1. Create the encoder.
                encoder = VideoEncoder(muxer, outputFormat)

                // 2. Get the encoder's input surface.
                inputSurface = encoder.inputSurface
                    ?: throw IllegalStateException("Invalid encoder configuration: input surface not available")

                // 3. Create the renderer on the decoder worker dispatcher.
                renderer = withContext(decoderWorkerDispatcher) {
                    // Built on the decoder worker's single thread, the same thread that later runs
                    // LaunchDecoderWorker.
                    LaunchRendererFlow(
                        transcoder, filter, speed, filterSettings,
                        sourceFormat, inputSurface
                    )
                }

                // 4. Create the decoder using the renderer.
                decoder = VideoTrackDecoder(source, renderer, tracksFrames)

                // 5. Run the decoder and encoder workers.
                val job = coroutineScope {
                    // Decoding runs on its own thread. The encoder worker below is launched in the
                    // caller's context, but flowOn moves its encoding loop onto the encoder
                    // thread.
                    launch(decoderWorkerDispatcher) {
                        LaunchDecoderWorker(decoder, encoder).invoke()
                    }
                    launch {
                        LaunchEncoderWorker(
                            encoder,
                            encoderWorkerDispatcher,
                            channel,
                            progressMapper
                        )
                            .invoke()
                    }
                }
                job.invokeOnCompletion(IgnoreErrorFunction.INSTANCE as (Throwable?) -> Unit)

            } finally {
                // Runs on success, exception, or cancellation.
                decoder?.codec?.release()
                renderer?.release()
                encoder?.let {
                    it.inputSurface?.release()
                    it.codec.release()
                }
                inputSurface?.release()
                encoderWorkerDispatcher?.close()
                decoderWorkerDispatcher?.close()
            }
        }

        /**
         * Returns a cold flow: each collection runs the whole transcode on the computation
         * dispatcher. It emits Progress values, plus Failure values from the encoder, and then one
         * Success. InsufficientSpaceException, a missing mime type or any other error ends the
         * flow with an exception.
         */
        fun transcode(
            source: VideoSource,
            audioSource: MediaSource?,
            outPath: String,
            tracksFrames: Boolean,
            filter: FilterName?,
            speed: Float,
            filterSettings: Map<String, FilterSetting>,
            volume: Float,
        ): Flow<LoadState<Unit>> {
            return channelFlow {
                    val sourceFormat = source.trackFormat
                    val audioFormat = audioSource?.trackFormat
                    // The output keeps the source's codec mime; a format without one fails with
                    // CodecException.MissingMime.
                    val mime = sourceFormat.getString(MediaFormat.KEY_MIME)
                        ?: throw CodecException.MissingMime(Throwable("Input format does not specify mime type"))
                    val srcWidth = sourceFormat.getInteger(MediaFormat.KEY_WIDTH)
                    val srcHeight = sourceFormat.getInteger(MediaFormat.KEY_HEIGHT)
                    // Downscale the source when its pixel area exceeds the codec
                    // profile's frame area; otherwise keep its dimensions.
                    val mimeProfile = CodecProbe.fullHdPreferred
                    // Compares pixel counts, not sides. A 1920x1080 source has an area of
                    // 2,073,600 and is kept as it is whenever frameArea is at least that.
                    val outSize = if (srcWidth * srcHeight <= mimeProfile.frameArea) {
                        // Source already fits the profile's frame area — keep its dimensions.
                        Size(srcWidth, srcHeight)
                    } else {
                        // Uniform scale preserving aspect, never upscaling; the
                        // result is floored to a multiple of 8.
                        val longSrc = maxOf(srcWidth, srcHeight)
                        val shortSrc = minOf(srcWidth, srcHeight)
                        // The larger of the two side ratios wins, so both sides fit. If the
                        // profile's long and short dimensions were 1920 and 1080, a 3840x2160
                        // source would give max(2.0, 2.0) = 2.0 and an output of 1920x1080.
                        var scale = maxOf(
                            longSrc.toDouble() / mimeProfile.longDimension.toDouble(),
                            shortSrc.toDouble() / mimeProfile.shortDimension.toDouble(),
                        )
                        // Reached when the area is too large but both ratios are below 1. The
                        // dimensions then pass through and are only floored to a multiple of 8, so
                        // 1001x999 becomes 1000x992.
                        if (scale < 1.0) scale = 1.0
                        val newWidth = (srcWidth / scale).toInt()
                        val newHeight = (srcHeight / scale).toInt()
                        // Division truncates, then each side is floored to a multiple of 8: with
                        // scale 3.0, 4000x3000 gives 1333x1000 and then 1328x1000.
                        Size(newWidth - newWidth % 8, newHeight - newHeight % 8)
                    }
                    // The surface color format means frames reach the encoder through its input
                    // surface rather than through buffers. The format also sets 30 fps, a
                    // one-second key-frame interval and the profile's default bitrate.
                    val outputFormat = MediaFormat.createVideoFormat(mime, outSize.width, outSize.height).apply {
                        setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                        setInteger(MediaFormat.KEY_FRAME_RATE, 30)
                        setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
                        setInteger(MediaFormat.KEY_BIT_RATE, mimeProfile.defaultBitrate)
                        // The output's length, which the size estimate below reads.
                        setLong(MediaFormat.KEY_DURATION, source.duration)
                    }
                    // Pre-flight free-space check against the estimated output
                    // size; skipped when the free space can't be read.
                    val estimatedOutputBytes = audioFormat?.let {
                        SizeEstimator.estimate(outputFormat, it)
                    } ?: SizeEstimator.estimate(outputFormat)
                    val availableBytes = try {
                        StatFs(Environment.getDataDirectory().absolutePath).availableBytes
                    } catch (e: Exception) {
                        -1L
                    }
                    // Only a readable, positive figure below the estimate fails: 200 MB free
                    // against a 500 MB estimate throws, while -1 or 0 skips the check. The sources
                    // are released here because the catch and awaitClose handlers below are not
                    // yet in place.
                    if (availableBytes in 1..<estimatedOutputBytes) {
                        source.release()
                        audioSource?.release()
                        throw InsufficientSpaceException(
                            requiredBytes = estimatedOutputBytes,
                            availableBytes = availableBytes,
                        )
                    }
                    // From here on, the catch below and the awaitClose handler own the muxer and
                    // both sources.
                    val muxer = Mp4Muxer(
                        outPath, videoFormat = null, audioFormat = audioSource?.trackFormat
                    )
                    try {
                    muxer.mediaMuxer.setOrientationHint(MediaFormats.orientation(
                        source.trackFormat, 0
                    ))

                    // Compute the progress scaling factor. If audio is present, scale video to 95%
                    val durationUs = source.duration
                    val videoProgressRange = if (audioSource != null) 0.95f else 1.0f
                    // The ProgressScaler called here is the package-level one that takes a
                    // duration and a range, not the private nested class that takes an audio
                    // source.
                    val progressMapper = app.welsatix.transcoder.ProgressScaler(durationUs, videoProgressRange) as (Long) -> Float

                    // Returns only after video decoding and encoding are both done, so the audio
                    // pass below starts only after the video pass ends.
                    runWorkers(
                        transcoder = this@Transcoder,
                        tracksFrames = tracksFrames,
                        source = source,
                        sourceFormat = source.trackFormat,
                        muxer = muxer,
                        outputFormat = outputFormat,
                        filter = filter,
                        speed = speed,
                        filterSettings = filterSettings,
                        channel = this@channelFlow,
                        progressMapper = progressMapper
                    )
                     audioSource?.let {
                         // At a volume of exactly 1 the audio goes to MuxerAudioTranscoder; any
                         // other volume goes through DecodeEncodeAudioTranscoder with that volume.
                         // In both cases the nested ProgressScaler maps timestamps into 0.95 to
                         // 1.0 for ProgressCollector to send on this channel.
                         ProgressScaler(it).run {
                            (if (volume == 1f) {
                                MuxerAudioTranscoder(audioSource, muxer)
                            } else {
                                DecodeEncodeAudioTranscoder(
                                    audioSource, muxer, volume, analytics
                                )
                            }).observeResults().collect(
                                ProgressCollector<Any?>(
                                    this@channelFlow, this@run
                                )
                            )
                        }
                    }

                    // Stopping the muxer finalizes the MP4 before Success is sent. close then ends
                    // the channel, which lets awaitClose below run the release handler.
                    muxer.mediaMuxer.stop()
                    send(LoadState.Success(Unit))
                    close()
                    } catch (e: Throwable) {
                        // The release handler below is never reached on this path.
                        Transcoder.ReleaseResources(
                            muxer = muxer,
                            source = source,
                            audioSource = audioSource
                        ).invoke()
                        throw e
                    }
                    // Suspends until the channel is closed or the collector cancels, then releases
                    // the muxer and sources.
                    awaitClose(
                        Transcoder.ReleaseResources(
                            muxer = muxer,
                            source = source,
                            audioSource = audioSource
                        )
                    )
            }.flowOn(output.computation)
    }

    /**
     * [transcode] under the argument names the editor's save calls it by; no filter settings
     * means none.
     */
    fun transcode(
        videoSegmentSource: VideoSource,
        audioFileSource: MediaSource?,
        filePath: String,
        copyBitrateOnly: Boolean,
        filterName: FilterName?,
        filterScale: Float,
        filterParams: Map<String, FilterSetting>?,
        sloMoFactor: Float,
        vararg unused: Unit,
    ): Flow<LoadState<Unit>> = transcode(
        videoSegmentSource, audioFileSource, filePath, copyBitrateOnly,
        filterName, filterScale, filterParams ?: emptyMap(), sloMoFactor
    )

    companion object {
        private val trace = Logger2.createFromCaller()

        /** The name the Java parts of the transcoder read the logger by. */
        @JvmField val logger = trace
    }

    /**
     * Maps audio timestamps into the final 5 percent of overall progress; this band follows the
     * range that video progress has already used.
     */
    private class ProgressScaler(
        private val source: MediaSource
    ) : (Long) -> Float {

        /**
         * Linear in the audio position: with a 10,000,000 µs audio source, timeUs 5,000,000 gives
         * 0.95 + 0.5 × 0.05 = 0.975, and the end of the audio gives 1.0.
         */
        override fun invoke(timeUs: Long): Float {

            return 0.95f +
                    (timeUs.toFloat() / source.duration) * 0.05f
        }

    }

    /**
     * Release handler shared by the error path and awaitClose. stop sits in a swallowed try
     * because the success path has already stopped the muxer and MediaMuxer throws on a second
     * stop. The muxer release and both source releases then still run.
     */
    private class ReleaseResources(
        private val muxer: Mp4Muxer,
        private val source: VideoSource,
        private val audioSource: MediaSource?
    ) : () -> Unit {
        override fun invoke() {
            try { muxer.mediaMuxer.stop() } catch (e: Exception) { }
            muxer.mediaMuxer.release()
            source.release()
            audioSource?.release()
        }
    }
}
