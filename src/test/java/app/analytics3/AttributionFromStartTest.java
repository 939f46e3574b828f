package app.analytics3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.velbero.app.R;
import com.velbero.app.VelberoApp;
import com.velbero.app.feature.common.deeplink.DeepLinkHandlerActivity;
import com.velbero.app.main.ui.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.LocalServer;

/**
 * From the started app: the attribution SDK hands its conversion data to the listener the
 * application registered with it at start. The data's attribution values are stored and pushed as
 * user properties, and the install is then tracked on the backend's tracker/install, once.
 * A OneLink promo link opened through the manifest is rewritten to the app's promolink address
 * (the af_dp link without its pid/source prefix), which no handler of this version answers: home
 * opens with the error toast.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributionFromStartTest extends StartedAppBackend {
    private static final String HOST = "api.app.example";

    private static SharedPreferences preferences(Application app) {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /** The conversion data as the attribution SDK delivers it to the listener the app registered. */
    private static void deliverConversion(Application app) {
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Non-organic");
        data.put("media_source", "influencer_int");
        data.put("campaign", "spring");
        data.put("af_sub1", "story");
        data.put("af_sub2", "creator7");
        data.put("is_first_launch", true);
        ((VelberoApp) app).attributionHandler.listener.onConversionDataSuccess(data);
    }

    /** Requests whose path starts with the prefix and whose body contains the text, waiting up to 20 seconds for count of them. */
    private List<LocalServer.Request> await(String pathPrefix, String containing, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000L;
        while (true) {
            List<LocalServer.Request> found = new java.util.ArrayList<>();
            for (LocalServer.Request request : server.getRequests()) {
                if (request.path.startsWith(pathPrefix) && request.bodyText().contains(containing)) {
                    found.add(request);
                }
            }
            if (found.size() >= count || System.currentTimeMillis() > end) {
                return found;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
    }

    @Test
    public void theConversionTracksTheInstallOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.put(HOST, "/tracker/install", "{}".getBytes());

        deliverConversion(app);

        List<LocalServer.Request> installs = await("/tracker/install", "", 1);
        assertEquals(1, installs.size());
        String query = installs.get(0).path;
        assertTrue(query, query.contains("sub1=story"));
        assertTrue(query, query.contains("sub2=creator7"));
        assertTrue(query, query.contains("media_source=influencer_int"));
        assertTrue(query, query.contains("platform=android"));
        long end = System.currentTimeMillis() + 5_000L;
        while (!preferences(app).getBoolean("com.velbero.app.conversion.InstallTracked", false) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        assertTrue(preferences(app).getBoolean("com.velbero.app.conversion.InstallTracked", false));

        // A later conversion callback (reported before it starts the install) sends no second install.
        deliverConversion(app);
        assertEquals(2, await("/api/v1/analytics", "debug_appsflyer_on_conversion_data", 2).size());
        ShadowLooper.idleMainLooper();
        Thread.sleep(300L);
        assertEquals(1, await("/tracker/install", "", 1).size());
    }

    @Test
    public void theConversionStoresTheAttributionAndPushesItsProperties() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        deliverConversion(app);

        SharedPreferences prefs = preferences(app);
        assertEquals("story", prefs.getString("com.velbero.app.conversion.AfSub1", null));
        assertEquals("creator7", prefs.getString("com.velbero.app.conversion.AfSub2", null));
        assertEquals("", prefs.getString("com.velbero.app.conversion.AfSub3", null));
        assertEquals("influencer_int", prefs.getString("com.velbero.app.conversion.MediaSource", null));
        assertEquals(1, await("/api/v1/analytics", "\"[AppsFlyer] campaign\":\"spring\"", 1).size());
        assertEquals(1, await("/api/v1/analytics", "\"[AppsFlyer] af_status\":\"Non-organic\"", 1).size());
        // Keys outside the attribution set are not pushed.
        assertEquals(0, await("/api/v1/analytics", "is_first_launch", 0).size());
    }

    @Test
    public void aOneLinkPromoLinkOpensHomeWithTheError() {
        Application app = RuntimeEnvironment.getApplication();
        preferences(app).edit().putBoolean("com.velbero.app.appSettings.TermsAndConditionsAccepted", true).commit();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("velbero://open?af_dp=" + Uri.encode("velbero://pid=promolink&source=story")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(DeepLinkHandlerActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        Activity activity = Robolectric.buildActivity(DeepLinkHandlerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
