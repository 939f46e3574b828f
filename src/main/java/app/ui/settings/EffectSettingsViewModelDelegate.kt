/*
 * Holds the effect settings panel's state: the rows, unsaved edits keyed by libKey, the last
 * preview results and the maps used by touch gestures. Edits go in through putParameters, which
 * records them, enables the toolbar's positive button and refreshes the rows. Edits are committed
 * through applyParameters, which logs each one and rebuilds the preview. A preview rebuild is
 * launched on scope and its result is written to dependencies.pendingItems. The observers are
 * built with this delegate, so the panel, toolbar and player events call back into its entry
 * points. Attaching shows the panel and detaching switches the overlay's stop-frame mode.
 */
package app.ui.settings

import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.editing.EventSink
import app.editor.AttachmentObservable
import app.editor.EditorUiFactory
import app.editor.SaveVideoEvent
import app.effects2.EffectId
import app.effects2.EffectSettings
import app.effects2.FloatSetting
import app.effects2.IntSetting
import app.effects2.EffectInfo.InteractiveAction
import app.effects2.InteractiveSettings
import app.effects2.Setting
import app.logger.Logger2
import app.pipeline2.PreviewPipeline
import app.player.PlayerModel
import app.player.PlayerView2
import app.presets.PresetsRepositoryImpl
import app.storage.EventStore
import app.ui.base.ObserverWrappingLiveData
import app.ui.toolbar.BottomToolbarModel
import app.ui.toolbar.BottomToolbarController
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView
import config3.AppEnvironment
import app.settings.DebugSettings2
import editor.EditorScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.ItemRepository
import repository.PresetRepository
import settingutils.toSetting
import settingutils.updateValue
import settingutils.withFloat
import settingutils.withInt
import ui.PanelItem
import ui.EffectsPanelController

