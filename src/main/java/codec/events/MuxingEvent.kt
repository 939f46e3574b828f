package codec.events

/** The muxing events under the name the encode/mux pipeline code uses. */
typealias MuxingEvent = codec.events.VideoMuxingEvent
