/*
 * User actions as constants, each carrying the exact string its getValue returns. The strings
 * differ from the constant names, for example CLICK_BACK gives "click_back_button", so callers
 * must use getValue rather than name().
 */
package app.tracking;

import app.controls.ValueHolder;

public enum AnalyticsEvent implements ValueHolder {
    OPEN_APP("open_app"),
    CLICK_BACK("click_back_button"),
    CLICK_NEXT("click_next_button"),
    CLOSE_BUTTON("close_button"),
    SWIPE_DOWN("swipe_down"),
    SWIPE_RIGHT("swipe_right"),
    SWIPE_LEFT("swipe_left"),
    CLICK_CREATE_PROJECT("click_create_new_project");

    private final java.lang.String value;

    AnalyticsEvent(java.lang.String value) {
        this.value = value;
    }

    @java.lang.Override()
    public java.lang.String getValue() {
        return value;
    }
}
