package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The "post viewed" event: on the main screen the feed's first post selects its first story once the post's
 * stories are loaded, downloads it from the static host and plays it; when the player comes round to
 * the post's first story again, the post is reported viewed to the analytics backend. Meanwhile the
 * feed's bar shows how far the post's two stories have played. The stories' media is half a second of PCM audio in a WAV file:
 * Robolectric's MediaCodec has no decoders, while raw audio plays through its AudioTrack.
 */
@RunWith(RobolectricTestRunner.class)
public class PostViewedFromStartTest extends FeedScreenSetup {
    private SSLSocketFactory jvmDefault;

    /**
     * The player downloads through HttpsURLConnection, whose default socket factory the JVM makes
     * once, from the trust store of the first connection: this test's trusts the stand-in.
     */
    @Before
    public void trustTheStandInForTheDownloads() throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = PostViewedFromStartTest.class.getResourceAsStream("/stubserver/truststore.p12")) {
            trust.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trustManagers.getTrustManagers(), null);
        jvmDefault = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    @After
    public void restoreTheDefaultTrust() {
        HttpsURLConnection.setDefaultSSLSocketFactory(jvmDefault);
    }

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
        // The post has a second story after the first.
        JSONObject posts = new JSONObject(new String(json("/feed/posts.json"), StandardCharsets.UTF_8));
        JSONArray stories = posts.getJSONArray("items").getJSONObject(0).getJSONArray("stories");
        JSONObject second = new JSONObject(stories.getJSONObject(0).toString()).put("id", "s2");
        second.getJSONObject("media").getJSONObject("video").put("videoUrl", "v/s2.mp4");
        stories.put(second);
        server.put("prod.app.example", "/api/v1/posts", posts.toString().getBytes(StandardCharsets.UTF_8));
        server.put("static.example", "/v/s1.mp4", silentWav());
        server.put("static.example", "/v/s2.mp4", silentWav());

        FeedFragment feed = launchToFeed();
        // The most the feed's bar showed of the post's stories played.
        int[] shown = {0};
        try {
            waitFor(() -> {
                shown[0] = Math.max(shown[0], feed.feedView.binding.progress.getProgress());
                // The player loops, so a bar not yet seen half way is seen on a later round.
                return shown[0] >= 50 && StoriesFromStartTest.sent(server, "feed_post_viewed");
            });
        } finally {
            // The looping player runs on its own thread until the feed is stopped; this run never
            // leaves the app, so it is released here.
            feed.feedView.player.release();
        }

        JSONObject viewed = backendEvent("feed_post_viewed", "p1").getJSONObject("event_properties");
        assertEquals("p1", viewed.getString("post_id"));
        assertEquals("1", viewed.getString("order"));
        // While the second of the two stories played, the bar stood at least half way.
        assertTrue("the bar showed " + shown[0] + "%", shown[0] >= 50);
    }
}
