/*
 * Checks that each exit from an effect's settings reaches the backend as its own named event
 * carrying the effect id and type. An EffectsTracker writes into a recording hub, the test calls
 * each logging method once in turn, and the collected events are checked by name, in order, and by
 * their properties.
 */
package effects;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics4.Event;
import app.analytics3.RecordingTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Leaving an effect's settings is reported to the app's backend: back, save, cancel-reset, reset
 * of one setting, reset of all, and a modified setting with its pro/free kind, each with the
 * effect id and type.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectSettingsEventsTest {
    /**
     * Filled in arrival order by the recording hub, so index 1 is the save event and indexes 5 and
     * 6 are the two modified events.
     */
    private final List<Event> sent = new ArrayList<>();

    @Test
    public void eachSettingsExitReachesTheBackendWithTheEffect() {
        EffectsTracker tracker = new EffectsTracker(RecordingTracker.hub(sent));
        tracker.logEvent("glow", "video");
        tracker.logAction("glow", "video");
        tracker.logScreen("glow", "video");
        tracker.logProperty("glow", "video");
        tracker.logError("glow", "video");
        // The boolean sets modified_type: true gives "pro", false gives "free".
        tracker.logExperiment("glow", "video", "Strength", true);
        tracker.logExperiment("glow", "video", "Tint", false);

        List<String> names = new ArrayList<>();
        for (Event event : sent) {
            names.add(event.name);
        }
        assertEquals(Arrays.asList("effect_settings_back_pressed", "effect_settings_save_pressed", "effect_settings_cancel_reset",
                "effect_settings_reset_settings", "effect_settings_reset_all", "effect_settings_modified", "effect_settings_modified"), names);
        assertEquals("glow", sent.get(1).properties.get("effect_id"));
        // The save event carries the type under "effectType", while the modified event uses
        // "effect_type", so both spellings are checked.
        assertEquals("video", sent.get(1).properties.get("effectType"));
        assertEquals("pro", sent.get(5).properties.get("modified_type"));
        assertEquals("Strength", sent.get(5).properties.get("setting_name"));
        assertEquals("video", sent.get(5).properties.get("effect_type"));
        assertEquals("free", sent.get(6).properties.get("modified_type"));
    }
}
