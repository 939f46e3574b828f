/*
 * Named screen constants, each returning a fixed label from getValue that need not resemble its
 * constant name: SUBSCRIPTION yields "Paywall" and REWARDED_ADS yields "AwardedVideo". START and
 * SessionEvent.FIRST_SCREEN share the label "FirstScreen".
 */
package app.tracking;

import app.controls.ValueHolder;

public enum ScreenName implements ValueHolder {
    START("FirstScreen"),
    GALLERY("NewGallery"),
    EDITOR("EditingScreen"),
    SHARE("ShareScreen"),
    SETTINGS("Settings"),
    REWARDED_ADS("AwardedVideo"),
    SUBSCRIPTION("Paywall"),
    SURVEY("SurveyScreen"),
    AGE_SCREEN_SELECT("AgeScreenSelectAge"),
    AGE_SCREEN_NOT_ALLOWED("AgeScreenNotAllowed");

    private final java.lang.String value;

    ScreenName(java.lang.String value) {
        this.value = value;
    }

    @java.lang.Override()
    public java.lang.String getValue() {
        return value;
    }
}
