package app.project

import app.editor.EditorStateHolder
import app.storage.EditorEvents
import th.TimelineEditor

/**
 * The project refresher the view-model graph builds for the editor's delegates (the player before a
 * new segmentation, the save delegate after a save, the master view model when the editor
 * closes), over the editor state, the timeline and the editor's analytics.
 * Nothing in the tree tells what it brings up to date beyond those three holders, so refresh()
 * changes nothing on its own.
 */
class Refresher(
    @JvmField val host: EditorStateHolder,
    @JvmField val timelineEditor: TimelineEditor,
    @JvmField val featureLoader: EditorEvents,
) : app.refresh.Refresher {
    override fun refresh() {
    }
}
