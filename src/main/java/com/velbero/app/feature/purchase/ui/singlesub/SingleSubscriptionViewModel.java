/*
 * Holds the collaborators for a single subscription screen, with product type ORIGINAL and source
 * ONBOARDING_SURVEY. Its only wiring is a SubscriptionCallback tagged 2, given to
 * sharedState.updates during construction, and it clears the navigator when cleared. No purchase
 * method or offer fields live in this class.
 */
package com.velbero.app.feature.purchase.ui.singlesub;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import config.AppConfig;

import offers.OfferNavigator;

import org.jetbrains.annotations.NotNull;

import paywall.SharedState;

import purchase.PurchaseRouter;
import purchase.PurchaseRouter.ProductType;
import purchase.PurchaseRouter.Source;

import purchasedialog.PurchaseFlowSource;

import singlesub.SubscriptionCallback;
import singlesub.SubscriptionContent;
import singlesub.SubscriptionState;

import yo.DefaultConstructorMarker;

public final class SingleSubscriptionViewModel extends ViewModel {

  public static final Companion Companion = new Companion(null);

  public static final AppConfig defaultConfig = AppConfig.Companion.createDefault(AppConfig.companion, null, 1);

  @NotNull
  public final OfferNavigator navigator;
  @NotNull
  public final PurchaseFlowSource purchaseFlowSource;
  @NotNull
  public final PurchaseRouter purchaseRouter;
  @NotNull
  public final ProductType productType;
  @NotNull
  public final Source source;

  public final SharedState sharedState;
  /**
   * Starts with no value and is public, so callers can both read and write it.
   */
  public final MutableLiveData<SubscriptionState> subscriptionState1;

  public SingleSubscriptionViewModel(@NotNull SharedState sharedState, @NotNull OfferNavigator navigator, @NotNull PurchaseFlowSource purchaseFlowSource, @NotNull PurchaseRouter purchaseRouter) {
    this.sharedState = sharedState;
    this.navigator = navigator;
    this.purchaseFlowSource = purchaseFlowSource;
    this.purchaseRouter = purchaseRouter;

    this.subscriptionState1 = new MutableLiveData<>();
    // Created without being stored anywhere.
    new MutableLiveData<>(new SubscriptionContent(null, null, 3));
    // Fixed for every instance, whatever flow source is passed in.
    this.productType = ProductType.ORIGINAL;
    this.source = Source.ONBOARDING_SURVEY;


    // Registered last, after every field is assigned, so the callback receives a fully built
    // ViewModel.
    sharedState.updates.g(new SubscriptionCallback(this, 2));
  }

  @Override
  public void onCleared() {
    // Runs once, when the owning store discards this ViewModel.
    this.navigator.clear();
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
  }
}
