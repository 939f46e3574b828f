/*
 * Session-level events, each returning a fixed string from getValue. The strings mix styles:
 * lowercase with spaces ("unlock effects"), underscores ("unlock_filters") and camel case
 * ("SessionStart"). Any code comparing them must use them exactly as written.
 */
package app.tracking;

import app.controls.ValueHolder;

public enum SessionEvent implements ValueHolder {
    ONBOARDING("onboarding"),
    SESSION_START("SessionStart"),
    FIRST_SCREEN("FirstScreen"),
    UNLOCK_EFFECTS("unlock effects"),
    UNLOCK_FILTERS("unlock_filters"),
    SAVE_PRO_FEATURES("save pro features"),
    GET_PRO_POPUP("get pro pop-up"),
    FEED("feed"),
    PUSH_OPENED("push_opened"),
    DEEPLINK("deeplink"),
    PROMO_LINK("promolink");

    private final java.lang.String value;

    SessionEvent(java.lang.String value) {
        this.value = value;
    }

    @java.lang.Override()
    public java.lang.String getValue() {
        return value;
    }
}
