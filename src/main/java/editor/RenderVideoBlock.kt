package editor

import app.editor.SaveVideoViewModelDelegate
import app.editor.saveVideoResult
import app.effects2.FilterName
import app.effects2.FilterSetting
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The save job: renders the edited video with the filter, its intensity, the volume and the adjustments, then saves it. */
class RenderVideoBlock(
    private val delegate: SaveVideoViewModelDelegate,
    private val filterName: FilterName,
    private val intensity: Float,
    private val volume: Float,
    private val adjustments: Map<String, FilterSetting>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delegate.saveVideoResult(filterName, intensity, volume, adjustments)
}
