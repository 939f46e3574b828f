package app.editor.data

import app.effects2.MediaClip
import app.gl2.VideoSegmentSource

/** The segment source under the parameter names SaveVideoCoroutine passes them by (named arguments). */
internal fun VideoSegmentSource(clips: List<MediaClip>, projectDuration: Long): VideoSegmentSource =
    VideoSegmentSource(clips, projectDuration)
