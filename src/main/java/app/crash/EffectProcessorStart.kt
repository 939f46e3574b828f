package app.crash

import app.effects.core.EffectProcessor
import app.media.frame.Frame
import effects.model.VideoFilterInfo
import image.Mask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/** start over a stream of frames, with no extra buffer, under the argument names the preview pipeline uses. */
internal fun EffectProcessor.start(
    scope: CoroutineScope,
    frames: ReceiveChannel<Frame>,
    initialOptions: VideoFilterInfo?,
    mirrorExplicit: Boolean,
    displayViewport: Mask,
): ReceiveChannel<Frame> = start(scope, frames, initialOptions, mirrorExplicit, displayViewport, null)
