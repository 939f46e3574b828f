package app.domain

import kotlinx.coroutines.delay

/**
 * Runs [block] while [predicate] accepts its result, waiting between attempts with a delay
 * that grows by [factor] up to [maxDelay]. The last of the [times] attempts is returned as is.
 */
suspend fun <T> repeatWhen(
    times: Int,
    initialDelay: Long,
    maxDelay: Long,
    factor: Float,
    block: suspend () -> T,
    predicate: (T) -> Boolean
): T {
    var currentDelay = initialDelay

    // With times of 1 or less this loop is skipped and block runs exactly once.
    repeat(times - 1) {
        val result = block()
        if (!predicate(result)) return result

        delay(currentDelay)
        // Example: initial 100, factor 2, max 500 gives waits of 100, 200, 400, 500.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }

    return block()
}
