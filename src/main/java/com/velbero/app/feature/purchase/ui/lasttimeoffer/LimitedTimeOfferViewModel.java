/*
 * Backs a limited time offer purchase screen with product type LIMITED_OFFER. Offers and events
 * are taken from the SharedState, the screen state has its own MutableLiveData, and one
 * LimitedOfferCallback tagged 1 is the confirmation observer. Both the offer and the source are
 * nullable fields set from outside, and nothing is registered on sharedState.updates. A purchase
 * click forwards product type, offer and source to PurchaseRouter, then posts a Dismiss event.
 */
package com.velbero.app.feature.purchase.ui.lasttimeoffer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import config.AppConfig;

import java.util.Objects;

import limitedoffer.LimitedOfferCallback;
import limitedoffer.LimitedOfferState;

import offers.OfferList;
import offers.OfferNavigator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import paywall.OfferEvent;
import paywall.SharedState;

import purchase.PurchaseRouter;
import purchase.PurchaseRouter.Offer;
import purchase.PurchaseRouter.ProductType;
import purchase.PurchaseRouter.Source;

import purchasedialog.PurchaseDialog;
import purchasedialog.PurchaseFlowSource;

import yo.DefaultConstructorMarker;

public final class LimitedTimeOfferViewModel extends ViewModel {

  public static final Companion Companion = new Companion(null);

  /**
   * Created once per class load; the click handler only checks that it is non-null.
   */
  public static final AppConfig defaultConfig = AppConfig.Companion.createDefault(AppConfig.companion, null, 1);

  @NotNull
  public final LiveData<OfferList> availableOffers;

  @NotNull
  public final LiveData<LimitedOfferState> state;

  /**
   * Public and mutable, while state is the same object typed as read-only LiveData.
   */
  @NotNull
  public final MutableLiveData<LimitedOfferState> limitedOfferState;

  @NotNull
  public final Observer<PurchaseDialog.Event> onOfferConfirmed;

  @NotNull
  public final LiveData<OfferEvent> offerEvents;

  @NotNull
  public final OfferNavigator navigator;

  @NotNull
  public final PurchaseRouter purchaseRouter;

  @Nullable
  public Offer selectedOffer;

  /**
   * Unlike the fixed source in the sibling screens, this one is nullable and not set in this
   * class, so a purchase may start with no source.
   */
  @Nullable
  public Source selectedSource;

  @NotNull
  public final ProductType productType;

  @NotNull
  public final PurchaseFlowSource purchaseFlowSource;

  public final SharedState sharedState;

  public LimitedTimeOfferViewModel(@NotNull SharedState sharedState, @NotNull OfferNavigator navigator, @NotNull PurchaseFlowSource purchaseFlowSource, @NotNull PurchaseRouter purchaseRouter) {
    this.sharedState = sharedState;
    this.navigator = navigator;
    this.purchaseFlowSource = purchaseFlowSource;
    this.purchaseRouter = purchaseRouter;

    this.limitedOfferState = new MutableLiveData<>();
    this.state = this.limitedOfferState;

    this.availableOffers = sharedState.offers;

    this.offerEvents = sharedState.events;

    this.productType = ProductType.LIMITED_OFFER;

    this.onOfferConfirmed = new LimitedOfferCallback(this, 1);
  }

  public final void onPurchaseClick() {
    Objects.requireNonNull(LimitedTimeOfferViewModel.defaultConfig);
    // These values are read but not used.
    AppConfig.Companion companion = AppConfig.companion;
    int level = AppConfig.level;

    PurchaseRouter purchaseRouter = this.purchaseRouter;
    ProductType productType = this.productType;
    Offer offer = this.selectedOffer;
    // Both null checks leave the value unchanged, so a missing offer or source reaches
    // startPurchase as null.
    if(offer == null) {
      offer = null;
    }
    Source source = this.selectedSource;
    if(source == null) {
      source = null;
    }
    purchaseRouter.startPurchase(productType, offer, source);

    OfferEvent.Dismiss offerEventDismiss = new OfferEvent.Dismiss(false);
    // Posted only after startPurchase returns.
    this.sharedState.events.k(offerEventDismiss);
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
  }
}
