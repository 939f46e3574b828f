package processors

import core.Processor
import effects2.EffectInfo
import effects2.EffectSettings
import effects2.MediaKind
import video.frame.FrameProvider

/**
 * Creates the effect processor (session) that renders one effect over a stream of frames.
 */
interface MediaProcessorFactory {

    fun createProcessor(request: Request): Processor

    /** Same as createProcessor. */
    fun create(request: Request): Processor = createProcessor(request)

    /**
     * [framesProvider] is where the processor pulls frames from when it is not handed a stream;
     * [settings] are the effect's initial settings, if any; [useFaceTalker] asks for the preview
     * processor; [durationMs] goes to the native effect with every frame.
     */
    data class Request(
        @JvmField val framesProvider: FrameProvider,
        @JvmField val effect: EffectInfo,
        @JvmField val mediaKind: MediaKind,
        @JvmField val settings: EffectSettings?,
        @JvmField val useFaceTalker: Boolean = false,
        @JvmField val durationMs: Int = 0,
    ) {
        /** The name the processor factory reads the preview flag by. */
        @JvmField
        val preview: Boolean = useFaceTalker
    }
}
