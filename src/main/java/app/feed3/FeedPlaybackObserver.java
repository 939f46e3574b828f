/*
 * When the feed view holds a player, a(...) hands it to the StoriesFragment's playback helper. The
 * helper stops the player, registers its own listeners, attaches its player view and, if the
 * auto-play flag reads true, plays its current URL. The observer then passes the story view's job
 * to f1_2.a_2.a when one is set. Finally, it republishes the stories selection and download state
 * through the fragment's view model.
 */
package app.feed3;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.x_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import gq.f1_2;

import java.util.List;
import java.util.Objects;

import logging.Logger;
import app.feed.story.StoriesFragment;
import app.feed.story.StoriesStateMapper;
import app.feed.story.StoryItemModel;
import app.feed.story.StoryView;

public final class FeedPlaybackObserver implements Observer {
    public final FeedView feedView;
    public final Fragment fragment;

    public FeedPlaybackObserver(FeedView feedView, Fragment fragment) {
        this.feedView = feedView;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        FeedView feedView3 = this.feedView;
        Fragment fragment2 = this.fragment;
        x_2 owner = (x_2) o;
        b8.q player = feedView3.player;
        if (player != null) {
            // fragment must be a StoriesFragment; any other fragment makes this cast throw
            // ClassCastException.
            StoriesFragment storiesFragment = (StoriesFragment) fragment2;
            StoryView storyView = storiesFragment.presenter;
            if (storyView == null) {
                storyView = null;
            }
            // A null presenter makes requireNonNull throw here, so the presenter must be set
            // before this observer fires.
            Objects.requireNonNull(storyView);
            Objects.requireNonNull(StoryView.logger);
            Logger.Companion companion = Logger.Companion;
            int level = Logger.logLevel;
            StoriesPlaybackHelper storiesPlaybackHelper = storyView.playbackHelper;
            Objects.requireNonNull(storiesPlaybackHelper.logger);
            int level1 = Logger.logLevel;
            // The helper stores the player before any listener calls, so later reads of its player
            // field see this instance.
            storiesPlaybackHelper.player = player;
            player.stop();
            player.r();
            player.b(storiesPlaybackHelper.playerListener);
            player.O(2);
            player.k();
            player.G(storiesPlaybackHelper.analyticsListener);
            PlayerView playerView = storiesPlaybackHelper.playerView;
            if (playerView == null) {
                playerView = null;
            }
            // As with the presenter, playerView must already be set, or setPlayer throws a
            // NullPointerException.
            playerView.setPlayer(player);
            // The auto-play flag is read from a delegated property with its KProperty; a null
            // currentUrl skips play even when the flag is true.
            if ((Boolean) storiesPlaybackHelper.autoPlayDelegate.a(storiesPlaybackHelper, StoriesPlaybackHelper.properties[0])) {
                String currentUrl = storiesPlaybackHelper.currentUrl;
                if (currentUrl != null) {
                    storiesPlaybackHelper.play(currentUrl);
                }
            }
            f1_2 job = storyView.job;
            if (job != null) {
                f1_2.a_2.a(job, null, 1, null);
            }
            StoriesViewModel viewModel = storiesFragment.getViewModel();
            Objects.requireNonNull(viewModel);
            Objects.requireNonNull(StoriesViewModel.logger);
            int level2 = Logger.logLevel;
            List<StoryItemModel> d2 = viewModel.storiesData.d();
            if (d2 != null) {
                // When storiesData holds a list, it is passed through mp.r_2.a0 and published to
                // selectedStoryData with 0 and false; null data skips this step.
                viewModel.selectedStoryData.l(new StoriesViewModel.StoriesItemModelWrapper(mp.r_2.a0(d2), 0, false, 4));
            }
            ab.a2_2.B(viewModel.repository.stories, new StoriesStateMapper(viewModel));
            // The download state is refreshed from the network monitor's current state as the last
            // step.
            viewModel.updateDownloadState(viewModel.networkMonitor.getState());
        }
    }
}
