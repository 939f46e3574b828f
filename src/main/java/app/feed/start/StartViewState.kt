package app.feed.start

import androidx.lifecycle.MutableLiveData
import app.effects2.PresetInfo
import app.effects2.SourceType
import app.feed3.FeedAction
import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The start view model's state as the gallery permission request reads it: the pending preset (the
 * feed's, set when the gallery is opened for a preset; the next editor opening carries it) and the
 * feed's action stream.
 */
class StartViewState(
    val pendingPreset: MutableStateFlow<PresetInfo?>,
    val feedActions: MutableSharedFlow<FeedAction>,
)

/** The start screen's events, under the names the gallery permission request builds them by. */
object StartEvent {
    @Suppress("FunctionName")
    fun OpenEditorScreen(uri: Uri, sourceType: SourceType, presetUuid: String?, presetName: String?): StartScreenAction =
        StartScreenAction.OpenEditorScreen(uri, sourceType, presetUuid, presetName, null)
}

/** Emits to the shared flow (the name the start screen sends by). */
suspend fun <T> MutableSharedFlow<T>.send(value: T) = emit(value)

/** Posts the value on the main thread's live data (the name the start screen sends by). */
fun <T> MutableLiveData<T>.send(value: T) {
    this.value = value
}
