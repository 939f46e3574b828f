package app.gl2

import app.storage.EditorEvents.ProjectItem
import th.TimelineEditor

/**
 * [GlUtilsKt.partitionItems] as the extension the editor's Kotlin coroutines call: the effects,
 * the presets and the current filter of the timeline, as the analytics events report them.
 */
@Suppress("UNCHECKED_CAST")
fun TimelineEditor.partitionItems(): Triple<List<ProjectItem>, List<ProjectItem>, List<ProjectItem>> =
    GlUtilsKt.partitionItems(this) as Triple<List<ProjectItem>, List<ProjectItem>, List<ProjectItem>>
