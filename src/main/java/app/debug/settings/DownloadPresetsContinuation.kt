/*
 * Gathers the preset URLs of all preset actions on button items in the repository's items. It then
 * downloads each preset in turn through presetValidator. The status preference's summary reports
 * the progress.
 */
package app.debug.settings

import androidx.preference.Preference
import app.domain.Result2
import feed.ClickableItem
import kotlinx.coroutines.flow.collect

suspend fun FeedPreferences.downloadPresetsContinuation(
    statusPreference: Preference,
) {
    // Anything other than a successful result counts as an empty list
    val result = (postRepository.getItems() as? Result2.Success)?.data
        .orEmpty()

    val presets = mutableListOf<String>()
    result
        .forEach {
            it.clickableItems
                .filterIsInstance<ClickableItem.Button2>()
                .map(ClickableItem.Button2::action)
                .filterIsInstance<ClickableItem.Action.Preset>()
                .forEach {
                    presets += it.url
                }
        }

    // The list is also empty when the repository result was not a success, so no download starts.
    if (presets.isEmpty()) {
        statusPreference.summary = "No presets found"
        return
    }

    // download presets
    presets.forEachIndexed { index, url ->
        statusPreference.summary = "Downloading ${index+1} of ${presets.size}..."
        val result = presetValidator
            .getOrDownloadPreset(url)
        // Collecting the returned flow finishes this preset before the summary moves on to the
        // next one.
        result.collect()
    }

    statusPreference.summary = "Download completed"
}
