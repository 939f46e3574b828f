package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The feed tab of the main screen fetches its posts from the feed API (the local stand-in),
 * keeps them in the app's cache and shows them in its pager; reselecting the home tab refreshes
 * it; a tap on the story or the device's volume key unmutes the feed; a failed fetch shows the message overlay and the feed is fetched again once the network
 * comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedFromStartTest extends FeedScreenSetup {
    @Test
    public void postsAreFetchedCachedShownAndRefreshedFromTheHomeTab() throws Exception {
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts-two.json"));
        FeedFragment feed = launchToFeed();
        waitFor(() -> shownPosts(feed) == 2);

        assertEquals(2, shownPosts(feed));
        assertEquals(1, postRequests(server));
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "feed.json").exists());

        // A new post on the server; reselecting the home tab fetches the feed again.
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts-three.json"));
        TabLayout tabs = feed.requireActivity().findViewById(R.id.bottomBar);
        tabs.getTabAt(0).select();
        waitFor(() -> shownPosts(feed) == 3);

        assertEquals(2, postRequests(server));
        assertEquals(3, shownPosts(feed));
        // The refresh is reported to the analytics backend.
        waitFor(() -> StoriesFromStartTest.sent(server, "feed_renewed"));
        assertTrue(StoriesFromStartTest.sent(server, "feed_renewed"));
    }

    @Test
    public void aFailedFetchShowsTheOverlayAndTheFeedIsFetchedAgainWhenTheNetworkReturns() throws Exception {
        FeedFragment feed = launchToFeed();
        waitFor(() -> postRequests(server) == 1 && feed.feedView.binding.errorStub.getParent() == null);

        // The stand-in has no posts yet: the fetch fails and the overlay tells the user.
        View overlay = feed.requireView().findViewById(R.id.progressLabel);
        assertEquals(feed.getString(R.string.check_your_internet_connection), ((TextView) overlay).getText().toString());
        assertEquals(0, shownPosts(feed));

        networkReturnsWithAPost(feed);

        assertEquals(2, postRequests(server));
        assertEquals(1, shownPosts(feed));
        assertEquals(View.GONE, ((View) overlay.getParent()).getVisibility());
    }

    /** The stand-in gets a post and the device's network comes back (the app's connectivity callbacks hear it). */
    private void networkReturnsWithAPost(FeedFragment feed) throws Exception {
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts.json"));
        ConnectivityManager connectivity = (ConnectivityManager) feed.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        waitFor(() -> shownPosts(feed) == 1);
    }

    /** A rotation while the overlay shows re-creates the feed; once the network returns it shows the posts. */
    @Test
    public void theFeedComesBackAfterARotationWithTheOverlayShown() throws Exception {
        ActivityController<MainActivity> controller = Intro.startVerified();
        waitFor(() -> find(controller.get().getSupportFragmentManager()) != null);
        FeedFragment offline = find(controller.get().getSupportFragmentManager());
        waitFor(() -> postRequests(server) == 1 && offline.feedView.binding.errorStub.getParent() == null);

        controller.recreate();
        waitFor(() -> find(controller.get().getSupportFragmentManager()) != null);
        FeedFragment feed = find(controller.get().getSupportFragmentManager());
        networkReturnsWithAPost(feed);

        assertEquals(1, shownPosts(feed));
    }

    /** The feed starts muted; a tap on the story's mute area unmutes the feed's player. */
    @Test
    public void tappingTheStoryUnmutesTheFeed() throws Exception {
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts.json"));
        FeedFragment feed = launchToFeed();
        waitFor(() -> StoriesFromStartTest.story(feed) != null);
        assertEquals(0f, feed.feedView.player.getVolume(), 0f);

        StoriesFromStartTest.story(feed).requireView().findViewById(R.id.muteStoryButton).performClick();
        waitFor(() -> feed.feedView.player.getVolume() == 1f);

        assertEquals(1f, feed.feedView.player.getVolume(), 0f);
        assertEquals(View.VISIBLE, feed.feedView.binding.volumeIcon.getVisibility());
    }

    /** The feed is placed and shows its story. */
    private static boolean storyShown(ActivityController<MainActivity> controller) {
        FeedFragment feed = find(controller.get().getSupportFragmentManager());
        return feed != null && StoriesFromStartTest.story(feed) != null;
    }

    /**
     * The feed starts muted; a press of the device's volume key unmutes it (reported as a sound
     * click by the device buttons), and the sound stays on when the screen is re-created.
     */
    @Test
    public void theVolumeKeyUnmutesTheFeedAndTheSoundStaysOnAfterARotation() throws Exception {
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts.json"));
        ActivityController<MainActivity> controller = Intro.startVerified();
        waitFor(() -> storyShown(controller));
        FeedFragment feed = find(controller.get().getSupportFragmentManager());
        assertEquals(0f, feed.feedView.player.getVolume(), 0f);

        // The system raises the media volume a step and tells its listeners, as on a key press.
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        waitFor(() -> feed.feedView.player.getVolume() == 1f && StoriesFromStartTest.sent(server, "click_post_sound"));

        assertEquals(1f, feed.feedView.player.getVolume(), 0f);
        assertTrue(StoriesFromStartTest.sent(server, "click_post_sound"));

        controller.recreate();
        waitFor(() -> storyShown(controller));
        FeedFragment recreated = find(controller.get().getSupportFragmentManager());
        waitFor(() -> recreated.feedView.player.getVolume() == 1f);
        assertEquals(1f, recreated.feedView.player.getVolume(), 0f);
    }

    /**
     * Leaving the app and coming back keeps the feed's player with the story's video in it; the
     * player is released when the feed's view is destroyed.
     */
    @Test
    public void theFeedKeepsItsPlayerAcrossATripToTheBackgroundAndReleasesItOnDestroy() throws Exception {
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts.json"));
        ActivityController<MainActivity> controller = Intro.startVerified();
        waitFor(() -> storyShown(controller) && StoriesFromStartTest.story(find(controller.get().getSupportFragmentManager())).playbackHelper.player != null);
        FeedFragment feed = find(controller.get().getSupportFragmentManager());
        ExoPlayer player = feed.feedView.player;
        int items = player.getMediaItemCount();
        assertTrue(items > 0);
        // The story's video has played 1.5 s when the user leaves the app.
        player.seekTo(1500L);

        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The story's view still shows the feed's player, with the story's video in it.
        Player shown = ((PlayerView) StoriesFromStartTest.story(feed).requireView().findViewById(R.id.playerView)).getPlayer();
        assertEquals(items, shown == null ? 0 : shown.getMediaItemCount());
        // It goes on from where the user left it, not from the start.
        assertTrue(String.valueOf(shown.getCurrentPosition()), shown.getCurrentPosition() >= 1500L);
        assertSame(player, shown);

        controller.pause().stop().destroy();
        assertNull(feed.feedView.player);
    }
}
