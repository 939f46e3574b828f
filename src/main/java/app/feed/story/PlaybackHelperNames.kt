package app.feed.story

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.offline.DownloadManager
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper

// The playback helper's lifecycle, lifecycle observer, download manager and download listener
// under the names StoryView sets and reads them by.

internal var StoriesPlaybackHelper.owner: Lifecycle?
    get() = lifecycle
    set(value) {
        lifecycle = value
    }

internal val StoriesPlaybackHelper.observer: DefaultLifecycleObserver
    get() = lifecycleObserver

internal val StoriesPlaybackHelper.progressSource: DownloadManager
    get() = downloadManager

internal val StoriesPlaybackHelper.progressListener: DownloadManager.Listener
    get() = downloadListener
