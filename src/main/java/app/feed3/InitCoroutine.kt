/*
 * Collects the feed source's actions for as long as that flow runs, keeping the caller suspended.
 * A refresh sends a feed_renewed event and reloads page 0 as a pull refresh, dismiss hides the
 * feed, and mute updates the focused post and the player.
 */
package app.feed3

import tracking.Analytics
import analytics4.Event
import analytics4.EventMapping
import com.velbero.app.feature.feed.ui.feed.FeedViewModel
import config2.ScopedBuilder
import share.flow.SocialShareTypes
import analytics3.DeviceLanguageProvider
import app.analytics3.ProcessorHub

internal suspend fun FeedViewModel.initCoroutine() {
    feedSource.actions.collect {
        when (it) {
            is FeedAction.Refresh -> {
                // Build the event with the default properties and send it to the tracker
                val tracker = (visibilityTracker.analyticsService as DeviceLanguageProvider).tracker
                val params = LinkedHashMap<String, Any>()
                val builder = ScopedBuilder(Event("feed_renewed", params, true))
                Analytics.applyDefaults(builder)
                val properties = builder.properties
                // A fresh Event with the same params map is paired with the properties the
                // defaults added.
                tracker.track(EventMapping(Event("feed_renewed", params, true), properties))
                reloadPosts(0, forcePullRefresh = true)
            }

            is FeedAction.Dismiss -> {
                eventChannel.value = FeedEvent.Hidden.INSTANCE
            }

            is FeedAction.MuteFeed -> {
                // Records the mute for the focused post as a screen tap before telling the player.
                visibilityTracker.setPostMuted(
                    focusedPostId,
                    it.mute, SocialShareTypes.CaptureTrigger.TAP_SCREEN
                )
                eventChannel.value = FeedEvent.MutePlayer(it.mute, true)
            }

            else -> {}
        }
    }
}

/** The analytics hub's filtered dispatch under the name the feed's refresh event is sent by. */
private fun ProcessorHub.track(eventMapping: EventMapping) = dispatchFilteredEvent(eventMapping)
