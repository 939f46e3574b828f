package monitor

/** The coroutine dispatchers the preview pipeline renders on. */
typealias Monitor = app.domain.CoroutineDispatcherProvider
