package timing

/** The pauses the editor's panel animations make between two transitions. */
object DelayUtils {
    /** Suspends for [timeMillis] milliseconds without blocking the thread. */
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
