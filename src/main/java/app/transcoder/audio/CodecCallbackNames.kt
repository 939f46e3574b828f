package app.transcoder.audio

import codec.events2.CodecCallback
import codec.events2.CodecEvent
import kotlinx.coroutines.channels.ProducerScope

/** The callback's target channel under the name the audio encoder start code sets it by. */
internal var CodecCallback.dataSource: ProducerScope<in CodecEvent>?
    get() = channel
    set(value) {
        channel = value
    }
