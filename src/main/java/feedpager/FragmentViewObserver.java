package feedpager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.feed.story.StoriesFragment;
import app.feed.story.StoryView;

import com.google.android.exoplayer2.ExoPlayer;
import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;

/**
 * Watches the selected stories page's view: once it exists, the page's playback helper takes the
 * feed's shared player (the reverse of what the page listener does when the page is left): the
 * player gets the helper's listener and playlist and is shown in the page's player view.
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
        playbackHelper.playerView.setPlayer(player);
        player.setMediaSource(playbackHelper.playlist);
        player.prepare();
    }
}
