package events

import config2.ScopedBuilder

/** An event handed to the trackers' mappers, which fill in what each tracker gets of it. */
typealias EventMappingRequest = ScopedBuilder
