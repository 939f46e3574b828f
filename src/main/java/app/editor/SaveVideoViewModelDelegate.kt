/*
 * Runs the editor's save flow: it holds the observers for the toolbar save state and the progress
 * view, the coroutine scope, and copyToGallery, which publishes a rendered file to the device's
 * video collection. copyToGallery reuses the last saved Uri when the project is unchanged since a
 * save. Otherwise it inserts a MediaStore row, streams the file into it and, on API 29 and later,
 * clears the pending flag. On success it sends analytics, raises the saved-video count, refreshes,
 * clears progress and posts ShowVideoResult; when no Uri results, it posts an error state.
 */
package app.editor

import app.player.PlayerAction
import analyticsdefaults.fillDefaults
import analyticskey.PrimaryAnalyticsKey
import analyticsupdate.UserPropertiesUpdate
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.velbero.app.R
import app.projects.ProjectSource
import app.projects.SaveGateway
import gatewayimpl.MediaStoreSaveGateway
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logext.logError
import app.logger.Logger2
import model.AdjustmentType
import app.editor.toolbar.ToolbarViewModel
import config3.ClockHolder
import config3.Prefs
import app.progress.ProgressModel
import app.progress.ProgressViewModel
import app.properties.ProjectPropertiesSource
import refresh.Refresher
import settings.Scaler
import app.effects.VideoEffects
import th.FlagHolder
import th.TimelineClip
import th.TimelineEditor
import app.storage.EditorEvents
import app.storage.EditorPanelEvents
import tracks.collectTrackItems
import app.ui.base.ObserverWrappingLiveData
import app.ui.base.UiText
import app.state.UiState
import analytics4.UserProperty
import usertracking.AnalyticsHolder
import usertracking.DefaultAnalyticsHolder
import export.VideoExporter
import java.io.File
import java.io.FileInputStream

