/*
 * Tests drive an EditorOptionsViewModelDelegate through its event observers and record what comes
 * out. The delegate works with a fake host, a real TimelineEditor, a ControlSettings store and
 * VideoEffects. Player actions and timeline updates are collected by observing the host's streams,
 * and undo analytics by a dynamic proxy. changeVolume fills the history the way the edit panel
 * would, and undo() sends the undo button event. Assertions then read the host's live data, the
 * store, the timeline's action count and the recorded lists.
 */
package app.editor.options

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import app.data.repository.ControlSettings
import app.effects.VideoEffects
import app.effects2.EditOption
import app.effects2.EditSetting
import app.effects2.EffectId
import app.effects2.MediaClip
import app.effects2.SoundSetting
import app.player.PlayerAction
import app.storage.EditorEvents
import app.ui.base.ObserverWrappingLiveData
import editor.EditorScreen
import editor.timeline.TimelineModel
import editor.timeline.TimelineUpdate
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.Scaler
import th.EffectOption
import th.TimelineClip
import th.TimelineEditor
import ui.EffectsPanelController.EffectsPanelEvent
import ui.PanelItem

/** The editor options buttons: what undo gives back for each kind of history step, and the mask inversion kept per effect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditorOptionsButtonsTest {

    /**
     * Host whose live data and flows the delegate writes to and the tests read back; setInvertMask
     * does nothing, so inversion is checked through optionsState and effectStates instead.
     */
    private class Host : EditorOptionsViewModelDelegate.EditorHost {
        override val optionsState = MutableLiveData(EditorOptionsModel())
        override val uiState: StateFlow<EditorScreen> = MutableStateFlow(EditorScreen.EFFECTS)
        override val actionStream = ObserverWrappingLiveData<PlayerAction>()
        override val previewBitmap = MutableStateFlow<Bitmap?>(null)
        override val loading = MutableStateFlow(false)
        override val timelineUpdates = ObserverWrappingLiveData<TimelineUpdate>()
        /**
         * Starts as an eraser item; the inversion test replaces it with an effect item before
         * pressing the button.
         */
        override val invertMaskState = MutableStateFlow<PanelItem>(PanelItem.EraserItem("eraser", 0, 0, false, null))
        override val timelineModel = MutableLiveData(TimelineModel(0, true, true, false, 100, 0L, 10_000_000L, false))
        override val previewReady = true
        /**
         * Starts empty; the inversion test expects an entry for the glow effect to appear here
         * after the button press.
         */
        override val effectStates: Map<EffectId, Boolean> = LinkedHashMap()
        override fun setInvertMask(invert: Boolean) {}
    }

    private val host = Host()
    private val timeline = TimelineEditor("clip.mp4", 10_000_000L)
    private val options = ControlSettings()
    private val effects = VideoEffects(RuntimeEnvironment.getApplication())
    private val logged = mutableListOf<Pair<EditorEvents.EditEvent, String?>>()
    /**
     * Every EditorEvents call returns null, and only onUndoPressed is recorded, as a pair of its
     * first two arguments, so logged holds one entry per reported undo.
     */
    private val analytics = Proxy.newProxyInstance(EditorEvents::class.java.classLoader, arrayOf(EditorEvents::class.java)) { _, method, args ->
        if (method.name == "onUndoPressed") logged += (args[0] as EditorEvents.EditEvent) to (args[1] as String?)
        null
    } as EditorEvents
    private val actions = mutableListOf<PlayerAction>()
    private val updates = mutableListOf<TimelineUpdate>()
    private lateinit var delegate: EditorOptionsViewModelDelegate

    @Before
    fun setUp() {
        delegate = EditorOptionsViewModelDelegate(host, timeline, options, Scaler(), effects, analytics)
        // A scope with a plain Job and no dispatcher runs what it launches on Dispatchers.Default,
        // off the test thread.
        delegate.scope = CoroutineScope(Job())
        // observeForever needs no lifecycle owner, so every action and update posted during a test
        // lands in these lists.
        host.actionStream.observeForever { actions += it }
        host.timelineUpdates.observeForever { updates += it }
    }

    /**
     * Sends the undo event straight to the delegate's observer, as the options view would.
     */
    private fun undo() = delegate.editorEventObserver.onChanged(EditorOptionsView.EditorEvent.UndoButtonPressed)

    /** A volume change as the edit panel records it: stored, and pushed onto the history. */
    private fun changeVolume(level: Int) {
        // Range 0..100 with default 100; level is the value being stored.
        val setting = EditSetting(level, IntRange(0, 100), 100)
        options.update(SoundSetting.VOLUME, setting)
        val option = options.active.first { it.type == SoundSetting.VOLUME }
        timeline.actionHistory.push(EffectOption.OptionItem(EditOption(option.type, option.titleRes, option.iconRes, option.defaultValue, setting)))
        // The counter is set to the history size, so after two changes it reads 2 and each undo
        // should take it down by one.
        timeline.actionCount.value = timeline.actionHistory.size
    }

    @Test
    fun volumeUndoGoesBackToTheEarlierVolumeThenToTheDefault() {
        changeVolume(40)
        changeVolume(70)

        undo()
        // Undoing 70 leaves the 40 entry on top: exactly one UpdateVolume carrying Scaler's dB for
        // 40, and the timeline model, the store and the count follow (40, 40, 1).
        assertEquals(Scaler().scale(40), (actions.single() as PlayerAction.UpdateVolume).volumeDb)
        assertEquals(40, host.timelineModel.value!!.volumeLevel)
        assertEquals(40, options.active.first { it.type == SoundSetting.VOLUME }.setting.value)
        assertEquals(1, timeline.actionCountState.value)

        actions.clear()
        undo()
        // No volume step is left: the player, the timeline and the store get the default back.
        assertEquals(Scaler().scale(100), (actions.single() as PlayerAction.UpdateVolume).volumeDb)
        assertEquals(100, host.timelineModel.value!!.volumeLevel)
        assertEquals(100, options.active.first { it.type == SoundSetting.VOLUME }.setting.value)
        assertEquals(0, timeline.actionCountState.value)
        // Both undos are reported as volume edits with no name.
        assertEquals(listOf(EditorEvents.EditEvent.VIDEO_SOUND_VOLUME_EDITED to null, EditorEvents.EditEvent.VIDEO_SOUND_VOLUME_EDITED to null), logged)

        // With an empty history the button does nothing.
        actions.clear()
        undo()
        assertTrue(actions.isEmpty())
    }

    @Test
    fun effectUndoRestoresThePlaylistSeeksToTheClipAndDeletesItsMask() {
        // Snapshot of the clips before the effect clip is pushed, to compare against after undo.
        val before = timeline.clips.toList()
        val clip = TimelineClip("clip-1", MediaClip("clip.mp4", LongRange(0L, 2_000_000L), 3_000_000L),
            TimelineClip.AppliedEffectInfo.ConfiguredEffect("fx", "Glow", "glow", null, null, null, true))
        timeline.pushClip(clip)
        // A mask folder named after the clip id, holding one file, so undo has a mask to delete.
        val mask = File(effects.masksDir, "clip-1").apply { mkdirs(); File(this, "0.png").writeText("mask") }

        undo()

        assertEquals(before, timeline.clips.toList())
        assertFalse(timeline.hasEffect("fx"))
        // The order matters: pause first, then the restored playlist, then the seek.
        assertTrue(actions[0] is PlayerAction.Pause)
        assertEquals(before, (actions[1] as PlayerAction.UpdatePlayList).playList)
        // The player goes to where the removed clip started (3 s), not where it ended.
        assertEquals(3_000_000L, (actions[2] as PlayerAction.SeekAndUpdateRealTimeFrame).timeUs)
        // Undo posts exactly one timeline update, the dismissal.
        assertEquals(listOf<TimelineUpdate>(TimelineUpdate.Dismissed.INSTANCE), updates)
        // The effect undo is logged with the effect's name from ConfiguredEffect, "Glow".
        assertEquals(listOf(EditorEvents.EditEvent.EFFECT to "Glow"), logged)
        // Polls every 20 ms for up to 5 s, because the mask folder need not be gone when undo
        // returns; the test fails if it is still there at the deadline.
        val deadline = System.currentTimeMillis() + 5_000
        while (mask.exists() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertFalse(mask.exists())
    }

    /**
     * Builds an effect item from the given id; glow and blur differ only in that string.
     */
    private fun effect(id: String) = PanelItem.EffectItem(id, id, "c", null, id, android.net.Uri.EMPTY, 0, false, true, true, false, false, false, true, emptyList(), true, null)

    @Test
    fun maskInversionIsKeptPerEffect() {
        val glow = effect("glow")
        host.invertMaskState.value = glow
        // The button was not selected when pressed: the glow effect's mask is now inverted.
        delegate.editorEventObserver.onChanged(EditorOptionsView.EditorEvent.InvertMaskButtonPressed(false))
        assertTrue(host.optionsState.value!!.invertMaskButtonSelected)
        assertEquals(true, host.effectStates[EffectId("glow")])

        // Clicking blur shows blur's own unset flag, and clicking glow again shows glow's set
        // flag, so the selection follows the effect rather than the last button state.
        delegate.effectsPanelEventObserver.onChanged(EffectsPanelEvent.EffectClicked(effect("blur"), false))
        assertFalse(host.optionsState.value!!.invertMaskButtonSelected)
        delegate.effectsPanelEventObserver.onChanged(EffectsPanelEvent.EffectClicked(glow, false))
        assertTrue(host.optionsState.value!!.invertMaskButtonSelected)
    }
}
