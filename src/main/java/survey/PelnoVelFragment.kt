package survey

/**
 * The survey screen the main activity opens over the feed: the host of the question pager, which
 * answers with the "PelnoVelFragment" fragment result.
 */
typealias PelnoVelFragment = app.pelnovel.PelnoVelFragment2
