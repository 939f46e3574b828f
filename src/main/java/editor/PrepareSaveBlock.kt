package editor

import app.editor.SaveVideoViewModelDelegate
import app.editor.handleSavePressed
import app.storage.EditorEvents
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The save button's report of the save (the project's effects, filters and volume), launched before the render. */
class PrepareSaveBlock(
    private val delegate: SaveVideoViewModelDelegate,
    private val effects: List<EditorEvents.ProjectItem.EffectItem>,
    private val filters: List<EditorEvents.ProjectItem.FilterItem>,
    private val volume: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delegate.handleSavePressed(effects, filters, volume)
}
