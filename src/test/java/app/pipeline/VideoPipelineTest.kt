/*
 * Runs the end of an effect run and checks the events it emits. Each pipeline test calls
 * VideoPipeline.applyEffect inside a produce block and collects the channel into a list. The
 * filter and processor factories throw AssertionError on any call, so these tests also show that
 * this step neither renders nor processes. The VideoEffects instance gives the test and the
 * pipeline the same effected-file path, which the test fills or deletes before the run. The last
 * two tests go through VideoEffectInteractor.runPipeline instead, with a Provider that either
 * throws or hands over the shared pipeline.
 */
package app.pipeline

import android.content.Context
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.domain.CoroutineDispatcherProvider
import app.effects.LogContext
import app.effects.VideoEffects
import app.effects2.EffectInfo
import app.effects2.EffectSettings
import app.mask2.DataMapper
import app.mask2.MaskData
import app.pipeline2.FramePipeline
import app.provider.VideoEffectInteractor
import app.render.FilterFactory
import com.velbero.jni.EffectsHelper
import java.nio.ByteBuffer
import javax.inject.Provider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import processors.MediaProcessorFactory

/**
 * The end of an effect run on a video (the save's effect step): the effected file written by the encoder
 * becomes the clip of the applied effect, placed where the effect starts; no file ends the run
 * with a failure. And the interactor refuses a run without the first frame with its mask; a caller
 * that takes only the first event gets the run's start.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class VideoPipelineTest {

    /**
     * The Robolectric application, needed to build VideoEffects.
     */
    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * This is the same instance passed into the pipeline below, so getEffectedFile gives the test
     * and the pipeline the same path.
     */
    private val effects = VideoEffects(context)

    /**
     * Every factory method throws, so a test fails if applyEffect asks for any filter.
     */
    private val filters = object : FilterFactory {
        override fun createFilter(id: String?) = throw AssertionError("no rendering expected")
        override fun createFilterForImage(image: image.Frame?, id: String?) = throw AssertionError("no rendering expected")
    }

    /**
     * Any processor request throws, so an effect run that reaches this factory fails the test.
     */
    private val processors = object : MediaProcessorFactory {
        override fun createProcessor(request: MediaProcessorFactory.Request) = throw AssertionError("no effect expected")
    }

    /**
     * Built per test instance from the factories above, with the shared VideoEffects.
     */
    private val pipeline = VideoPipeline(
        EffectsHelper(), LogContext(), CoroutineDispatcherProvider(), filters, effects, processors, DataMapper(),
    )

    /**
     * The effect with id 7 and name "glow", targeting VIDEO; a Success event must carry an equal
     * object.
     */
    private val effect = EffectInfo(
        7, "glow", "Glow", Uri.EMPTY, null, null, EffectInfo.MediaType.VIDEO, false, false, false,
        null, null, null, emptyList<String>(), null, null,
    )

    /**
     * Inside produce, `this` is the ProducerScope that applyEffect sends to; the channel closes
     * when the block returns, so toList ends after the last event. The start is 1_000_000 and the
     * end is 3_000_000; "section-1" and "12 ms" are expected back unchanged.
     */
    private fun applyEffect(): List<VideoPipeline.PipelineEvent> = runBlocking {
        produce {
            VideoPipeline.applyEffect(pipeline, effect, 1_000_000L, 3_000_000L, "section-1", "12 ms", this)
        }.toList()
    }

    @Test
    fun theEffectedFileBecomesTheClipPlacedWhereTheEffectStarts() {
        // Writes four bytes at the effected path, creating the parent folder first; the assertions
        // check only the clip's path, not these bytes.
        val file = effects.getEffectedFile()
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(0, 0, 0, 24))

        // A single event is expected: a Success, as cast below.
        val events = applyEffect()

        assertEquals(1, events.size)
        val success = events[0] as VideoPipeline.PipelineEvent.Success
        assertEquals(effect, success.effect)
        assertEquals("section-1", success.section.first)
        val clip = success.section.second
        assertEquals(file.absolutePath, clip.filePath)
        // The clip's own time runs from 0 for the effect's length; it is placed at the start time.
        assertEquals(0L until 2_000_000L, clip.localTimeRange)
        // Worked: the length is 3_000_000 − 1_000_000 = 2_000_000, and the offset is the start
        // time, 1_000_000.
        assertEquals(1_000_000L, clip.globalPlaybackOffsetUs)
        // The performance text passed in comes back as given.
        assertEquals("12 ms", success.effectPerformance)
    }

    @Test
    fun noEffectedFileEndsTheRunWithOneFailure() {
        // The run starts with no file at the effected path, whether or not one was there before.
        effects.getEffectedFile().delete()

        val events = applyEffect()

        assertEquals(1, events.size)
        val fail = events[0] as VideoPipeline.PipelineEvent.Fail
        // The failure is checked by its exact message.
        assertEquals("No file for applied effect", fail.error.message)
    }

    @Test
    fun aRunWithoutTheFirstFrameFailsWhenCollectedAndNeverBuildsThePipeline() {
        // The provider throws, so if the interactor built the pipeline, the error seen would be an
        // AssertionError and not the expected IllegalArgumentException.
        val interactor = VideoEffectInteractor(Provider<VideoPipeline> { throw AssertionError("pipeline not expected") })
        // The last argument, a ByteBuffer in the next test, is null here.
        val run = interactor.runPipeline(
            0L, effect, EffectSettings("glow", emptyList<app.effects2.Setting<*>>()), null, MaskData(null, null), true, null, null,
        )

        // The error appears only once toList collects the flow, not when runPipeline returns;
        // runCatching keeps it for the checks.
        val error = runCatching { runBlocking { run.toList() } }.exceptionOrNull()

        assertTrue(error is IllegalArgumentException)
        assertEquals("firstFrameWithMask must be set", error!!.message)
    }

    @Test
    fun aCallerTakingOnlyTheFirstEventGetsTheRunsStart() {
        // This provider hands over the shared pipeline.
        val interactor = VideoEffectInteractor(Provider<VideoPipeline> { pipeline })
        val run = interactor.runPipeline(
            2_000_000L, effect, EffectSettings("glow", emptyList<app.effects2.Setting<*>>()), null, MaskData(null, null), true, null,
            ByteBuffer.allocate(4),
        )

        // first() cancels the flow after its first value, so later stages of the run are not
        // awaited.
        val first = runBlocking { run.first() }

        // PipelineStarted carries the 2_000_000 passed as runPipeline's first argument.
        assertEquals(FramePipeline.PipelineEvent.PipelineStarted(2_000_000L), first)
    }
}
