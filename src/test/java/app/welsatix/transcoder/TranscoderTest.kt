package app.welsatix.transcoder

import android.media.MediaFormat
import android.os.Environment
import app.domain.CoroutineDispatcherProvider
import app.gl2.AudioFileSource
import app.gl2.VideoFileSource
import app.mask2.DataMapper
import app.media.error.InsufficientSpaceException
import app.render.FilterFactory
import codec.events2.TranscodeProgressListener
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource

/**
 * H5: a transcode whose estimated output does not fit in the free space fails with
 * InsufficientSpaceException before any output file is created.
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

    @Test
    fun anOutputThatDoesNotFitIsRefusedBeforeTheFileIsCreated() {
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
    }
}
