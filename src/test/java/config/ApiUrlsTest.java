/*
 * Checks that ApiUrls derives its API and web base URLs from the environment stored in debug
 * settings, read from a dedicated preferences file. With nothing stored, both URLs follow the prod
 * values. A stored dev switches both, and an unknown name falls back to prod.
 */
package config;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.DebugSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {
    private static final String ENV_KEY = "com.velbero.app.debug.Environment";

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("api-urls-test", Context.MODE_PRIVATE);

    @Test
    public void baseUrlsFollowTheEnvironmentChosenInDebugSettings() {
        ApiUrls urls = new ApiUrls(new DebugSettings2(prefs));
        assertEquals("https://prod.app.example/api/v1/", urls.apiBaseUrl());
        assertEquals("https://api.app.example/api/v1/", urls.webBaseUrl());

        // The same ApiUrls instance sees the change, so the environment is read from preferences
        // on each call rather than fixed at construction.
        prefs.edit().putString(ENV_KEY, "dev").commit();
        assertEquals("https://dev.app.example/api/v1/", urls.apiBaseUrl());
        assertEquals("https://dev.app.example/api/v1/", urls.webBaseUrl());
    }

    @Test
    public void anUnknownStoredEnvironmentFallsBackToProd() {
        prefs.edit().putString(ENV_KEY, "staging").commit();
        assertEquals("https://prod.app.example/api/v1/", new ApiUrls(new DebugSettings2(prefs)).apiBaseUrl());
    }
}
