package app.feed.story

import app.analytics.AnalyticsEvents
import app.download.DownloadProgressModel
import app.ui.base.UiText

// The calls ApplyPresetJob makes with named arguments, under the parameter names it passes them
// by; each hands its arguments on in the same order.

internal fun AnalyticsEvents.logClickCreateProject(
    storyId: String?,
    storySlug: String?,
    category: String?,
    locale: String?,
    previousStoryType: String?,
    newStoryType: String?,
    currentEffectId: String?,
    currentEffectName: String?,
    sourceScreen: AnalyticsEvents.ActionScreen?,
    clickedButton: AnalyticsEvents.ActionButton?,
) = logClickCreateProject(
    storyId, storySlug, category, locale, previousStoryType, newStoryType, currentEffectId,
    currentEffectName, sourceScreen, clickedButton
)

internal fun DownloadProgressModel(progress: Float?, text: UiText?): DownloadProgressModel =
    DownloadProgressModel(progress, text)

/** A copy with the given progress; the message stays. */
internal fun DownloadProgressModel.copy(progress: Float?): DownloadProgressModel =
    DownloadProgressModel(progress, message)
