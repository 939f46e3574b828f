package codec.events2

/** The audio encoder events under the name the audio encoder code imports them by. */
typealias AudioMediaCodecResult = codec.events2.CodecEvent
