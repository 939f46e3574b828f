package app.gallery.data

import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import app.domain.CoroutineDispatcherProvider
import app.domain.LoadState
import app.domain.Result2
import app.effects.VideoEffects
import androidx.core.content.FileProvider
import gallery.SampleVideoDownloadTask
import gallery.SampleVideoStoreDataSource
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Downloads a sample video as "<sampleId>.mp4" into the sample videos directory, where
 * SampleVideoQuery finds it; the bytes go to a temporary file first. Imports the chosen media
 * into the editor's original target file (a video is copied, a photo encoded as a still video)
 * and extracts its audio track.
 */
class MediaInteractorImpl(
    private val context: Context,
    private val sampleStore: SampleVideoStoreDataSource,
    private val fileStore: VideoEffects,
    private val dispatchers: CoroutineDispatcherProvider,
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
        val file = if (source.scheme == null) File(uri) else null
        val target = fileStore.getOriginalTargetFile()
        target.parentFile?.mkdirs()
        val resolver = context.contentResolver
        val total = file?.length() ?: resolver.openAssetFileDescriptor(source, "r")?.use { it.length } ?: -1L
        val input = file?.inputStream() ?: resolver.openInputStream(source) ?: throw FileNotFoundException(uri)
        input.use { stream ->
            target.outputStream().use { out ->
                val buffer = ByteArray(64 * 1024)
                var copied = 0L
                while (true) {
                    val read = stream.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    copied += read
                    if (total > 0) emit(LoadState.Progress(copied.toFloat() / total))
                }
            }
        }
        emit(LoadState.Success(Unit))
    }.flowOn(dispatchers.io)

    override fun encodeProgress(bitmap: Bitmap, durationUs: Long): Flow<LoadState<*>> = flow {
        val target = fileStore.getOriginalTargetFile()
        target.parentFile?.mkdirs()
        // The codec takes even dimensions only.
        val width = bitmap.width and 1.inv()
        val height = bitmap.height and 1.inv()
        val frame = toYuv420(Bitmap.createScaledBitmap(bitmap, width, height, true), width, height)
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
            setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
            setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4)
            setInteger(MediaFormat.KEY_FRAME_RATE, STILL_FPS)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        }
        val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        val muxer = MediaMuxer(target.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            encoder.start()
            val frames = (durationUs * STILL_FPS / 1_000_000L).toInt().coerceAtLeast(1)
            val info = MediaCodec.BufferInfo()
            var queued = 0
            var track = -1
            var done = false
            while (!done) {
                if (queued <= frames) {
                    val index = encoder.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) {
                        if (queued == frames) {
                            encoder.queueInputBuffer(index, 0, 0, queued * 1_000_000L / STILL_FPS, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        } else {
                            val image = encoder.getInputImage(index)!!
                            writeYuv(image, frame, width, height)
                            encoder.queueInputBuffer(index, 0, width * height * 3 / 2, queued * 1_000_000L / STILL_FPS, 0)
                            emit(LoadState.Progress(queued.toFloat() / frames))
                        }
                        queued++
                    }
                }
                val out = encoder.dequeueOutputBuffer(info, TIMEOUT_US)
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(encoder.outputFormat)
                    muxer.start()
                } else if (out >= 0) {
                    val data = encoder.getOutputBuffer(out)!!
                    if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && info.size > 0 && track >= 0) {
                        muxer.writeSampleData(track, data, info)
                    }
                    encoder.releaseOutputBuffer(out, false)
                    done = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                }
            }
        } finally {
            encoder.release()
            try { muxer.stop() } catch (e: IllegalStateException) { }
            muxer.release()
        }
        emit(LoadState.Success(Unit))
    }.catch { ex ->
        // The photo import's collector shows an encoder's failure (its caller catches nothing).
        emit(LoadState.Failure("failed to encode the photo", ex))
    }.flowOn(dispatchers.computation)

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

    private companion object {
        const val STILL_FPS = 30
        const val TIMEOUT_US = 10_000L

        /** The bitmap as Y, U and V planes (BT.601, 4:2:0). */
        fun toYuv420(bitmap: Bitmap, width: Int, height: Int): Array<ByteArray> {
            val argb = IntArray(width * height)
            bitmap.getPixels(argb, 0, width, 0, 0, width, height)
            val y = ByteArray(width * height)
            val u = ByteArray(width * height / 4)
            val v = ByteArray(width * height / 4)
            for (row in 0 until height) {
                for (col in 0 until width) {
                    val c = argb[row * width + col]
                    val r = (c shr 16) and 0xff
                    val g = (c shr 8) and 0xff
                    val b = c and 0xff
                    y[row * width + col] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).toByte()
                    if (row % 2 == 0 && col % 2 == 0) {
                        val i = (row / 2) * (width / 2) + col / 2
                        u[i] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).toByte()
                        v[i] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).toByte()
                    }
                }
            }
            return arrayOf(y, u, v)
        }

        /** Copies the planes into the codec's input image, whatever its strides. */
        fun writeYuv(image: Image, planes: Array<ByteArray>, width: Int, height: Int) {
            for (p in 0 until 3) {
                val plane = image.planes[p]
                val w = if (p == 0) width else width / 2
                val h = if (p == 0) height else height / 2
                val buffer = plane.buffer
                for (row in 0 until h) {
                    for (col in 0 until w) {
                        buffer.put(row * plane.rowStride + col * plane.pixelStride, planes[p][row * w + col])
                    }
                }
            }
        }
    }
}
