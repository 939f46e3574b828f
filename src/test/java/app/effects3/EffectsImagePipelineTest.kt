/*
 * Feeds 41 frames through EffectsImagePipeline.start over an unlimited channel, sending from a
 * Default-dispatcher coroutine. It collects the output channel into a list and checks the order of
 * indices and where end-of-stream falls. The frame provider and the filter provider throw if
 * called. The test therefore also fails if the pipeline pulls frames on its own or asks for a
 * filter.
 */
package app.effects3

import android.net.Uri
import android.util.Size
import app.effects.core.ProcessorRunner
import app.effects.core.SettingsMerger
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.frame.FrameProvider

/**
 * Ordering rule: the effect runs on three workers at once, yet the frames leave the photo
 * effect pipeline in index order with the end-of-stream frame last, whatever order the workers
 * finish in (the native effect is the renderer's stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class EffectsImagePipelineTest {

    private val effect = EffectInfo(
        7, "glow", "Glow", Uri.EMPTY, null, null, EffectInfo.Target.ALL, false, false,
        null, null, null, emptyList<String>(), null, null,
    )

    private val pipeline = EffectsImagePipeline(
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
     * A 4×4 image at four bytes a pixel needs 64 bytes; the index fixes the expected order, and
     * index × 33_333 is passed alongside it.
     */
    private fun frame(index: Int, endOfStream: Boolean) = Frame(
        index, image.Frame(ByteBuffer.allocateDirect(4 * 4 * 4), Size(4, 4), true), 0,
        index * 33_333L, 0, endOfStream, false, 1.0,
    )

    @Test
    fun framesLeaveInIndexOrderWithTheEndOfStreamLast() = runBlocking {
        val input = Channel<Frame>(Channel.UNLIMITED)
        // The mask uses one byte per pixel of the same 4×4 size, so 16 bytes.
        val mask = Mask(ByteBuffer.allocateDirect(4 * 4), Size(4, 4))

        // Output is drained with toList, which returns only after the pipeline closes its output
        // channel; closing the input below is what lets that happen.
        val output = pipeline.start(this, input, null, true, mask, null)
        launch(Dispatchers.Default) {
            for (i in 0 until 40) input.send(frame(i, false))
            // Index 40 is the only end-of-stream frame and is sent after all the others.
            input.send(frame(40, true))
            input.close()
        }
        val frames = output.toList()

        // 0..40 is 41 indices, so no frame may be dropped or duplicated.
        assertEquals((0..40).toList(), frames.map { it.index })
        assertTrue(frames.last().endOfStream)
        assertTrue(frames.dropLast(1).none { it.endOfStream })
    }
}
