package app.effects.factory

import android.content.Context
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.effects.core.EffectsConfig
import app.effects.core.ProcessorRunner
import app.effects.core.SettingsMergerProvider
import app.media.frame.FrameFactoryProvider
import app.neuralnet.XorCipher
import app.resources.AppDirs
import com.velbero.jni.EffectsHelper
import effects2.EffectInfo
import effects2.MediaKind
import factory.EngineProviderFactory
import javax.inject.Provider
import neuralnet.PreferenceStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.PlatformModule
import processors.MediaProcessorFactory
import video.frame.FrameProvider

/**
 * G4's rule: no effect processor (photo, video or preview) is handed out before the neural-net
 * models are downloaded and initialised, since every effect needs the subject's mask.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessorFactoryTest {

    private val context = RuntimeEnvironment.getApplication() as Context

    // Wired as the effects SDK component wires it: the engine (NN processor manager) before any
    // model is initialised.
    private val engine = EngineProviderFactory(
        Provider { context },
        Provider { EffectsHelper() },
        Provider { XorCipher(context) },
        Provider { AppDirs(context) },
        Provider { PreferenceStorage(context.getSharedPreferences("nn", Context.MODE_PRIVATE)) },
    )

    private val factory: MediaProcessorFactory = processor.ProcessorFactory(
        PlatformModule.Holder.INSTANCE,
        Provider { ProcessorRunner(Provider { throw AssertionError("no filter expected") }) },
        Provider { EffectsHelper() },
        Provider<EffectsConfig> { engine.get() },
        SettingsMergerProvider.SettingsMergerHolder.INSTANCE,
        FrameFactoryProvider.Holder.instance,
    ).get()

    private val effect = EffectInfo(
        7, "glow", "Glow", Uri.EMPTY, null, null, EffectInfo.Target.ALL, false, false,
        null, null, null, emptyList<String>(), null, null,
    )

    private val noFrames = FrameProvider { throw AssertionError("no frames expected") }

    @Test
    fun everyKindOfProcessorIsRefusedUntilTheModelsAreInitialised() {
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
