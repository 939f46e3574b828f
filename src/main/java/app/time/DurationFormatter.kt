@file:JvmName("DurationFormatter")

package app.time

import kotlin.time.Duration

/**
 * Prints a kotlin Duration held by Java code as its raw long value, e.g. "1m 5s".
 */
@JvmName("format")
fun formatDuration(duration: Duration): String = duration.toString()

/** The whole milliseconds of a kotlin Duration held by Java code as its raw long value. */
@JvmName("toMillis")
fun durationMillis(duration: Duration): Long = duration.inWholeMilliseconds
