package app.formats

import android.media.MediaFormat

/**
 * Reads values of a track format that are not always present.
 */
object MediaFormats {

    /**
     * The track's rotation in degrees ("rotation-degrees"), or defaultRotation when the format
     * does not carry one.
     */
    @JvmStatic
    fun getRotation(format: MediaFormat, defaultRotation: Int): Int {
        return if (format.containsKey(MediaFormat.KEY_ROTATION)) {
            format.getInteger(MediaFormat.KEY_ROTATION)
        } else {
            defaultRotation
        }
    }

    /** getRotation under the name the transcoder reads the orientation hint by. */
    @JvmStatic
    fun orientation(format: MediaFormat, defaultRotation: Int): Int = getRotation(format, defaultRotation)
}
