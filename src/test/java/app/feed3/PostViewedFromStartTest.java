package app.feed3;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * C6 "post viewed": on the main screen the feed's first post plays its story (downloaded from the
 * static host); when the player comes round to the post's first story again, the post is reported
 * viewed to the analytics backend. The story's media is half a second of PCM audio in a WAV file:
 * Robolectric's MediaCodec has no decoders, while raw audio plays through its AudioTrack.
 */
@RunWith(RobolectricTestRunner.class)
public class PostViewedFromStartTest extends FeedScreenSetup {
    private static byte[] silentWav() {
        int rate = 8000;
        int data = rate;
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        return wav.array();
    }

    @Test
    public void aPlayedStoryReportsThePostViewed() throws Exception {
        // The player's downloads wait for a validated internet connection.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        FeedTutorialFromStartTest.surveyAndWhatsNewDone();
        server.put("prod.app.example", "/api/v1/posts", json("/feed/posts.json"));
        server.put("static.example", "/v/s1.mp4", silentWav());

        FeedFragment feed = launchToFeed();
        try {
            waitFor(() -> StoriesFromStartTest.sent(server, "feed_post_viewed"));
        } finally {
            // The looping player runs on its own thread until the feed is stopped; this run never
            // leaves the app, so it is released here.
            feed.feedView.player.release();
        }

        JSONObject viewed = backendEvent("feed_post_viewed", "p1").getJSONObject("event_properties");
        assertEquals("p1", viewed.getString("post_id"));
        assertEquals("1", viewed.getString("order"));
    }
}
