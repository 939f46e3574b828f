/*
 * Top-level builders for the four resource download events. Each takes the event's fields by name
 * and returns the built event cast to a (ConfigBuilder) -> Unit block. The field lists grow as the
 * download goes on. The needed event carries id, category, connection type and the cached flag.
 * The started event adds file name and size. The succeeded event adds download time and HTTP
 * status. The failed event adds an error message on top of those.
 */
package app.download.data

import app.download.event.ResourceDownloadFailedEvent
import app.download.event.ResourceDownloadNeededEvent
import app.download.event.ResourceDownloadStartedEvent
import app.download.event.ResourceDownloadSucceedEvent
import app.download2.ConnectionTypes
import config2.ConfigBuilder

// The download events under the parameter names their Kotlin callers pass them by (named
// arguments); each builds the event class of the same name and hands it on as the builder
// block that ConnectionTypes.track takes.

@Suppress("UNCHECKED_CAST")
fun ResourceDownloadNeededEvent(
    id: String?,
    category: String?,
    isMidjourney: Boolean,
    connectionType: ConnectionTypes.ConnectionType?,
    cached: Boolean,
): (ConfigBuilder) -> Unit = ResourceDownloadNeededEvent(id, category, isMidjourney, connectionType, cached) as (ConfigBuilder) -> Unit

/**
 * At run time the cast checks only that the value is a one-argument function. The ConfigBuilder
 * and Unit types are erased, so a mismatch in them shows up only when the block is invoked.
 */
@Suppress("UNCHECKED_CAST")
fun ResourceDownloadStartedEvent(
    id: String?,
    category: String?,
    isMidjourney: Boolean,
    fileName: String?,
    fileSize: Long,
    connectionType: ConnectionTypes.ConnectionType?,
    cached: Boolean,
): (ConfigBuilder) -> Unit =
    ResourceDownloadStartedEvent(id, category, isMidjourney, fileName, fileSize, connectionType, cached) as (ConfigBuilder) -> Unit

/**
 * Success and failure share these nine fields in the same order, so the failed builder takes this
 * list and adds one more field.
 */
@Suppress("UNCHECKED_CAST")
fun ResourceDownloadSucceedEvent(
    id: String?,
    category: String?,
    isMidjourney: Boolean,
    fileName: String?,
    fileSize: Long,
    connectionType: ConnectionTypes.ConnectionType?,
    cached: Boolean,
    downloadTime: Long,
    httpStatus: Int,
): (ConfigBuilder) -> Unit = ResourceDownloadSucceedEvent(
    id, category, isMidjourney, fileName, fileSize, connectionType, cached, downloadTime, httpStatus
) as (ConfigBuilder) -> Unit

/**
 * errorMessage is nullable, so a failure can be built with only its httpStatus and no message
 * text.
 */
@Suppress("UNCHECKED_CAST")
fun ResourceDownloadFailedEvent(
    id: String?,
    category: String?,
    isMidjourney: Boolean,
    fileName: String?,
    fileSize: Long,
    connectionType: ConnectionTypes.ConnectionType?,
    cached: Boolean,
    downloadTime: Long,
    httpStatus: Int,
    errorMessage: String?,
): (ConfigBuilder) -> Unit = ResourceDownloadFailedEvent(
    id, category, isMidjourney, fileName, fileSize, connectionType, cached, downloadTime, httpStatus, errorMessage
) as (ConfigBuilder) -> Unit
