package sizing

import android.media.MediaFormat

/**
 * Estimates the size in bytes of an output file from the bit rates and the duration of its
 * tracks' formats.
 */
object SizeEstimator {

    /** Used for an audio track whose format gives no bit rate. */
    private const val DEFAULT_AUDIO_BIT_RATE = 128_000

    /**
     * (video bit rate + audio bit rate) x duration / 8. The duration is the video format's, or
     * the audio format's when the video format has none; without a duration the estimate is 0.
     */
    fun estimate(videoFormat: MediaFormat, audioFormat: MediaFormat? = null): Long {
        val durationUs = videoFormat.longOrNull(MediaFormat.KEY_DURATION)
            ?: audioFormat?.longOrNull(MediaFormat.KEY_DURATION)
            ?: 0L
        val videoBitRate = videoFormat.intOrNull(MediaFormat.KEY_BIT_RATE) ?: 0
        val audioBitRate = if (audioFormat == null) {
            0
        } else {
            audioFormat.intOrNull(MediaFormat.KEY_BIT_RATE) ?: DEFAULT_AUDIO_BIT_RATE
        }
        return (videoBitRate.toLong() + audioBitRate.toLong()) * durationUs / 8_000_000L
    }

    private fun MediaFormat.longOrNull(key: String): Long? =
        if (containsKey(key)) getLong(key) else null

    private fun MediaFormat.intOrNull(key: String): Int? =
        if (containsKey(key)) getInteger(key) else null
}
