package tracking

import analytics4.Event
import app.analytics3.ProcessorHub

/** Sends events, with what each tracker gets of them, to the app's trackers (the effects panel's tracker). */
class EventTracker(private val hub: ProcessorHub) {
    val analytics: EventTracker get() = this

    fun track(event: Event) = hub.dispatchFilteredEvent(event.mapping)
}
