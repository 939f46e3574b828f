package media

import app.gl2.GlUtilsKt

/** The key-frame bit of an extractor sample's flags (1 or 0), the one flag a muxer takes from it. */
val Int.parityOf: Int get() = GlUtilsKt.parityOf(this)
