package app.feed.start

import app.effects2.PresetInfo
import app.feed3.FeedAction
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
