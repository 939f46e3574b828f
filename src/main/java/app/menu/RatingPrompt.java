/*
 * Decides whether to show an app-rating prompt, using counters from user preferences and an
 * average from editor preferences. Both fields are declared as ClockHolder and Prefs but are cast
 * to UserPreferences and VideoEditorPreferences on each call, so they must be those types or
 * shouldPrompt throws ClassCastException.
 */
package app.menu;

import kotlin.jvm.internal.Intrinsics;
import app.settings.UserPreferences;
import app.settings.VideoEditorPreferences;

import config3.ClockHolder;
import config3.Prefs;

public class RatingPrompt {
    public final ClockHolder config;
    public final Prefs state;

    public RatingPrompt(Prefs state, ClockHolder config) {
        this.state = state;
        this.config = config;
    }

    /** The same prompt, with the user preferences given first (as the share screen's injector passes them). */
    public RatingPrompt(ClockHolder config, Prefs state) {
        this(state, config);
    }

    /**
     * Returns true only when all four conditions hold: at least two edited videos have been saved,
     * the last rated app version differs from str, the dialog has been shown programmatically
     * fewer than three times, and the average propagation fps is at least 10. For example, 2
     * saves, a different version, 0 showings and 12 fps give true; with 3 showings the result is
     * false.
     */
    public final boolean shouldPrompt(String str) {
        boolean z;
        if (((UserPreferences) this.config).getEditedVideoSavedTimes() >= 2) {
            UserPreferences configValue = (UserPreferences) this.config;
            if (!Intrinsics.areEqual((String) configValue.lastRatedAppVersion.getValue(configValue, UserPreferences.PROPERTIES[4]), str) && ((UserPreferences) this.config).getRatingDialogPresentedProgrammaticallyTimes() < 3) {
                VideoEditorPreferences stateValue = (VideoEditorPreferences) this.state;
                if (((Number) stateValue.propagationFpsAverage.getValue(stateValue, VideoEditorPreferences.PROPERTIES[1])).floatValue() >= 10.0f) {
                    z = true;
                    return z;
                }
            }
        }
        z = false;
        return z;
    }
}