class SaveVideoViewModelDelegate(
    @JvmField
    val host: ViewModelHost,
    val videoStore: EditorEvents,
    val progressNotifier: EditorPanelEvents,
    val preferences: AnalyticsHolder,
    val eventLogger: ClockHolder,
    val sessionStore: Prefs,
    @JvmField
    val editorState: TimelineEditor,
    val saveGateway: SaveGateway,
    val storage: VideoEffects,
    val loadingState: FlagHolder,
    val refresher: Refresher,
    val storageVolumes: ProjectSource,
    val tracker: Scaler,
    val settingsLoader: ProjectPropertiesSource
) : ViewModelDelegate() {
    companion object {
        val defaultValue = Logger2.createFromCaller()

        /** The logger under the name the save observers read. */
        @JvmField val logger = defaultValue
    }

    /**
     * The host the delegate writes progress, player commands, editor events and error states into.
     */
    interface ViewModelHost {
        val isManualSave: Boolean
        val progress: MutableLiveData<ProgressModel?>
        val actionStream: ObserverWrappingLiveData<PlayerAction>
        val events2: ObserverWrappingLiveData<EditorEvent>
        val errorEvents: ObserverWrappingLiveData<UiState>

        /** The player commands and the save progress under the names the save observers read. */
        fun playerActions(): ObserverWrappingLiveData<PlayerAction> = actionStream
        fun savingVideoData(): MutableLiveData<ProgressModel?> = progress
    }

    @JvmField val progressSink: Observer<ProgressViewModel.ViewState> = SaveCancelObserver(this, 2)
    val stateSink: Observer<ToolbarViewModel.ToolbarState> = SaveActionObserver(this, 3)
    /** The save-button observer under the name MasterViewModel reads. */
    @JvmField val toolbarStateObserver: Observer<ToolbarViewModel.ToolbarState> = stateSink

    /** The collaborators under the names the save-button observer reads. */
    @JvmField val analytics: EditorEvents = videoStore
    @JvmField val optionsSource: ProjectSource = storageVolumes
    @JvmField val videoExporter: VideoExporter = saveGateway
    /**
     * Must be assigned before copyToGallery reaches its launch call, or reading this lateinit
     * property throws.
     */
    lateinit var scope: CoroutineScope
    @JvmField
    var saveJob: Job? = null
    /** Where the editor was opened from, as the editor screen passes it on start; the project_saved event reports it. */
    @JvmField var openSource: app.storage.EditorEvents.EntryPoint? = null
    /**
     * Null until openSource is set.
     */
    val selectedFormat: EditorEvents.EntryPoint? get() = openSource

    suspend fun copyToGallery(path: String) {
        // With no changes since a save and at least one saved version, the earlier Uri is reused
        // and nothing is copied.
        val uri: Uri? = if (!editorState.isModified && editorState.savedVersions.size != 0) {
            editorState.lastSavedUri
        } else {
            // saveGateway must be a MediaStoreSaveGateway on this path, or the cast throws
            // ClassCastException.
            val gateway = saveGateway as MediaStoreSaveGateway
            val galleryUri: Uri? = if (Build.VERSION.SDK_INT >= 29) {
                val values = ContentValues()
                // The current time in milliseconds keeps display names distinct between saves.
                values.put("_display_name", "editor_" + System.currentTimeMillis() + ".mp4")
                // Hidden from other apps until the copy is finished
                values.put("is_pending", 1)
                val contentUri = MediaStore.Video.Media.getContentUri("external_primary")
                // A null resolver or a failed insert leaves galleryUri null, which ends in the
                // error state below.
                gateway.context.contentResolver?.insert(contentUri, values)
            } else {
                val values = ContentValues()
                values.put("_display_name", "editor_" + System.currentTimeMillis() + ".mp4")
                values.put("mime_type", "video/mp4")
                // Before API 29 the row takes an explicit MIME type and has no pending flag.
                gateway.context.contentResolver?.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }
            if (galleryUri != null) {
                val input = FileInputStream(File(path))
                // The failure is caught into a value rather than rethrown, so the half-written row
                // can be removed below.
                val copyFailure: Exception? = try {
                    input.use {
                        gateway.context.contentResolver?.openOutputStream(galleryUri)?.use { output ->
                            val buffer = ByteArray(1024)
                            while (true) {
                                val read = input.read(buffer)
                                // read returns -1 at end of file, which ends the loop; each pass
                                // copies at most 1024 bytes.
                                if (read <= 0) {
                                    break
                                }
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                    null
                } catch (e: Exception) {
                    e
                }
                if (copyFailure == null) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        val values = ContentValues()
                        // Setting is_pending to 0 makes the finished video visible to other apps.
                        values.put("is_pending", 0)
                        gateway.context.contentResolver?.update(galleryUri, values, null, null)
                    }
                    // Marks the gateway's editor state as unmodified after a successful copy.
                    gateway.editorState.isModified = false
                    galleryUri
                } else {
                    MediaStoreSaveGateway.logger.logError(copyFailure)
                    // Removes the incomplete row, and the null result routes to the error state.
                    gateway.context.contentResolver?.delete(galleryUri, null, null)
                    null
                }
            } else {
                null
            }
        }

        if (uri != null) {
            // For example, a Uri ending in /media/42 gives "42"; a Uri with no path segments gives
            // an empty string.
            val fileName = uri.pathSegments.lastOrNull() ?: ""
            val (effects, sounds, filters) = editorState.collectTrackItems()
            // Without a volume adjustment the level counts as 100, and the volume-changed flags
            // below are false only at exactly 100.
            val volume = storageVolumes.adjustments()
                .firstOrNull { it.type == AdjustmentType.VOLUME }
                ?.value
                ?.level ?: 100
            // The analytics events run in a separate coroutine, so the code below does not wait
            // for settingsLoader.load or the tracking calls.
            scope.launch {
                val info = settingsLoader.load()
                videoStore.trackVideoSaved(
                    fileName,
                    editorState.durationUs / 1000000,
                    effects,
                    filters,
                    sessionStore.isWatermarkOn2(),
                    !editorState.effectsByName.value.isEmpty(),
                    volume != 100,
                    info.videoFormat,
                    info.videoSize
                )
                val durationSeconds = editorState.durationUs / 1000000
                val watermark = sessionStore.isWatermarkOn2()
                val hasEffects = !editorState.effectsByName.value.isEmpty()
                videoStore.trackProjectSaved(
                    listOf(info),
                    effects,
                    filters,
                    sounds,
                    durationSeconds,
                    hasEffects,
                    watermark,
                    volume != 100,
                    selectedFormat
                )
            }

            // Sends one trackEffectUsed event per clip carrying a preset effect; the last argument
            // is true when that preset has an id.
            for (clip in editorState.clips.filter { it.effect is TimelineClip.Effect.Preset }) {
                val presetId = clip.effect.presetId
                val tier = EditorEvents.EffectTier.FREE
                // host.isManualSave chooses between the MANUAL and AUTO save modes.
                val saveMode = if (host.isManualSave) EditorEvents.SaveMode.MANUAL else EditorEvents.SaveMode.AUTO
                val effect = clip.effect
                videoStore.trackEffectUsed(
                    effect.name,
                    effect.id,
                    effect.type,
                    clip.startTime(),
                    clip.endTime(),
                    tier,
                    saveMode,
                    false,
                    null,
                    presetId != null
                )
            }

            // A filter event is sent only when a filter is selected.
            editorState.selectedFilter.value?.let {
                progressNotifier.trackFilterApplied(it.name, it.setting.value, false)
            }

            // The stored count is raised by one and then read back, so a count of 4 reports 5.
            sessionStore.videoSavedCount = sessionStore.videoSavedCount + 1
            val savedCount = sessionStore.videoSavedCount
            val analytics = (preferences as DefaultAnalyticsHolder).analytics
            val countValue = UserProperty.Value.IntValue(savedCount)
            val update = UserPropertiesUpdate(UserProperty("video_saved_count", countValue, true))
            fillDefaults(update)
            // After fillDefaults, the primary key is set to the same saved-count property, so that
            // provider receives it whatever the defaults held.
            update.properties[PrimaryAnalyticsKey] = UserProperty("video_saved_count", countValue, true)
            val properties = update.properties
            // Nothing is sent while analytics is disabled, and keys with no registered provider
            // are skipped.
            if (analytics.isEnabled()) {
                for ((key, property) in properties) {
                    analytics.providers[key]?.setUserProperty(property)
                }
            }

            refresher.refresh()
            // Progress is reset only if a progress model is currently set.
            host.progress.value?.let {
                host.progress.value = ProgressModel(null)
            }
            // The result screen receives both the gallery Uri and the source file path.
            host.events2.value = EditorEvent.ShowVideoResult(uri, path)
            videoStore.clear()
            loadingState.loading.value = false
        } else {
            // Any null Uri, from a failed insert, a failed copy or a reused one that was null,
            // ends here.
            host.errorEvents.value = UiState.Error(UiText.Resource(R.string.something_went_wrong_try_again))
        }
    }
}
