package eventmodel

/** An event's name, properties and sent flag, before the trackers' mapping is worked out. */
typealias EventPayload = analytics4.Event
