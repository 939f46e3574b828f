/*
 * Checks that FeedController turns feed visibility, mute changes and call-to-action taps into
 * analytics events, which a recording hub appends to the sent list. Each test starts from the same
 * two posts: p1 (locale de, hashtag summer) and p2 (locale en, no hashtag). The counts, positions
 * and hashtags asserted all follow from that list. The controller's posts and seenPostIds fields
 * are set directly instead of coming from a feed load.
 */
package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import analytics3.DeviceLanguageProvider;
import analytics4.Event;
import app.analytics3.RecordingTracker;
import app.feed3.FeedItemModel;
import app.settings.FeedSettings;
import feed.Hashtag;
import feed.Media;
import feed.Post;
import share.flow.SocialShareTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed's analytics (opened, closed, sound, call to action) reach the analytics hub's
 * backend tracker with the counts and positions the rules give.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedControllerTest {
    /**
     * Holds every Event the hub receives, in arrival order, so the assertions read events by
     * index.
     */
    private final List<Event> sent = new ArrayList<>();
    private FeedController controller;

    /**
     * A null tag gives the post an empty hashtag list, which is how p2 ends up with an empty
     * hashtag property.
     */
    private static FeedItemModel item(String id, String locale, String tag) {
        Post post = new Post(id, "title " + id, "", new Media.Video("https://static.example/" + id + ".mp4"), Collections.emptyList(), "slug-" + id,
                tag == null ? Collections.emptyList() : List.of(new Hashtag("h1", tag)), locale, null, null, null, Collections.emptyList());
        return new FeedItemModel(id, post, "");
    }

    /** Built as the graph builds it (singleton provider 6). */
    @Before
    public void setUp() {
        FeedSettings settings = new FeedSettings(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        controller = new FeedController(settings, new DeviceLanguageProvider(RecordingTracker.hub(sent), 1));
        // Both posts count toward count_all_posts (2), and p2 sits at index 1.
        controller.posts = List.of(item("p1", "de", "summer"), item("p2", "en", null));
    }

    @Test
    public void openingAndClosingTheFeedReportOnceEach() {
        controller.setFeedVisible(true);
        // Only a change is reported: showing a visible feed again sends nothing.
        controller.setFeedVisible(true);
        controller.seenPostIds.add("p1");
        controller.setFeedVisible(false);

        // Worked count: the first setFeedVisible(true) sends feed_opened, the repeat sends
        // nothing, and setFeedVisible(false) sends feed_closed, so there are 2 events.
        assertEquals(2, sent.size());
        assertEquals("feed_opened", sent.get(0).name);
        assertEquals(2, sent.get(0).properties.get("count_all_posts"));
        assertEquals("de", sent.get(0).properties.get("feed_locale"));
        assertEquals("feed_closed", sent.get(1).name);
        // Only p1 was added to seenPostIds, so 1 of the 2 posts counts as viewed.
        assertEquals(1, sent.get(1).properties.get("count_viewed_posts"));
        assertEquals(2, sent.get(1).properties.get("count_all_posts"));
        // The seen posts belong to one viewing session.
        assertTrue(controller.seenPostIds.isEmpty());
        assertFalse(controller.getFeedVisible());
    }

    @Test
    public void soundClickCarriesThePostsPlaceAndTheSoundState() {
        controller.setMuted(true);

        // p2 is at index 1 of posts, so its 1-based order is 2.
        controller.setPostMuted("p2", false, SocialShareTypes.CaptureTrigger.values()[0]);
        // An unknown post changes the state but reports nothing.
        controller.setPostMuted("gone", true, SocialShareTypes.CaptureTrigger.values()[0]);

        assertEquals(1, sent.size());
        Event event = sent.get(0);
        assertEquals("click_post_sound", event.name);
        assertEquals("p2", event.properties.get("post_id"));
        // position is 1-based.
        assertEquals(2, event.properties.get("order"));
        assertEquals(2, event.properties.get("count_posts"));
        // The state sent is the negation of the one before the click (muted before: 0).
        assertEquals(0, event.properties.get("sound_state"));
        assertEquals("", event.properties.get("hashtag"));
        // isMuted reflects the value from the last call, which was for the unknown post.
        assertTrue(controller.isMuted());
    }

    @Test
    public void callToActionNamesTheFirstHashtagAndTheSound() {
        controller.setMuted(false);

        // p1's only hashtag is "summer", so that is the hashtag sent.
        controller.sendPostAction(controller.posts.get(0).post, "link", "https://example.org/x");

        Event event = sent.get(0);
        assertEquals("summer", event.properties.get("hashtag"));
        assertEquals("link", event.properties.get("button_action"));
        assertEquals("https://example.org/x", event.properties.get("button_link"));
        // The feed was unmuted by setMuted(false) above, which gives sound_state 1.
        assertEquals(1, event.properties.get("sound_state"));
    }
}
