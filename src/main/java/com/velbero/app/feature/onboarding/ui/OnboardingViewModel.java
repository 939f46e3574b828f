/*
 * Backs the onboarding flow with a fixed list of three pages. It exposes the current page as
 * LiveData, starting at the first page. currentPage indexes both the pages list and the tracker's
 * OnboardingScreen constants, so currentStep relies on the two being in the same order. The first
 * screen is reported to the tracker at construction. navigationSource wraps this model to handle
 * controller events, and actions carries UI events out to the screen.
 */
package com.velbero.app.feature.onboarding.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.velbero.app.R;

import config3.StoreHolder;


import java.util.List;

import kotlin.collections.CollectionsKt;

import app.logger.Logger2;

import app.onboarding.OnboardingTracker;

import app.onboarding2.OnboardingController;
import app.onboarding2.OnboardingModel;
import app.onboarding2.UiEvent;

import app.ui.base.ObserverWrappingLiveData;
import app.ui.base.UiText;

public final class OnboardingViewModel
        extends ViewModel {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.INSTANCE, null, 1);
    public final OnboardingTracker onboardingTracker;
    public final Observer<OnboardingController.ControllerEvent> navigationSource;
    public final ObserverWrappingLiveData<UiEvent> actionsMutable;
    public final LiveData<UiEvent> actions;
    public final StoreHolder settings;
    public final List<OnboardingModel> pages;
    public final MutableLiveData<OnboardingModel> pageMutable;
    public final LiveData<OnboardingModel> page;
    /**
     * Starts at 0, the first page, which is also the screen reported in the constructor.
     */
    public int currentPage;
    public boolean hasSeenIntro;

    public OnboardingViewModel(StoreHolder settings, OnboardingTracker trackingController) {

        this.settings = settings;
        this.onboardingTracker = trackingController;

        // Each page holds a title, a subtitle, a button label and a raw animation resource; the
        // trailing null and 16 are passed as given. Only the last page has a different button
        // label.
        this.pages = CollectionsKt.listOf(new OnboardingModel[] {
                new OnboardingModel(
                        new UiText.Resource(R.string.editing_is_easy),
                        new UiText.Resource(R.string.make_ideas_bright),
                        new UiText.Resource(R.string.next),
                        R.raw.onb_scr_1, null, 16),
                new OnboardingModel(
                        new UiText.Resource(R.string.inspire_others),
                        new UiText.Resource(R.string.create_line_never_before),
                        new UiText.Resource(R.string.next),
                        R.raw.onb_scr_2, null, 16),
                new OnboardingModel(
                        new UiText.Resource(R.string.enjoy_result),
                        new UiText.Resource(R.string.without_boring_editing),
                        new UiText.Resource(R.string.cant_wait_to_start),
                        R.raw.onb_scr_3, null, 16) });

        this.pageMutable = new MutableLiveData(this.pages.get(0));
        this.page = this.pageMutable;
        this.actionsMutable = new ObserverWrappingLiveData(null, 1);
        this.actions = this.actionsMutable;
        // Reports the first screen at once, because the first page is already shown when the model
        // is created.
        trackingController.onScreenCompleted(OnboardingTracker.OnboardingScreen.ONBOARDING_1);
        this.navigationSource = new OnboardingNavigationObserver(this);
    }

    // Returns the screen for the current page, or null if the page has no matching screen.
    public final OnboardingTracker.OnboardingScreen currentStep() {
        OnboardingTracker.OnboardingScreen[] values = OnboardingTracker.OnboardingScreen.values();
        // The bounds check turns an out-of-range page, such as -1 or one past the last constant,
        // into null instead of an ArrayIndexOutOfBoundsException.
        return this.currentPage >= 0 && this.currentPage <= values.length - 1 ? values[this.currentPage] : null;
    }
}
