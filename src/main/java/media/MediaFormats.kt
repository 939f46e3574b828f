package media

import android.media.MediaFormat

/** The transcoder's name for [app.formats.MediaFormats]. */
object MediaFormats {

    /** The track's rotation in degrees, or defaultRotation when the format carries none. */
    @JvmStatic
    fun orientation(format: MediaFormat, defaultRotation: Int): Int =
        app.formats.MediaFormats.getRotation(format, defaultRotation)
}
