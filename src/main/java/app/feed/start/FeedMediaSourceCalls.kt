package app.feed.start

import android.net.Uri
import app.analytics.AnalyticsEvents.ActionScreen
import app.analytics.AnalyticsEvents.ClickButtonEvent
import app.effects2.MediaScope
import app.effects2.SourceType
import app.feed2.FeedMediaSource
import app.storage.EditorEvents

// The host's two calls under the parameter names the start screen's requests pass them by (the
// Java interface has no parameter names for Kotlin's named arguments).

internal suspend fun FeedMediaSource.importMedia(
    mediaType: SourceType,
    uri: Uri,
    origin: String?,
    shareTarget: EditorEvents.EntryPoint?,
    listId: String?,
    sourceKind: ActionScreen,
    entryPoint: ClickButtonEvent?,
): Int? = importMedia(mediaType, uri, origin, shareTarget, listId, sourceKind, entryPoint)

internal suspend fun FeedMediaSource.resolveMediaUri(
    scope: MediaScope,
    needVideo: Boolean,
    albumId: String?,
): Pair<Uri, SourceType>? = resolveMediaUri(scope, needVideo, albumId)
