package app.media.error

private typealias InsufficientSpaceError = InsufficientSpaceException

/** The error for an output of requiredBytes that does not fit in availableBytes; no cause. */
fun InsufficientSpaceException(requiredBytes: Long, availableBytes: Long): InsufficientSpaceException =
    InsufficientSpaceError(requiredBytes, availableBytes, null, 4)
