/*
 * Shows each onboarding page model on the controller's toolbar through an OnboardingTextBinder
 * built from the toolbar, the model and the controller. On the controller's first run the binder
 * is invoked at once. After that, the front and back views both slide out in the model's
 * direction, the binder is passed only with the back view's slide-out, and the overlay is made
 * visible.
 */
package app.onboarding2;

import androidx.lifecycle.Observer;

import app.ui.binding2.ToolbarBinding;

/**
 * Applies each page model the view model emits to the onboarding controller's views.
 */
public final class OnboardingPageObserver implements Observer {
    public final Object target;

    public OnboardingPageObserver(OnboardingController target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
            OnboardingController controller = (OnboardingController) target;
            OnboardingModel model = (OnboardingModel) value;
            ToolbarBinding toolbar = controller.binding.toolbar;
            OnboardingController.SlideDirection direction = model.slideOutDirection;
            OnboardingTextBinder transition = new OnboardingTextBinder(toolbar, model, controller);
            if (controller.firstRun) {
                // The flag is cleared before invoking, so only the first model skips the
                // slide-out.
                controller.firstRun = false;
                transition.invoke();
            } else {
                controller.slideOut(toolbar.frontView, direction, null);
                // Only this call receives the binder, so it is handed over once per model rather
                // than once per view.
                controller.slideOut(toolbar.backView, direction, transition);
                controller.setOverlayVisible(true);
            }
            return;
    }
}
