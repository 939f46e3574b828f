/*
 * Checks AppComponent.start, which reads frames from a channel and is collected here with toList.
 * The frames helper queues count + 1 frames, marks the last one as end of stream, and closes the
 * channel so that the processor's reading ends. The FrameProvider and the ProcessorRunner's filter
 * Provider both throw, so frames can come only from the channel and no filter may be built. A
 * first mask lets every frame through; a null mask ends the run with a DecoderError.
 */
package app.pipeline.preview

import android.net.Uri
import android.util.Size
import app.effects.core.ProcessorRunner
import app.effects.core.SettingsMerger
import app.errors.DecoderError
import app.media.frame.Frame
import app.media.frame.FrameFactory
import config.SdkConfig
import effects2.EffectInfo
import image.Mask
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.frame.FrameProvider

/**
 * The effect preview processor: every frame handed to it comes out, the end of the stream
 * included, with the native effect set up on the first run (the renderer's stand-in); with no
 * first mask it stops with an error instead of applying the effect blind.
 */
@RunWith(RobolectricTestRunner::class)
class PreviewPipelineTest {

    /**
     * The effect "glow" with id 7, targeting ALL; the tests read its name back from the component.
     */
    private val effect = EffectInfo(
        7, "glow", "Glow", Uri.EMPTY, null, null, EffectInfo.Target.ALL, false, false,
        null, null, null, emptyList<String>(), null, null,
    )

    /**
     * One component per test instance, with a single-thread executor and the effect above.
     */
    private val preview = AppComponent(
        FrameProvider { throw AssertionError("frames are handed to start") },
        ProcessorRunner(Provider { throw AssertionError("no filter expected") }),
        SdkConfig(Dispatchers.Default),
        null,
        Executors.newSingleThreadExecutor(),
        effect,
        null,
        FrameFactory(),
        SettingsMerger(),
        0,
    )

    /**
     * UNLIMITED capacity means trySend never suspends or fails, so every frame is queued before
     * start reads; close lets the consumer finish after the last one.
     */
    private fun frames(count: Int): Channel<Frame> = Channel<Frame>(Channel.UNLIMITED).apply {
        // The range is inclusive, so frames(5) gives six frames, with indices 0 to 5.
        for (i in 0..count) {
            // Each frame has a direct 64-byte buffer of size 4 × 4, a timestamp of i × 33_333, and
            // the end-of-stream flag only when i == count.
            trySend(Frame(i, image.Frame(ByteBuffer.allocateDirect(64), Size(4, 4), true), 0, i * 33_333L, 0, i == count, false, 1.0))
        }
        close()
    }

    @Test
    fun everyFrameComesOutWithTheEffectSetUpOnce() = runBlocking {
        // A 16-byte direct buffer for a 4 × 4 mask.
        val mask = Mask(ByteBuffer.allocateDirect(16), Size(4, 4))

        // start gets the test's own scope, the six frames and the mask.
        val out = preview.start(this, frames(5), null, false, mask, null).toList()

        assertEquals((0..5).toList(), out.map { it.index })
        assertTrue(out.last().endOfStream)
        // frameCount 6 matches the six frames of frames(5).
        assertEquals(6, preview.frameCount)
        // The component's effect is now set, with the name of the effect given at construction.
        assertEquals("glow", preview.effect!!.name)
    }

    @Test
    fun withoutAFirstMaskThePreviewStopsWithAnError() {
        val error = runCatching {
            // The same call with a null first mask, with frames(2) giving three frames.
            runBlocking { preview.start(this, frames(2), null, false, null, null).toList() }
        }.exceptionOrNull()

        assertTrue(error is DecoderError)
        // Only the end of the message is checked.
        assertTrue(error!!.message!!.endsWith("There is no first mask"))
    }
}
