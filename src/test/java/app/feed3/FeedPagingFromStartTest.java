package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paging and its analytics: the feed shows the API's first page (50 posts); swiping to the last post shown
 * loads the next page from the feed API (the stand-in serves the stored posts from the request's
 * skip), once while it loads, and once every post is loaded the last post asks for no more. The moves to the next and
 * the previous post reach the analytics backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPagingFromStartTest extends FeedScreenSetup {
    /** The feed API's posts p1..pN, each a copy of the stored post with its own ids. */
    private static byte[] posts(int count) throws Exception {
        JSONObject template = new JSONObject(new String(json("/feed/posts-two.json"), "UTF-8")).getJSONArray("items").getJSONObject(0);
        JSONArray items = new JSONArray();
        for (int i = 1; i <= count; i++) {
            JSONObject post = new JSONObject(template.toString()).put("id", "p" + i).put("slug", "post-" + i);
            post.getJSONArray("stories").getJSONObject(0).put("id", "s" + i);
            items.put(post);
        }
        return new JSONObject().put("items", items).put("totalCount", count).toString().getBytes("UTF-8");
    }

    private boolean asked(String page) {
        return server.getRequests().stream().anyMatch(r -> r.path.startsWith("/api/v1/posts?include=hashtags") && r.path.endsWith(page));
    }

    @Test
    public void swipingToTheLastPostLoadsTheNextPageUntilAllAreLoadedAndTracksNextAndPrevious() throws Exception {
        server.put("prod.app.example", "/api/v1/posts", posts(51));
        FeedFragment feed = launchToFeed();
        waitFor(() -> shownPosts(feed) == 50);
        ViewPager2 pager = feed.feedView.binding.pager;

        pager.setCurrentItem(1, false);
        assertEquals("p2", backendEvent("feed_post_next", "p2").getJSONObject("event_properties").getString("post_id"));
        pager.setCurrentItem(0, false);
        assertEquals("p1", backendEvent("feed_post_previous", "p1").getJSONObject("event_properties").getString("post_id"));

        // The user swipes to the last post shown, and back and forth while it loads: the next page
        // comes from skip 50, once.
        pager.setCurrentItem(49, false);
        pager.setCurrentItem(48, false);
        pager.setCurrentItem(49, false);
        waitFor(() -> shownPosts(feed) == 51);
        assertEquals(51, shownPosts(feed));
        assertTrue(asked("&skip=50&take=50"));

        // Every post is loaded now: the last post asks for no further page.
        pager.setCurrentItem(50, false);
        waitFor(() -> asked("&skip=51&take=50"));
        assertFalse(asked("&skip=51&take=50"));
        assertEquals(51, shownPosts(feed));
        assertEquals(1, server.getRequests().stream().filter(r -> r.path.endsWith("&skip=50&take=50")).count());
    }
}
