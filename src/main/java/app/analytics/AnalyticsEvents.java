/*
 * Declares the app-wide analytics events as one interface, where each log method sends one event.
 * The default methods give some of those events a second name that callers use, and forward the
 * same arguments. The nested enums implement ValueHolder, so CoroutineUtils.wrapValue sends their
 * getValue string rather than the constant name. Several enums share a string, so the value alone
 * does not tell which enum produced it.
 */
package app.analytics;

import app.controls.ValueHolder;

public interface AnalyticsEvents {

    void logAppHeadPhonesOn();

    void logAppUpdated();

    void logFirebaseRemoteUpdated(FetchStatus status);

    /** logFirebaseRemoteUpdated under the name the config fetcher calls. */
    default void trackFetchStatus(FetchStatus status) {
        // This is the config fetcher's name for the same event, so overriding only
        // logFirebaseRemoteUpdated changes both.
        logFirebaseRemoteUpdated(status);
    }

    void logAppsFlyerConversionData(int success, String error);

    void logAppInstalledCheck(String bundleId, boolean isInstalled);

    void logCloseCancelPressed();

    void logExpectedPropagationFps(float fps);

    void logLaunchFirstTime();

    void logWatermark(boolean enabled, WatermarkAppearance appearance);

    /**
     * Takes only the screen and button; logClickCreateProject below also takes the post fields.
     */
    void logClickCreateProjectDefault (ActionScreen actionScreen, ActionButton actionButton);

    void logSessionStarted();

    void logAppCrashed();

    /** Called at start when the previous run crashed; sends app_crashed. */
    /** A new app version was found at launch. */
    default void reset() { logAppUpdated(); }

    /** The first launch after install. */
    default void onFirstLaunch() { logLaunchFirstTime(); }

    /** Any later launch: a new session. */
    default void onRegularLaunch() { logSessionStarted(); }

    /**
     * Like the other default launch hooks this only forwards, so the implementation's
     * logAppCrashed decides what is sent.
     */
    default void onPreviousCrash() { logAppCrashed(); }

    /** The editor's exit dialog was answered with discard: close_exit_pressed. */
    default void clear() { logCloseExitPressed(); }

    void logAppHeadPhonesOff();

    void logClickCreateProject(String postId, String slug, String hashtag, String feedLocale, String color,
                               String buttonAction, String buttonLink, String effectType,
                               ActionScreen actionScreen, ActionButton actionButton);

    void logScreenView(String screenName);

    void logCloseExitPressed();

    void logSilentPushSent();

    void logVideoQuality(VideoQuality quality);

    /**
     * Sent as "0", "1" or "2". Reordering the constants changes nothing, but changing these
     * strings changes what is recorded.
     */
    enum FetchStatus implements ValueHolder {
        FETCHED_FROM_REMOTE("0"),
        USING_PRE_FETCHED_DATA("1"),
        ERROR("2");

        private final String value;

        FetchStatus(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    enum ClickBackButtonEvent implements ValueHolder {
        CLICK_BACK_BUTTON("click_back_button");

        private final String value;

        ClickBackButtonEvent(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * Covers the same three actions as ActionButton but with different strings; each enum is sent
     * as its own value.
     */
    enum ClickButtonEvent implements ValueHolder {
        CREATE_NEW_BUTTON("click_create_new_button"),
        APPLY_EFFECT_BUTTON("click_apply_effect_button"),
        START_PROJECT("click_start_project");

        private final String value;

        ClickButtonEvent(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    enum ActionButton implements ValueHolder {
        CREATE_NEW("CreateNewButton"),
        APPLY_EFFECT("ApplyEffect"),
        START_PROJECT("StartProject");

        private final String value;

        ActionButton(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    enum ShareScreenLocation implements ValueHolder {
        SHARE_SCREEN("ShareScreen");

        private final String value;

        ShareScreenLocation(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * SHARE_SCREEN here sends the same "ShareScreen" as ShareScreenLocation and
     * WatermarkAppearance.
     */
    enum ActionScreen implements ValueHolder {
        FEED("Feed"),
        SHARE_SCREEN("ShareScreen");

        private final String value;

        ActionScreen(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * SETTINGS is sent in lowercase, unlike the other values in these enums.
     */
    enum WatermarkAppearance implements ValueHolder {
        SHARE_SCREEN("ShareScreen"),
        SETTINGS("settings");

        private final String value;

        WatermarkAppearance(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * Only the strings here reach the trackers, so renaming a constant leaves what is sent
     * unchanged.
     */
    enum VideoQuality implements ValueHolder {

        FULL_HD("FULL HD"),
        HDR("HD"),
        HD("SD"),
        NONE("none");

        private final String value;

        VideoQuality(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
