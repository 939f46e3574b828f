package app.effects

/** The log context under the name VideoPipeline imports it by. */
typealias AppComponent2 = app.effects.LogContext
