package codec.events

/** The codec's events under the name the image pipeline's encoder imports. */
typealias MediaCodecResult = codec.events.CodecEvent
