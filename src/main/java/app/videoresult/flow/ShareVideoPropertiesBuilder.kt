/*
 * Supplies the project's share properties, reusing the copy cached on the view model or else
 * building one from the timeline editor and caching it.
 */
package app.videoresult.flow

import app.settings.VideoEditorPreferences
import kotlinx.coroutines.CoroutineScope
import com.velbero.app.feature.videoresult.ui.ShareVideoViewModel

class ShareVideoPropertiesBuilder(
    private val viewModel: ShareVideoViewModel,
) : suspend (CoroutineScope) -> ShareVideoViewModel.ProjectProperties {

    override suspend fun invoke(scope: CoroutineScope) = build()

    suspend fun build(): ShareVideoViewModel.ProjectProperties {
        viewModel.projectProperties?.let { return it }

        with(viewModel.timelineEditor) {
            // The second item becomes presets and the third becomes filters.
            val (effects, filters, assets) = collectProjectItems()
            val source = viewModel.propertiesSource.loadSavedFile()
            // durationSec uses integer division, so 7,500,000 gives 7; the featureFlags cast
            // throws unless featureFlags is a VideoEditorPreferences.
            return ShareVideoViewModel.ProjectProperties(
                files = listOf(source),
                effects = effects,
                filters = assets,
                presets = filters,
                durationSec = totalDuration / 1_000_000,
                hasWatermark = (viewModel.featureFlags as VideoEditorPreferences).isWatermarkOn2(),
                hasAdjustments = effectsByName.value.isNotEmpty(),
                source = viewModel.projectSource
            ).also { viewModel.projectProperties = it }
        }
    }
}
