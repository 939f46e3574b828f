package app.gallery.mediaimport

import android.net.Uri
import app.effects.VideoEffects
import app.effects.core.EffectsConfig
import app.effects2.PresetInfo
import kotlinx.coroutines.flow.StateFlow
import models.NNModelManager

// The model manager's load state as the import delegate reads it: the models' processors report
// whether they are initialized.

internal val NNModelManager.modelLoader: EffectsConfig get() = getModels()

internal val EffectsConfig.isInitialized: StateFlow<Boolean> get() = observeCancellation()

// The editor's files as the import names its steps: a new import starts from an empty editor
// directory, and a video's encoding settings are read from the video itself.

internal fun VideoEffects.prepare() = clearEditorFiles()

internal fun VideoEffects.configFor(uri: Uri): VideoEffects.VideoInfo? = probeVideoInfo(uri)

/** The preset the gallery was opened for, if any; its effect is checked before importing. */
internal suspend fun MediaImportDelegate.resolveEffect(): PresetInfo? = getSelectedPreset()

/** After a video is imported its audio track is extracted in the background. */
internal suspend fun MediaImportDelegate.cleanupImport() {
    AudioTrackExtractJob(this).extractAudioTrack()
}

/** A photo is encoded with the delegate's default settings (5 s, 30 fps). */
internal val MediaImportDelegate.defaultConfig: VideoEffects.VideoInfo get() = MediaImportDelegate.defaultConfig

/** The models-ready check as the import's flow step (the Java suspend lambda without its completion). */
internal fun NNModelsInitializedCheck(scope: kotlinx.coroutines.CoroutineScope, onReady: () -> Unit): suspend (Boolean) -> Unit =
    @Suppress("UNCHECKED_CAST")
    (NNModelsInitializedCheck(scope, onReady, null) as suspend (Boolean) -> Unit)
