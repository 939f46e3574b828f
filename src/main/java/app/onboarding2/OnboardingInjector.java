/*
 * Member injector that BaseHiltFragment.injectIfNeeded casts the generated component to, called at
 * most once per fragment.
 */
package app.onboarding2;

public interface OnboardingInjector {

    void inject(OnboardingFragment fragment);
}