class EffectSettingsViewModelDelegate(
    @JvmField val dependencies: Dependencies,
    internal val effectRepository: ItemRepository,
    internal val configRepository: PresetRepository,
    internal val dataProvider: EventStore,
    @JvmField val previewController: EventSink,
    internal val navigator: EditorUiFactory,
    internal val analytics: PreviewPipeline,
    internal val sessionStore: DebugSettings2,
) : AttachmentObservable() {

    companion object {
        @JvmField val TAG = Logger2.create()
    }

    /**
     * Host state read and written by the delegate; each helper below returns one of these same
     * objects under another name, so writes through either name reach the same holder.
     */
    interface Dependencies {
        val uiState: MutableStateFlow<EditorScreen>
        val invertMaskState: StateFlow<PanelItem>
        val segmentState: MutableLiveData<BottomToolbarModel>
        val overlayState: MutableLiveData<PlayerModel>
        val events2: ObserverWrappingLiveData<SaveVideoEvent>
        val pendingItems: MutableStateFlow<EffectSettings?>
        val toasts: ObserverWrappingLiveData<SettingsEffect>
        val maskDataMap: Map<EffectId, Boolean>

        /** The per-effect state the panel keeps in the host, cleared when the editor closes. */
        fun items(): MutableMap<EffectId, Boolean> = maskDataMap as MutableMap<EffectId, Boolean>

        /** The panel's one-off effects (show a setting's control, dismiss the panel). */
        fun getSettingsEffects(): ObserverWrappingLiveData<SettingsEffect> = toasts

        fun getSelectedPanelItem(): StateFlow<PanelItem> = invertMaskState

        fun getSaveEvents(): ObserverWrappingLiveData<SaveVideoEvent> = events2

        /** The panel's bottom toolbar. */
        fun toolbarLiveData(): MutableLiveData<BottomToolbarModel> = segmentState

        /** The selected panel item and the editor's current screen, as the toolbar observer reads them. */
        fun selectedItem(): StateFlow<PanelItem> = invertMaskState

        fun screen(): MutableStateFlow<EditorScreen> = uiState
    }

    /**
     * Must be assigned before the first preview rebuild (applyParameters, updateRows, or
     * putParameters with a real-time setting), or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope
    /**
     * Drag actions per object key; while null, applyPreviewSliders and moveBy return without
     * changing anything.
     */
    @JvmField var interactiveSettings: InteractiveSettings? = null
    internal val itemsLiveData = MutableLiveData<List<SettingsRow>>()
    /**
     * Read-only view of itemsLiveData, so outside code can observe the rows but not set them.
     */
    @JvmField val settingsRows: LiveData<List<SettingsRow>> = itemsLiveData
    /**
     * Fallback for findParameter once no pending edit has the name.
     */
    var lastPreviewResults: Map<String, Setting<*>> = emptyMap()
    /**
     * Unsaved edits keyed by libKey. They win over lastPreviewResults in findParameter and over
     * stored entries in buildSettings; closeSettings clears them.
     */
    internal val pendingParams = mutableMapOf<String, Setting<*>>()
    internal val changedKeys = mutableSetOf<String>()
    /** The touched objects' regions, by effect id. */
    @JvmField val cropRects = mutableMapOf<String, Rect>()
    /** The settings as a pinch found them, kept for the gesture so scales do not compound. */
    @JvmField val pendingSettings = mutableMapOf<String, Setting<*>>()
    private val stopFrameValues = mutableMapOf<String, Setting<*>>()
    @JvmField val settingsEventObserver: Observer<EffectSettingsDelegate.SettingsEvent> = SettingsEventObserver(this)
    @JvmField val effectsPanelEventObserver: Observer<EffectsPanelController.EffectsPanelEvent> = EffectClickObserver(this)
    @JvmField val bottomToolbarStateObserver: Observer<BottomToolbarController.BottomToolbarState> = EffectSettingsToolbarObserver(this, 13)
    @JvmField val playerEventObserver: Observer<PlayerView2.PlayerEvent> = InteractiveGestureObserver(this)

    override fun onAttached() {
        TAG.debug { "Delegate attached to VM" }
        // The settings' scene is shown (the closing sends DismissEffect).
        dependencies.toasts.value = SettingsEffect.HideEffect.INSTANCE
    }

    /**
     * The overlay is copied only when it already has a value; a null overlay stays null.
     */
    override fun onDetached() {
        TAG.debug { "Delegate detached from VM" }
        dependencies.overlayState.value?.let {
            dependencies.overlayState.value = it.copy(stopFrameMode = StopFrameView.Mode.SEGMENTATION)
        }
    }

    /**
     * refreshItems marks the row with this key as selected; closeSettings sets it back to null.
     */
    @JvmField var selectedItem: SettingsRow.Item? = null

    /**
     * Only the first key in cropRects and its first Drag action are used. Each axis setting takes
     * the new value according to its type, and an int setting is truncated toward zero (12.7
     * becomes 12, -0.5 becomes 0). An axis whose setting is missing or neither float nor int is
     * dropped.
     */
    fun applyPreviewSliders(x: Float, y: Float) {
        val key = cropRects.keys.firstOrNull() ?: return
        val actions = interactiveSettings?.actionsByObject?.get(key) ?: return
        val drag = actions.filterIsInstance<InteractiveAction.Drag>().firstOrNull() ?: return
        val propX = findParameter(drag.xProperty)
        val propY = findParameter(drag.yProperty)
        TAG.debug { "Updating preview sliders from interactive UI: x=$x y=$y" }
        val updatedX: Setting<*>? = when (propX) {
            is FloatSetting -> propX.withFloat(x)
            is IntSetting -> propX.withInt(x.toInt())
            else -> null
        }
        val updatedY: Setting<*>? = when (propY) {
            is FloatSetting -> propY.withFloat(y)
            is IntSetting -> propY.withInt(y.toInt())
            else -> null
        }
        // If both axes are null, putParameters still gets called with nothing, which only enables
        // the toolbar button and refreshes the rows.
        val pair = arrayOf(updatedX, updatedY).filterNotNull().toTypedArray()
        stopFrameValues.putAll(pair.associateBy { it.libKey })
        putParameters(*pair)
    }

    /**
     * The selection is read again for each param, and a param is skipped unless the selection is
     * an EffectItem. The preview is then always rebuilt from stored plus pending values, even when
     * nothing was logged.
     */
    fun applyParameters(vararg params: Setting<*>) {
        TAG.debug { "A single parameter has changed? params=${params.firstOrNull()}" }
        for (param in params) {
            val item = dependencies.invertMaskState.value as? PanelItem.EffectItem ?: continue
            previewController.logExperiment(item.effectId, item.devName, param.key, false)
        }
        updatePreview(false)
    }

    /**
     * A later param with the same libKey overwrites an earlier one. Non-real-time changes leave
     * the preview as it is until applyParameters rebuilds it.
     */
    fun putParameters(vararg params: Setting<*>) {
        for (element in params) {
            pendingParams[element.libKey] = element
        }
        if (params.any { it.isRealTime }) updatePreview(false)
        dependencies.segmentState.value?.let {
            dependencies.segmentState.value = it.copy(positiveButtonEnabled = true)
        }
        refreshItems()
    }

    /** The rows, pending edits and stored values under the names the settings events observer reads. */
    @JvmField val rows: MutableLiveData<List<SettingsRow>> = itemsLiveData
    @JvmField val changedValues: MutableMap<String, Setting<*>> = pendingParams
    @JvmField val settingsStore: EventStore = dataProvider

    /** The preview is built again from the rows (true) or from the stored and pending values (false). */
    fun updateRows(fromSettings: Boolean) = updatePreview(fromSettings)

    /** A selected setting's control is shown; the row selection follows it. */
    fun showControls() = refreshItems()

    /** A slider change ended, or an option was toggled: the value is put and applied to the preview. */
    fun onSettingChangeStopped(setting: Setting<*>) {
        // Put before apply, so pendingParams already holds the value when the launched
        // buildSettings reads it; a real-time setting leads to two rebuilds.
        putParameters(setting)
        applyParameters(setting)
    }

    fun onSettingToggled(setting: Setting<*>) = onSettingChangeStopped(setting)

    /** The names the interactive gesture observer calls: look up, show at once, commit, move. */
    fun findSetting(name: String): Setting<*>? = findParameter(name)

    fun applySetting(vararg params: Setting<*>) = putParameters(*params)

    fun commitSettings(vararg params: Setting<*>) = applyParameters(*params)

    /** Moves the dragged object by the given offset: its drag action's x and y settings change by it. */
    fun moveBy(dx: Float, dy: Float) {
        val key = cropRects.keys.firstOrNull() ?: return
        val drag = interactiveSettings?.actionsByObject?.get(key)?.filterIsInstance<InteractiveAction.Drag>()?.firstOrNull() ?: return
        // Current values, pending first; for example x=100 and dx=5 give 105. The move is
        // abandoned if either axis is missing or not numeric.
        val x = numberOf(findParameter(drag.xProperty)) ?: return
        val y = numberOf(findParameter(drag.yProperty)) ?: return
        applyPreviewSliders(x + dx, y + dy)
    }

    private fun numberOf(setting: Setting<*>?): Float? = when (setting) {
        is FloatSetting -> setting.value.toFloat()
        is IntSetting -> setting.value.toFloat()
        else -> null
    }

    /**
     * Returns null when neither the pending edits nor the last preview results have the name.
     */
    fun findParameter(name: String): Setting<*>? {
        return pendingParams[name] ?: lastPreviewResults[name]
    }

    private fun updatePreview(fromSettings: Boolean) {
        // pendingItems is written only for a non-null result, so a failed build leaves the
        // previous settings in place.
        scope.launch {
            val settings = if (fromSettings) resolveSettings() else buildSettings()
            settings?.let { dependencies.pendingItems.value = it }
        }
    }

    /**
     * Uses only the current rows' settings, ignoring stored and pending maps. Returns null when
     * the selection is not an EffectItem, no effect is found, the rows are unset, or the rows hold
     * no Item.
     */
    internal suspend fun resolveSettings(): EffectSettings? {
        val item = dependencies.invertMaskState.value as? PanelItem.EffectItem ?: return null
        // configRepository has to be a PresetsRepositoryImpl whenever the item has a presetId,
        // otherwise the cast throws ClassCastException.
        val preset = item.presetId?.let { (configRepository as PresetsRepositoryImpl).getPreset(it) }
        // The preset's effect is preferred; without a preset, or with a null effect, the
        // repository lookup by effectId is used.
        val effectSettings = preset?.effect ?: effectRepository.findSetting(item.effectId) ?: return null
        val parameters = itemsLiveData.value
            ?.filterIsInstance<SettingsRow.Item>()
            ?.map { it.setting.toSetting() }
        if (parameters != null && parameters.isNotEmpty()) {
            return EffectSettings(effectSettings.effectId, parameters)
        }
        return null
    }

    internal suspend fun buildSettings(): EffectSettings? {
        val item = dependencies.invertMaskState.value as? PanelItem.EffectItem ?: return null
        val preset = item.presetId?.let { (configRepository as PresetsRepositoryImpl).getPreset(it) }
        val effectSettings = preset?.effect ?: effectRepository.findSetting(item.effectId) ?: return null
        // Pending edits overwrite stored entries with the same key, keeping insertion order:
        // stored {a:1, b:2} plus pending {b:5, c:7} give [a:1, b:5, c:7]. An empty merge returns
        // null.
        val parameters = mutableMapOf<String, Setting<*>>().apply {
            putAll(dataProvider.loadEntries(effectSettings.effectId))
            putAll(pendingParams)
        }
        val nonEmpty = parameters.values.toList()
        if (nonEmpty.isNotEmpty()) {
            return EffectSettings(effectSettings.effectId, nonEmpty)
        }
        return null
    }

    internal fun refreshItems() {
        // A row is replaced only when its value, changed flag or selection differs, so unchanged
        // rows keep the same instance.
        itemsLiveData.updateValue { list ->
            list.map { row ->
                when (row) {
                    is SettingsRow.Item -> {
                        // Once pendingParams is cleared, the row keeps the setting it last showed
                        // and only its changed flag turns false.
                        val setting = pendingParams[row.key] ?: row.setting
                        val isSelected = row.key == selectedItem?.key
                        val isChanged = pendingParams.containsKey(row.key)
                        val valueChanged = setting != row.setting
                        val flagChanged = isChanged != row.changed
                        val selectionChanged = isSelected != row.selected
                        if (selectionChanged || flagChanged || valueChanged) {
                            row.copy(setting = setting, changed = isChanged, selected = isSelected)
                        } else {
                            row
                        }
                    }
                    is SettingsRow.ResetAll -> {
                        // An EraserItem counts here too, unlike resolveSettings and buildSettings,
                        // which need an EffectItem.
                        val effectId = when (val value = dependencies.invertMaskState.value) {
                            is PanelItem.EraserItem -> value.effectId
                            is PanelItem.EffectItem -> value.effectId
                            else -> null
                        }
                        val stored = effectId?.let { dataProvider.loadEntries(it) } ?: emptyMap()
                        // Reset is available once anything differs from the defaults
                        val enabled = pendingParams.isNotEmpty() || stored.isNotEmpty()
                        // A new row is made only when the enabled flag flips.
                        if (enabled != row.enabled) SettingsRow.ResetAll(enabled) else row
                    }
                    else -> row
                }
            }
        }
    }
}
