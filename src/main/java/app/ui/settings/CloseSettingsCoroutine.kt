/*
 * Closes the settings panel: pending edits are dropped, the stored settings are published, the
 * panel is dismissed, the screen returns to EFFECTS and the selection is cleared.
 */
package app.ui.settings

import editor.EditorScreen
import ui.PanelItem

internal suspend fun EffectSettingsViewModelDelegate.closeSettings() {
    // Cleared first, so buildSettings sees stored entries only and the discarded edits never reach
    // pendingItems.
    pendingParams.clear()
    val settings = buildSettings() ?: resolveSettings()
    settings?.let { dependencies.pendingItems.value = it }
    dependencies.toasts.value = SettingsEffect.DismissEffect.INSTANCE
    dependencies.uiState.value = EditorScreen.EFFECTS
    val item = dependencies.invertMaskState.value as? PanelItem.EffectItem
    item?.let { previewController.logEvent(it.effectId, it.devName) }
    selectedItem = null
}
