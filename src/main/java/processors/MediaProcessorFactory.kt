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
     * [settings] are the effect's initial settings, if any.
     */
    data class Request(
        val framesProvider: FrameProvider,
        val effect: EffectInfo,
        val mediaKind: MediaKind,
        val settings: EffectSettings?,
        val useFaceTalker: Boolean = false,
    )
}
