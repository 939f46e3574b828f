package app.analytics

import analytics4.Event
import analytics4.EventMapping
import app.download.event.ResourceHolder
import config2.ConfigBuilder
import config2.ScopedBuilder
import tracking.Analytics

/** The analytics event types under the names the mask settings delegate uses. */
typealias AnalyticsEvent = EventMapping
typealias EventBuilder = ConfigBuilder
typealias EventInfo = Event
typealias EventScope = ScopedBuilder
typealias ModesAnalytics = ResourceHolder

/** Builds the per-tracker events of the scope's event (the standard trackers, as the other editor events). */
fun collectEventProperties(scope: ScopedBuilder) = Analytics.process(scope)
