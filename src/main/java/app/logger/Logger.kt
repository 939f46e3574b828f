package app.logger

/**
 * The log the pipeline's codec jobs write their steps to, with plain messages.
 */
class Logger private constructor() {

    companion object {

        private val logger = Logger2.createFromCaller()

        /**
         * The level thresholds and this logger's companion under the names the decompiled inline
         * level checks of its Java callers read (they only read them; the thresholds mirror
         * Logger2's).
         */
        @JvmField
        var level: Int = Logger2.level

        @JvmField
        var minLevel: Int = Logger2.minLevel

        @JvmField
        val companion: Companion = this

        /**
         * A Logger2 tagged with the calling class, under the names the Kotlin callers use (inline,
         * so the tag is the caller's class, not this object).
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun create(): Logger2 = Logger2.createFromCaller()

        @Suppress("NOTHING_TO_INLINE")
        inline fun createFromCaller(): Logger2 = Logger2.createFromCaller()

        fun d(message: String) {
            logger.d(message)
        }

        fun e(message: String, throwable: Throwable? = null) {
            logger.e(message, throwable)
        }
    }
}
