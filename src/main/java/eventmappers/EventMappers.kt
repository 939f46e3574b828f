package eventmappers

import config2.ScopedBuilder
import tracking.Analytics

/** The app's trackers' mappers. */
object EventMappers {
    /** Works out what each default tracker gets of the request's event. */
    fun process(request: ScopedBuilder) = Analytics.record(request)
}
