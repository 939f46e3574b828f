/*
 * Routes each playback event from the stories view model to the story view. Pause and start events
 * act on the event's story: video goes through the view's playback helper and its player, and
 * image stories go through the view's image job or showImage. A download request goes to the
 * view's download helper. The auto-play flag is written to the playback helper. The receiver must
 * be a StoryView and each value a StoriesEvent, or the casts throw.
 */
package app.feed.story;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;
import feed.Media;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.Job;

/**
 * The stories fragment's observer of its view model's playback events on the story view (the
 * observers hub's case 22).
 */
public final class StoryEventsObserver implements Observer<Object> {
    public final Object receiver;

    public StoryEventsObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
        // Both casts are unchecked, so a wrong receiver or value type throws ClassCastException
        // here. The getClass calls that follow throw NullPointerException on a null view or a null
        // logger.
        StoryView storyView = (StoryView) receiver;
        StoriesEvent event2 = (StoriesEvent) obj;
        storyView.getClass();
        StoryView.logger.getClass();
        Logger2.Companion loggerCompanion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        if (event2 instanceof StoriesEvent.PausePlayback) {
            StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper = ((StoriesEvent.PausePlayback) event2).story;
            // A null wrapper or item is ignored. Media that is neither video nor image is
            // ignored too.
            if (storiesItemModelWrapper != null) {
                StoryItemModel storiesItemModel = storiesItemModelWrapper.item;
                if (storiesItemModel != null) {
                    Media media = storiesItemModel.story.media;
                    if (media instanceof Media.Video) {
                        storyView.playbackHelper.pause();
                        return;
                    } else if (media instanceof Media.Image) {
                        // An image story has no player to pause, so pausing cancels its image job
                        // instead; when no job is set, nothing happens.
                        Job imageJob = storyView.playImageJob;
                        if (imageJob != null) {
                            imageJob.cancel(null);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            return;
        } else if (event2 instanceof StoriesEvent.StartPlayback) {
            StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper2 = ((StoriesEvent.StartPlayback) event2).story;
            if (storiesItemModelWrapper2 != null) {
                StoryItemModel storiesItemModel2 = storiesItemModelWrapper2.item;
                if (storiesItemModel2 != null) {
                    Media media2 = storiesItemModel2.story.media;
                    if (media2 instanceof Media.Video) {
                        StoriesPlaybackHelper storiesPlaybackHelper = storyView.playbackHelper;
                        storiesPlaybackHelper.logger.getClass();
                        int playbackDepth = Logger2.callerStackDepth;
                        // Starting a video resumes the helper's player directly; when the player
                        // field is null, the event is dropped without effect.
                        com.google.android.exoplayer2.ExoPlayer player = storiesPlaybackHelper.player;
                        if (player != null) {
                            player.play();
                            return;
                        }
                        return;
                    } else if (media2 instanceof Media.Image) {
                        // Images are restarted through showImage, not through the playback
                        // helper.
                        storyView.showImage(storiesItemModel2);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            return;
        } else if (event2 instanceof StoriesEvent.StartDownload) {
            // The request is forwarded with the event's id and URL without checking the current
            // download state, unlike SelectedStoryObserver, which starts a download only from the
            // unknown state.
            DownloadHelper downloadHelper = storyView.downloadHelper;
            StoriesEvent.StartDownload startDownload = (StoriesEvent.StartDownload) event2;
            downloadHelper.startDownload(startDownload.id, startDownload.url);
            return;
        } else if (event2 instanceof StoriesEvent.SetAutoPlay) {
            // The flag is written through the delegate's setValue with the helper as owner, so
            // whatever the delegate does on change runs as for a normal property write.
            StoriesPlaybackHelper storiesPlaybackHelper2 = storyView.playbackHelper;
            boolean autoPlay = ((StoriesEvent.SetAutoPlay) event2).autoPlay;
            // The auto-play flag goes through the first delegated property of
            // StoriesPlaybackHelper.
            storiesPlaybackHelper2.autoPlayDelegate.setValue(storiesPlaybackHelper2, StoriesPlaybackHelper.$$delegatedProperties[0], autoPlay);
            return;
        } else {
            // Any StoriesEvent not listed reaches the throw.
            throw new NoWhenBranchMatchedException();
        }
    }
}
