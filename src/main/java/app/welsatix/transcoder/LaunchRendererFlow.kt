package app.welsatix.transcoder

import android.media.MediaFormat
import android.view.Surface
import app.effects2.FilterName
import app.effects2.FilterSetting
import app.render.FrameClock
import kotlin.jvm.internal.Ref

/**
 * Builds the transcoder's renderer for the filter and settings and configures it on the encoder's
 * input surface; the body is the renderer block of [DecodeEncodeMuxStep3]. Must run on the thread
 * the renderer will draw on.
 */
internal fun LaunchRendererFlow(
    transcoder: Transcoder,
    filter: FilterName?,
    speed: Float,
    filterSettings: Map<String, FilterSetting>,
    sourceFormat: MediaFormat,
    inputSurface: Surface,
): FrameClock {
    val surface = Ref.ObjectRef<Surface>()
    surface.element = inputSurface
    return DecodeEncodeMuxStep3(transcoder, filter, speed, filterSettings, sourceFormat, surface, null)
        .invokeSuspend(Unit) as FrameClock
}
