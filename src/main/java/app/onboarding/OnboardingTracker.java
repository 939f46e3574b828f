/*
 * Declares callbacks for the onboarding flow: one when a screen is shown, one when it is
 * completed, and one for a user action taken on a screen. Both nested enums report through
 * ValueHolder the string each constant was built with. For example, ONBOARDING_2 gives
 * OnboardingScreen2 and SWIPE_LEFT gives swipe_left.
 */
package app.onboarding;

import app.controls.ValueHolder;

public interface OnboardingTracker {

    void onScreenShown(OnboardingScreen onboardingScreen);

    void onScreenCompleted(OnboardingScreen onboardingScreen);

    void onAction(OnboardingScreen onboardingScreen, OnboardingAction onboardingAction);

    public static enum OnboardingScreen implements ValueHolder {
        ONBOARDING_1("OnboardingScreen1"),
        ONBOARDING_2("OnboardingScreen2"),
        ONBOARDING_3("OnboardingScreen3");

        private final String value;

        private OnboardingScreen(String one) {
            this.value = one;
        }

        public String getValue() {
            return this.value;
        }
    }

    public static enum OnboardingAction implements ValueHolder {
        NEXT_BUTTON("click_next_button"),
        SWIPE_RIGHT("swipe_right"),
        SWIPE_LEFT("swipe_left");

        private final String value;

        private OnboardingAction(String one) {
            this.value = one;
        }

        public String getValue() {
            return this.value;
        }
    }
}
