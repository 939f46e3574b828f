package eventbuilders

import analytics4.Event
import analytics4.EventMapping
import config2.ConfigBuilder

/** The event an event block (DebugPipelineFailedEvent and its kind) builds, with its trackers' mapping. */
@Suppress("UNCHECKED_CAST")
fun buildEvent(block: Function1<*, *>): Event {
    val builder = ConfigBuilder()
    (block as (ConfigBuilder) -> Any?)(builder)
    val event = Event(builder.key, builder.properties, builder.extras)
    return Event(event, EventMapping(event, builder.results))
}
