package app.effects.factory

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.velbero.app.VelberoApp
import effects2.EffectInfo
import effects2.MediaKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import processors.MediaProcessorFactory
import video.frame.FrameProvider

/**
 * Rule: no effect processor (photo, video or preview) is handed out before the neural-net
 * models are downloaded and initialised, since every effect needs the subject's mask.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessorFactoryTest {

    // The factory the started app's SDK component gives the effect pipelines.
    private val factory: MediaProcessorFactory =
        (RuntimeEnvironment.getApplication() as VelberoApp).moduleRegistry.component.modelRegistryProvider.get()

    private val effect = EffectInfo(
        7, "glow", "Glow", Uri.EMPTY, null, null, EffectInfo.Target.ALL, false, false,
        null, null, null, emptyList<String>(), null, null,
    )

    private val noFrames = FrameProvider { throw AssertionError("no frames expected") }

    @Test
    fun everyKindOfProcessorIsRefusedUntilTheModelsAreInitialised() {
        assertTrue(factory is ProcessorFactory)
        val requests = listOf(
            MediaProcessorFactory.Request(noFrames, effect, MediaKind.VIDEO, null),
            MediaProcessorFactory.Request(noFrames, effect, MediaKind.PHOTO, null),
            MediaProcessorFactory.Request(noFrames, effect, MediaKind.PHOTO, null, useFaceTalker = true),
        )
        for (request in requests) {
            val error = runCatching { factory.createProcessor(request) }.exceptionOrNull()
            assertTrue(error is IllegalStateException)
            assertEquals("Sod processor is missing. Download NN models and initialize them", error!!.message)
        }
    }
}
