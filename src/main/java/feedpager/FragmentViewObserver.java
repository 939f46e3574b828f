package feedpager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.feed.story.StoriesFragment;
import app.feed.story.StoriesStateMapper;
import app.feed.story.StoryItemModel;
import app.feed.story.StoryView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import extensions.ShareEventFactory;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Watches the selected stories page's view: once it exists, the page's playback helper takes the
 * feed's shared player (the reverse of what the page listener does when the page is left): the
 * player gets the helper's listener and playlist, loops through the page's stories and is shown in
 * the page's player view; the page's first story is selected once the page's stories are loaded,
 * which starts its download and play, and the feed's progress bar takes the page's story count.
 */
public final class FragmentViewObserver implements Observer<LifecycleOwner> {
    public final FeedView feedView;
    public final Fragment fragment;

    public FragmentViewObserver(FeedView feedView, Fragment fragment) {
        this.feedView = feedView;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LifecycleOwner viewLifecycleOwner) {
        // No view (destroyed) or no story view yet: nothing to attach.
        if (viewLifecycleOwner == null) {
            return;
        }
        StoryView storyView = ((StoriesFragment) fragment).presenter;
        ExoPlayer player = feedView.player;
        if (storyView == null || player == null) {
            return;
        }
        StoriesPlaybackHelper playbackHelper = storyView.playbackHelper;
        if (playbackHelper.player == player) {
            return;
        }
        playbackHelper.player = player;
        player.addListener(playbackHelper.playerListener);
        // The playlist wraps from the last story to the first, as an image story's timer does.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playbackHelper.playerView.setPlayer(player);
        player.setMediaSource(playbackHelper.playlist);
        player.prepare();
        StoriesViewModel viewModel = ((StoriesFragment) fragment).getStoriesViewModel();
        // The page's stories load after its view starts (or already have): the first story is
        // selected once they are there, while this page still holds the feed's player.
        viewModel.storiesData.observe(viewLifecycleOwner, new Observer<List<StoryItemModel>>() {
            @Override
            public void onChanged(List<StoryItemModel> stories) {
                viewModel.storiesData.removeObserver(this);
                if (playbackHelper.player == player) {
                    viewModel.selectedStoryData.setValue(new StoriesViewModel.StoriesItemModelWrapper(CollectionsKt.first(stories), 0, false, 4));
                    // The feed's bar counts this page's stories from here on.
                    ShareEventFactory.update(viewModel.repository.postState, new StoriesStateMapper(viewModel));
                }
            }
        });
    }
}
