/*
 * Puts the debug preference pages on one fresh PreferenceScreen backed by the default
 * SharedPreferences, then drives their listeners directly and reads the results back through the
 * settings classes over the same preferences. Logger2.callerStackDepth is static, so its value at
 * construction is kept and written back after each test; otherwise a level chosen here would carry
 * into later tests.
 */
package app.debug.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di2.EffectsConfig;
import app.logger.Logger2;
import app.menu.RatingPrompt;
import app.settings.DebugSettings2;
import app.settings.UserPreferences;
import app.settings.VideoEditorPreferences;
import app.trace.StackTraceFilter;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Rules of the debug pages: the log level list sets the logger's level, the effects switches
 * show what the debug settings hold, the fps field takes only numbers, and the saved-times counter
 * cycles through 0..4.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPreferencesTest {
    private Context context;
    private SharedPreferences prefs;
    private PreferenceScreen screen;
    /**
     * Read when the test instance is built, before any test changes the level.
     */
    private final int savedDepth = Logger2.callerStackDepth;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The debug screen's preferences write to the app's default preferences, which the
        // settings classes read.
        PreferenceManager manager = new PreferenceManager(context);
        // The manager's preferences are the app's default file, which every settings object in
        // these tests wraps.
        prefs = manager.getSharedPreferences();
        screen = manager.createPreferenceScreen(context);
    }

    @After
    public void restoreLogger() {
        Logger2.callerStackDepth = savedDepth;
    }

    @Test
    public void logLevelChoiceSetsTheLoggerLevel() {
        // configure adds the pages' preferences, including the log level list, to the shared
        // screen.
        new GeneralPreferences(new VideoEditorPreferences(prefs), new DebugSettings2(prefs),
                new EffectsConfig(context, CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()))).configure(screen);
        ListPreference logLevel = screen.findPreference("com.velbero.app.debug.LogLevel");

        // true means the listener accepted the change.
        assertTrue(logLevel.callChangeListener("5"));
        assertEquals(5, Logger2.callerStackDepth);
        // A value outside the list falls back to Verbose.
        logLevel.callChangeListener("42");
        assertEquals(2, Logger2.callerStackDepth);
    }

    @Test
    public void effectSwitchesShowTheStoredDebugSettings() {
        // commit writes synchronously, so the value is stored before the page reads it in
        // configure.
        prefs.edit().putBoolean("com.velbero.app.debug.CrashOnEffectsValidationFail", true).commit();
        new EffectsPreferences(new DebugSettings2(prefs)).configure(screen);

        SwitchPreferenceCompat validation = screen.findPreference("com.velbero.app.debug.CrashOnEffectsValidationFail");
        SwitchPreferenceCompat search = screen.findPreference("com.velbero.app.debug.ShowEffectSearch");
        SwitchPreferenceCompat interactive = screen.findPreference("com.velbero.app.debug.ShowInteractiveSettings");
        assertTrue(validation.isChecked());
        // Unset switches show the settings' defaults: effect search on, interactive settings off.
        assertTrue(search.isChecked());
        assertFalse(interactive.isChecked());
    }

    private UserRatingsPreferences userRatings(UserPreferences user, VideoEditorPreferences editor) {
        // RatingPrompt wraps the same editor and user preferences the page gets, so all of them
        // read and write one file.
        UserRatingsPreferences page = new UserRatingsPreferences(null, user, editor, new RatingPrompt(editor, user), new StackTraceFilter());
        page.configure(screen);
        return page;
    }

    @Test
    public void expectedFpsTakesOnlyNumbers() {
        VideoEditorPreferences editor = new VideoEditorPreferences(prefs);
        userRatings(new UserPreferences(prefs), editor);
        Preference fps = screen.findPreference("debug_edit_expected_propagation_fps");

        // A numeric string is parsed and stored as a float, and the summary shows it.
        fps.callChangeListener("12.5");
        assertEquals(12.5f, editor.getExpectedPropagationFpsAverage(), 0f);
        assertEquals("12.5", String.valueOf(fps.getSummary()));

        // Text that is not a number is rejected, and the stored 12.5 stays.
        fps.callChangeListener("fast");
        assertEquals(12.5f, editor.getExpectedPropagationFpsAverage(), 0f);
    }

    @Test
    public void savedTimesCounterCyclesThroughFive() {
        UserPreferences user = new UserPreferences(prefs);
        // Starting at 4, the first click wraps to 0 and the second gives 1, which the summary then
        // shows.
        user.setEditedVideoSavedTimes(4);
        userRatings(user, new VideoEditorPreferences(prefs));
        Preference increment = findByTitle("INCREMENT edited video saved times");

        increment.getOnPreferenceClickListener().onPreferenceClick(increment);
        assertEquals(0, user.getEditedVideoSavedTimes());
        increment.getOnPreferenceClickListener().onPreferenceClick(increment);
        assertEquals(1, user.getEditedVideoSavedTimes());
        assertEquals("1", String.valueOf(increment.getSummary()));
    }

    /**
     * Looks only in the screen's first child, a group, and fails the test naming the title if none
     * matches.
     */
    private Preference findByTitle(String title) {
        androidx.preference.PreferenceGroup category = (androidx.preference.PreferenceGroup) screen.getPreference(0);
        for (int i = 0; i < category.getPreferenceCount(); i++) {
            Preference preference = category.getPreference(i);
            // contentEquals is used because a preference title is a CharSequence.
            if (title.contentEquals(preference.getTitle())) {
                return preference;
            }
        }
        throw new AssertionError(title);
    }
}
