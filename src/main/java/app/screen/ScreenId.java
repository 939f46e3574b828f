/*
 * Names for the app's screens, each carrying a fixed string value that is returned through the
 * ValueHolder interface.
 */
package app.screen;

import app.controls.ValueHolder;

public interface ScreenId {

    enum ScreenName implements ValueHolder {
        FIRST_SCREEN("FirstScreen"),
        FEED("Feed"),
        EDITING_SCREEN("EditingScreen"),
        EFFECTS_SCREEN("EffectsScreen"),
        FILTERS_SCREEN("FiltersScreen"),
        /**
         * The value here is EditorScreen rather than EditScreen, so this string differs from the
         * constant's name.
         */
        EDIT_SCREEN("EditorScreen"),
        CANVAS("Canvas"),
        ADJUST_SCREEN("AdjustScreen"),
        TRIM_SCREEN("TrimScreen"),
        SHARE_SCREEN("ShareScreen"),
        SETTINGS_SCREEN("SettingsScreen");

        private final String value;

        ScreenName(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
