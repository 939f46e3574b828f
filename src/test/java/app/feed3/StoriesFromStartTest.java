/*
 * Tests the feed's story view against the local stub server. Each test stubs the posts endpoint
 * with the posts fixture, launches the feed, and polls until the story fragment is ready before
 * clicking anything. story() finds the shown story fragment among the feed's child fragments.
 * sent() looks through the server's recorded requests for an analytics call;
 * PostViewedFromStartTest uses it too.
 */
package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velbero.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.feed.story.StoriesFragment;
import stubserver.LocalServer;

/**
 * A post's story in the feed shows its author; tapping the author's name opens the author's
 * link with ACTION_VIEW, and the influencer-button event reaches the analytics backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesFromStartTest extends FeedScreenSetup {
    /**
     * Returns the first StoriesFragment child that has a view, or null while none is attached, so
     * callers poll it through waitFor instead of assuming it exists.
     */
    static StoriesFragment story(FeedFragment feed) {
        for (Fragment fragment : feed.getChildFragmentManager().getFragments()) {
            if (fragment instanceof StoriesFragment && fragment.getView() != null) return (StoriesFragment) fragment;
        }
        return null;
    }

    /**
     * The event name is matched as a substring of the request body's text, not as a parsed JSON
     * field.
     */
    static boolean sent(LocalServer server, String event) {
        return server.getRequests().stream().anyMatch(r -> r.path.equals("/api/v1/analytics") && r.bodyText().contains(event));
    }

    @Test
    public void tappingTheAuthorOpensTheirLinkAndTracksIt() throws Exception {
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts.json"));
        FeedFragment feed = launchToFeed();
        // Waits for the fragment and also for the author's name to be visible, because the name is
        // read and clicked right after.
        waitFor(() -> story(feed) != null && story(feed).requireView().findViewById(R.id.authorName).getVisibility() == View.VISIBLE);

        TextView author = story(feed).requireView().findViewById(R.id.authorName);
        assertEquals("Ann", author.getText().toString());
        author.performClick();

        // Robolectric records the started intent instead of opening anything, so its action and
        // data can be checked here.
        Intent opened = Shadows.shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ann.example/", opened.getDataString());
        // The analytics call arrives asynchronously, hence the wait. On failure, the assertion
        // message prints every recorded request.
        waitFor(() -> sent(server, "feed_influencer_button"));
        assertTrue(server.getRequests().toString(), sent(server, "feed_influencer_button"));
    }

    /** The feed starts muted; the story's mute button turns the feed's sound on, and off again. */
    @Test
    public void theMuteButtonTurnsTheSoundOnAndOffAgain() throws Exception {
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts.json"));
        FeedFragment feed = launchToFeed();
        waitFor(() -> story(feed) != null && story(feed).playbackHelper.player != null);
        View mute = story(feed).requireView().findViewById(R.id.muteStoryButton);

        mute.performClick();
        // The volume is compared exactly: sound on is 1f and muted is 0f.
        waitFor(() -> feed.feedView.player.getVolume() == 1f);
        assertEquals(1f, feed.feedView.player.getVolume(), 0f);
        waitFor(() -> sent(server, "click_post_sound"));
        assertTrue(sent(server, "click_post_sound"));

        mute.performClick();
        waitFor(() -> feed.feedView.player.getVolume() == 0f);
        assertEquals(0f, feed.feedView.player.getVolume(), 0f);
    }
}
