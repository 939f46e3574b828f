package app.welsatix.transcoder

import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Environment
import android.view.Surface
import app.effects.CodecProbe
import app.domain.CoroutineDispatcherProvider
import app.gl2.AudioFileSource
import app.gl2.VideoFileSource
import app.mask2.DataMapper
import app.media.error.InsufficientSpaceException
import app.render.FilterFactory
import codec.events2.TranscodeProgressListener
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource

/**
 * A transcode whose estimated output does not fit in the free space fails with
 * InsufficientSpaceException before any output file is created, with or without sound. The
 * video is encoded at the video preset the launch calibration chose (CodecProbe.fullHdPreferred).
 */
@RunWith(RobolectricTestRunner::class)
class TranscoderTest {

    private fun video(): MediaFormat = MediaFormat.createVideoFormat("video/avc", 1280, 720).apply {
        setLong(MediaFormat.KEY_DURATION, 10_000_000L)
        setInteger(MediaFormat.KEY_FRAME_RATE, 30)
    }

    private fun audio(): MediaFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2).apply {
        setLong(MediaFormat.KEY_DURATION, 10_000_000L)
        setInteger(MediaFormat.KEY_BIT_RATE, 128_000)
    }

    private val filters = object : FilterFactory {
        override fun createFilter(id: String?) = throw AssertionError("no rendering expected")
        override fun createFilterForImage(image: image.Frame?, id: String?) = throw AssertionError("no rendering expected")
    }

    private val transcoder = Transcoder(filters, CoroutineDispatcherProvider(), object : TranscodeProgressListener {}, DataMapper())

    private val calibrated = CodecProbe.fullHdPreferred

    @After
    fun restoreCalibration() {
        CodecProbe.fullHdPreferred = calibrated
        ShadowMediaCodec.clearCodecs()
    }

    @Test
    fun anOutputThatDoesNotFitIsRefusedBeforeTheFileIsCreated() {
        // The launch calibration chose 720p for videos.
        CodecProbe.fullHdPreferred = CodecProbe.VideoQuality.HDR
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/sdcard/in.mp4"), video(), byteArrayOf(1))
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/sdcard/in.m4a"), audio(), byteArrayOf(1))
        // 10 blocks of 4 KB free: far less than 10 s of 720p video with audio.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 10, 10)
        val out = File(Environment.getDataDirectory(), "out.mp4")

        val error = runCatching {
            runBlocking {
                transcoder.transcode(
                    VideoFileSource("/sdcard/in.mp4"), AudioFileSource("/sdcard/in.m4a"), out.path,
                    false, null, 1f, emptyMap(), 1f
                ).toList()
            }
        }.exceptionOrNull()

        assertTrue(error.toString(), error is InsufficientSpaceException)
        error as InsufficientSpaceException
        assertEquals(40_960L, error.availableSpace)
        // (6 Mbit/s of 720p video + 128 kbit/s of audio) x 10 s.
        assertEquals(7_660_000L, error.estimatedSize)
        assertTrue(error.message!!.contains("available disk space in bytes 40960"))
        assertFalse(out.exists())

        // A video without sound that does not fit is refused the same way: 10 s of 720p video.
        val silent = File(RuntimeEnvironment.getApplication().filesDir, "silent.mp4")
        val silentError = runCatching {
            runBlocking {
                transcoder.transcode(VideoFileSource("/sdcard/in.mp4"), null, silent.path, false, null, 1f, emptyMap(), 1f).toList()
            }
        }.exceptionOrNull()
        assertTrue(silentError.toString(), silentError is InsufficientSpaceException)
        assertEquals(7_500_000L, (silentError as InsufficientSpaceException).estimatedSize)
        assertFalse(silent.exists())
    }

    @Test
    fun aFullHdVideoIsEncodedAtTheCalibratedFullHdPreset() {
        // The launch calibration chose Full HD for videos; no photo was imported (photo quality 720p).
        CodecProbe.fullHdPreferred = CodecProbe.VideoQuality.FULL_HD
        val encoded = mutableListOf<MediaFormat>()
        ShadowMediaCodec.addEncoder("video/avc", ShadowMediaCodec.CodecConfig(1024, 1024, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) {}
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
                encoded += format
            }
        }))
        val fullHd = MediaFormat.createVideoFormat("video/avc", 1920, 1080).apply {
            setLong(MediaFormat.KEY_DURATION, 10_000_000L)
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/sdcard/full_hd.mp4"), fullHd, byteArrayOf(1))

        // Robolectric's encoder gives no input surface, so the run ends once the encoder is set up.
        runCatching {
            runBlocking {
                transcoder.transcode(
                    VideoFileSource("/sdcard/full_hd.mp4"), null, File(RuntimeEnvironment.getApplication().filesDir, "full_hd_out.mp4").path,
                    false, null, 1f, emptyMap(), 1f
                ).toList()
            }
        }

        val format = encoded.single()
        assertEquals(1920, format.getInteger(MediaFormat.KEY_WIDTH))
        assertEquals(1080, format.getInteger(MediaFormat.KEY_HEIGHT))
        assertEquals(8_000_000, format.getInteger(MediaFormat.KEY_BIT_RATE))
    }
}
