/*
 * Launches the main activity through Robolectric and reads the app's default preferences to check
 * the launch bookkeeping it writes: the first-launch flag, the session counter, the first and
 * current version strings and the start timestamp. The first test starts from empty preferences;
 * the second seeds an earlier state and checks which keys advance and which stay as they were.
 */
package com.velbero.app.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each launch of the main activity counts a session; the first one also records the first
 * version and the start date; a new version is recorded as the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchBookkeepingTest {
    private static final String PREFIX = "com.velbero.app.appSettings.";

    /**
     * Builds the activity from the launcher intent and takes it to resumed with setup(). It then
     * drains the main looper so any posted bookkeeping work has run before the preferences are
     * read. The file is the default one, named after the package plus _preferences.
     */
    private static SharedPreferences launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    @Test
    public void firstLaunchRecordsVersionDateAndFirstSession() {
        SharedPreferences prefs = launch();
        // Read with a default of true, so false proves the flag was actually written.
        assertFalse(prefs.getBoolean(PREFIX + "FirstLaunch", true));
        assertEquals(1, prefs.getInt(PREFIX + "SessionCount", 0));
        // On a first launch both version keys must hold the running build's version string.
        assertEquals("3.22.0", prefs.getString(PREFIX + "StartAppVersion", null));
        assertEquals("3.22.0", prefs.getString(PREFIX + "CurrentAppVersion", null));
        // Only checks that some timestamp was stored, since the exact value depends on the clock.
        assertTrue(prefs.getLong(PREFIX + "StartAppDate", 0L) > 0L);
    }

    @Test
    public void laterLaunchOfANewVersionCountsOnAndKeepsTheFirstVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the state of four earlier sessions of older versions; commit() writes
        // synchronously, so the activity sees it when it starts.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean(PREFIX + "FirstLaunch", false)
                .putInt(PREFIX + "SessionCount", 4)
                .putString(PREFIX + "StartAppVersion", "3.20.0")
                .putString(PREFIX + "CurrentAppVersion", "3.21.0")
                .putLong(PREFIX + "StartAppDate", 1000L)
                .commit();
        SharedPreferences prefs = launch();
        // Worked example: the stored count of 4 plus this launch gives 5. The start version and
        // date keep their seeded values, while the current version moves to the running build.
        assertEquals(5, prefs.getInt(PREFIX + "SessionCount", 0));
        assertEquals("3.20.0", prefs.getString(PREFIX + "StartAppVersion", null));
        assertEquals("3.22.0", prefs.getString(PREFIX + "CurrentAppVersion", null));
        assertEquals(1000L, prefs.getLong(PREFIX + "StartAppDate", 0L));
    }
}
