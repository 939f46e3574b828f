/*
 * A base for objects that add their preferences to a given screen; DebugOptionsFragment calls
 * configure on each one in sorted order.
 */
package settings2;

import androidx.preference.PreferenceScreen;

public abstract class PreferenceConfigurator {

    public abstract void configure(PreferenceScreen screen);
}
