package encoder2

import app.welsatix.transcoder.CodecCallbackHandler
import app.welsatix.transcoder.CodecEvent
import kotlinx.coroutines.channels.ProducerScope

/** The callback handler's target channel under the name the video encoder start code sets it by. */
internal var CodecCallbackHandler.outputEvents: ProducerScope<in CodecEvent>?
    get() = channel
    set(value) {
        channel = value
    }
