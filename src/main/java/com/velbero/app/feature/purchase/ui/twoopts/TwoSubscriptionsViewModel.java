/*
 * Holds the state for a purchase screen offering two subscription options. The constructor stores
 * the billing, subscription, purchase and tracking collaborators and fixes the tracked variant to
 * ORIGINAL and the screen to TWO_OPTIONS. As its last step it hands a ProductsObserver, built from
 * this ViewModel and the selector 2, to the billing manager's products. The options LiveData
 * starts with no value. FULL_ACCESS_OFFER is a fixed TwoOptionsState built only from string
 * resources, and onCleared releases the subscription helper.
 */
package com.velbero.app.feature.purchase.ui.twoopts;

import analytics.PurchaseTracker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import billing.BillingManager;

import com.velbero.app.R;

import config.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import offer.SubscriptionOption;

import purchase.PurchaseInteractor;

import subscription.SubscriptionHelper;

import text.UiText;

import twooptions.ProductsObserver;
import twooptions.PurchaseProgress;
import twooptions.TwoOptionsState;

public final class TwoSubscriptionsViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    public static final AppConfig CONFIG = AppConfig.Companion.create(AppConfig.Companion, null, 1);
    /**
     * The two SubscriptionOption entries differ only in their label resource; the title is a
     * string resource and the subtitle is UiText.Empty.
     */
    public static final TwoOptionsState FULL_ACCESS_OFFER = new TwoOptionsState(new UiText.Resource(R.string.get_full_access), UiText.Empty.INSTANCE,
            new SubscriptionOption(null, new UiText.Resource(R.string.sub_option_1), null, null, null, 29),
            new SubscriptionOption(null, new UiText.Resource(R.string.sub_option_3), null, null, null, 29));
    public final BillingManager billingManager;
    public final SubscriptionHelper subscriptionHelper;
    public final PurchaseInteractor purchaseInteractor;
    public final PurchaseTracker purchaseTracker;
    public final MutableLiveData<TwoOptionsState> options;
    public final PurchaseTracker.Variant variant;
    public final PurchaseTracker.Screen screen;
    /**
     * Insertion-ordered, so iteration follows the order entries were put in; it starts empty.
     */
    public final Map<String, UiText> productsByKey;

    public static final class Companion {
        public Companion(yo.f_2 marker) {
        }
    }

    public TwoSubscriptionsViewModel(BillingManager billingManager, SubscriptionHelper subscriptionHelper, PurchaseInteractor purchaseInteractor, PurchaseTracker purchaseTracker) {
        this.billingManager = billingManager;
        this.subscriptionHelper = subscriptionHelper;
        this.purchaseInteractor = purchaseInteractor;
        this.purchaseTracker = purchaseTracker;
        this.options = new MutableLiveData<>();
        new MutableLiveData<>(new PurchaseProgress(null, 1));
        this.variant = PurchaseTracker.Variant.ORIGINAL;
        this.screen = PurchaseTracker.Screen.TWO_OPTIONS;
        this.productsByKey = new LinkedHashMap<>();
        // Passed last, after every field is assigned, so a callback that arrives during this call
        // finds options and productsByKey already set.
        billingManager.products.observe(new ProductsObserver(this, 2));
    }

    @Override
    public void onCleared() {
        // Runs when the ViewModel is cleared, so the helper is released once the screen's
        // ViewModel is discarded.
        this.subscriptionHelper.release();
    }
}
