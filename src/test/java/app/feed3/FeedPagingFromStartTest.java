package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * C1 paging and C6: swiping the feed to the last post shown loads the next page from the feed API
 * (the stand-in serves the stored posts from the request's skip), and the moves to the next and the
 * previous post reach the analytics backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPagingFromStartTest extends FeedScreenSetup {
    @Test
    public void swipingToTheLastPostLoadsTheNextPageAndTracksNextAndPrevious() throws Exception {
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts-two.json"));
        FeedFragment feed = launchToFeed();
        waitFor(() -> shownPosts(feed) == 2);

        // A third post reaches the backend; the user swipes to the last post shown.
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts-three.json"));
        ViewPager2 pager = feed.feedView.binding.pager;
        pager.setCurrentItem(1, false);
        waitFor(() -> shownPosts(feed) == 3);

        assertEquals(3, shownPosts(feed));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.startsWith("/api/v1/posts?include=hashtags") && r.path.endsWith("&skip=2&take=50")));
        assertEquals("p1", backendEvent("feed_post_next", "p1").getJSONObject("event_properties").getString("post_id"));

        pager.setCurrentItem(0, false);
        assertEquals("p2", backendEvent("feed_post_previous", "p2").getJSONObject("event_properties").getString("post_id"));
    }
}
