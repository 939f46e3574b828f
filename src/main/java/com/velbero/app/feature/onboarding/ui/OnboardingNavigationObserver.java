/*
 * Handles the onboarding controller's events for OnboardingViewModel, reading and writing its
 * currentPage, pages and hasSeenIntro. An IdleEvent records the current screen as shown and emits
 * Finished on the last page, after marking onboarding completed, or EndEvent otherwise. A
 * PageChanged to another page tracks how the old page was left, moves currentPage and publishes
 * the new page's model with a slide direction. hasSeenIntro links the two: set by an IdleEvent, it
 * makes the next tracked page change count as a Next button press instead of a swipe.
 */
package com.velbero.app.feature.onboarding.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.onboarding.OnboardingTracker;
import app.onboarding2.OnboardingController;
import app.onboarding2.OnboardingModel;
import app.onboarding2.UiEvent;
import app.settings.AppSettings;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.base.UiText;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

/**
 * Turns the controller's page events into tracking, page models and actions of the view model.
 */
public final class OnboardingNavigationObserver implements Observer {
    public final Object target;

    public OnboardingNavigationObserver(OnboardingViewModel target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
            OnboardingViewModel viewModel = (OnboardingViewModel) target;
            OnboardingController.ControllerEvent controllerEvent = (OnboardingController.ControllerEvent) value;
            Logger2 logger = OnboardingViewModel.logger;
            if (controllerEvent instanceof OnboardingController.ControllerEvent.IdleEvent) {
                Objects.requireNonNull(OnboardingViewModel.logger);
                Logger2.Companion loggerCompanion = Logger2.companion;
                int callerStackDepth = Logger2.callerStackDepth;
                OnboardingTracker.OnboardingScreen screen = viewModel.currentStep();
                if (screen != null) {
                    viewModel.onboardingTracker.onScreenShown(screen);
                }
                // Read by the next PageChanged to label its action NEXT_BUTTON, and reset there
                // once that action is tracked.
                viewModel.hasSeenIntro = true;
                ObserverWrappingLiveData<UiEvent> eventsMutable;
                UiEvent uiEvent;
                // Last-page test: with 3 pages and currentPage 2, 2 + 1 >= 3 picks Finished; with
                // currentPage 1 it picks EndEvent. With no pages the test holds for any
                // non-negative currentPage.
                if (viewModel.currentPage + 1 >= viewModel.pages.size()) {
                    AppSettings appSettings = (AppSettings) viewModel.settings;
                    appSettings.setOnboardingFlowCompleted(true);
                    OnboardingTracker.OnboardingScreen nextScreen = viewModel.currentStep();
                    if (nextScreen != null) {
                        viewModel.onboardingTracker.onAction(nextScreen, OnboardingTracker.OnboardingAction.NEXT_BUTTON);
                    }
                    eventsMutable = viewModel.actionsMutable;
                    uiEvent = UiEvent.Finished.INSTANCE;
                } else {
                    eventsMutable = viewModel.actionsMutable;
                    uiEvent = UiEvent.EndEvent.INSTANCE;
                }
                eventsMutable.setValue(uiEvent);
            } else if (controllerEvent instanceof OnboardingController.ControllerEvent.PageChanged) {
                int newPage = ((OnboardingController.ControllerEvent.PageChanged) controllerEvent).position;
                // A PageChanged for the page already shown does nothing, so neither tracking nor
                // the page model fires twice.
                if (viewModel.currentPage != newPage) {
                    Objects.requireNonNull(OnboardingViewModel.logger);
                    Logger2.Companion loggerCompanion = Logger2.companion;
                    int callerStackDepth = Logger2.callerStackDepth;
                    // Moving forward, e.g. from page 1 to 2, gives TO_START; moving back gives
                    // TO_END. The same value picks the swipe action below and goes into the new
                    // page model.
                    OnboardingController.SlideDirection direction = viewModel.currentPage < newPage ? OnboardingController.SlideDirection.TO_START : OnboardingController.SlideDirection.TO_END;
                    OnboardingTracker.OnboardingScreen screen = viewModel.currentStep();
                    if (screen != null) {
                        OnboardingTracker.OnboardingAction action;
                        // hasSeenIntro is cleared only when a screen is tracked; with a null
                        // screen it stays set for the following change.
                        if (viewModel.hasSeenIntro) {
                            action = OnboardingTracker.OnboardingAction.NEXT_BUTTON;
                        } else {
                            switch (direction) {
                                case TO_START:
                                    action = OnboardingTracker.OnboardingAction.SWIPE_LEFT;
                                    break;
                                case TO_END:
                                    action = OnboardingTracker.OnboardingAction.SWIPE_RIGHT;
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        }
                        viewModel.onboardingTracker.onAction(screen, action);
                        viewModel.hasSeenIntro = false;
                    }
                    // Updated before currentStep() is called the second time, so the action above
                    // is tracked with the result from before this update and onScreenCompleted
                    // receives the result from after it.
                    viewModel.currentPage = newPage;
                    MutableLiveData<OnboardingModel> pageLiveData = viewModel.pageMutable;
                    // The position must be a valid index into pages; the new model copies that
                    // page's title, text, button text and video and adds the direction computed
                    // above.
                    OnboardingModel onboardingModel = viewModel.pages.get(newPage);
                    UiText title = onboardingModel.title;
                    UiText text = onboardingModel.text;
                    UiText buttonText = onboardingModel.buttonText;
                    int videoSource = onboardingModel.videoSource;
                    pageLiveData.setValue(new OnboardingModel(title, text, buttonText, videoSource, direction));
                    OnboardingTracker.OnboardingScreen nextScreen = viewModel.currentStep();
                    if (nextScreen != null) {
                        viewModel.onboardingTracker.onScreenCompleted(nextScreen);
                    }
                }
            }
            return;
    }
}
