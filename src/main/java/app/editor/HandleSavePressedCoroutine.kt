/*
 * Reports a save-button press to videoStore.onSaveClicked, along with the loaded project
 * properties and flags taken from editor and session state.
 */
package app.editor

import app.storage.EditorEvents

suspend fun SaveVideoViewModelDelegate.handleSavePressed(effects: List<EditorEvents.ProjectItem.EffectItem>, filters: List<EditorEvents.ProjectItem.FilterItem>, volume: Int) {
  val entryPoint = selectedFormat
  val properties = settingsLoader.load()

  // Integer division turns microseconds into whole seconds, so 2,500,000 becomes 2; the last
  // argument is true for any volume other than 100.
  videoStore.onSaveClicked(entryPoint, listOf(properties), effects, filters, (editorState.durationUs / 1000000), !editorState.effectsByName.value.isEmpty(), false, sessionStore.isWatermarkOn2(), volume != 100)
}
