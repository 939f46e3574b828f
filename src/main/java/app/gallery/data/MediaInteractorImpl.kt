package app.gallery.data

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import app.domain.CoroutineDispatcherProvider
import app.domain.LoadState
import app.domain.Result2
import app.effects.VideoEffects
import app.gl2.AudioFileSource
import app.gl2.VideoFileSource
import app.welsatix.transcoder.Transcoder
import androidx.core.content.FileProvider
import encoder.ConvertCoroutine
import encoder.EncoderDependencies
import gallery.SampleVideoDownloadTask
import gallery.SampleVideoStoreDataSource
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import output.OutputConfig

/**
 * Downloads a sample video as "<sampleId>.mp4" into the sample videos directory, where
 * SampleVideoQuery finds it; the bytes go to a temporary file first. Imports the chosen media
 * into the editor's original target file (a video through the transcoder, a photo through the
 * photo-to-video encoder) and extracts its audio track.
 */
internal class MediaInteractorImpl(
    private val context: Context,
    private val encoderDependencies: Provider<EncoderDependencies>,
    private val output: OutputConfig,
    private val sampleStore: SampleVideoStoreDataSource,
    private val fileStore: VideoEffects,
    private val dispatchers: CoroutineDispatcherProvider,
    private val transcoder: Provider<Transcoder>,
) : MediaInteractor {

    /** The camera writes a photo to the file provider's uri of a file in the app's cache. */
    override var capturedUri: Uri? = null
        get() = field ?: FileProvider.getUriForFile(
            context, "${context.packageName}.fileprovider", File(File(context.cacheDir, "camera").apply { mkdirs() }, "photo.jpg")
        ).also { field = it }

    override suspend fun download(sampleId: String): Result2<String> = withContext(dispatchers.io) {
        val directory = fileStore.getSampleVideosDir()
        directory.mkdirs()
        SampleVideoDownloadTask(
            sampleStore,
            sampleId,
            File(directory, "$sampleId.mp4.tmp"),
            File(directory, "$sampleId.mp4"),
        ).run()
    }

    override fun videoProgress(uri: String): Flow<LoadState<*>> = flow {
        val source = Uri.parse(uri)
        // A downloaded sample's uri is its file path.
        val local = source.scheme == null
        val video = if (local) VideoFileSource(uri) else VideoFileSource(context, source)
        // A video without sound is imported without it, as the editor's save does.
        val sound = runCatching { if (local) AudioFileSource(uri) else AudioFileSource(context, source) }.getOrNull()
        val target = fileStore.getOriginalTargetFile()
        target.parentFile?.mkdirs()
        emitAll(
            transcoder.get().transcode(
                video, sound, target.absolutePath, output.tracksFrames,
                output.filter, output.filterScale, emptyMap(), output.volume
            )
        )
    }.flowOn(dispatchers.io)

    override fun encodeProgress(bitmap: Bitmap, durationUs: Long): Flow<LoadState<*>> = flow<LoadState<*>> {
        val target = fileStore.getOriginalTargetFile()
        target.parentFile?.mkdirs()
        ConvertCoroutine(encoderDependencies.get(), durationUs, bitmap, target.absolutePath).convert(this)
    }.catch { ex ->
        // The photo import's collector shows an encoder's failure (its caller catches nothing).
        emit(LoadState.Failure("failed to encode the photo", ex))
    }.flowOn(dispatchers.io)

    override suspend fun extractAudioTrack(): Boolean = withContext(dispatchers.io) {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(fileStore.getOriginalTargetFile().absolutePath)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return@withContext false
            extractor.selectTrack(track)
            val muxer = MediaMuxer(fileStore.getOriginalAudioFile().absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            try {
                val outTrack = muxer.addTrack(extractor.getTrackFormat(track))
                muxer.start()
                val buffer = ByteBuffer.allocate(1 shl 20)
                val info = MediaCodec.BufferInfo()
                while (true) {
                    val size = extractor.readSampleData(buffer, 0)
                    if (size < 0) break
                    info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                    muxer.writeSampleData(outTrack, buffer, info)
                    extractor.advance()
                }
                muxer.stop()
            } finally {
                muxer.release()
            }
            true
        } catch (e: IOException) {
            false
        } catch (e: IllegalStateException) {
            // The muxer refuses a track it can't write (or an empty one): no audio file.
            false
        } finally {
            extractor.release()
        }
    }
}
