package app.videoresult.flow

import th.TimelineEditor
import tracks.collectTrackItems

/** The project's effects, filters and assets (collectTrackItems) under the name the properties builder calls. */
internal fun TimelineEditor.collectProjectItems() = collectTrackItems()
