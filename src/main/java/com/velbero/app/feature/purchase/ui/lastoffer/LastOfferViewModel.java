/*
 * Backs a last offer purchase screen with product type SPECIAL_OFFER and source LAST_OFFER. Offers
 * and events come straight from the SharedState, while the screen state has its own
 * MutableLiveData. Only two LastOfferCallback instances are made: tag 1 as the confirmation
 * observer and tag 2 given to sharedState.updates, so this screen has no selection observer. A
 * purchase click sends the product type, the current selection and the source to the
 * PurchaseRouter held in offerArgs, then posts a Dismiss event.
 */
package com.velbero.app.feature.purchase.ui.lastoffer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import config.AppConfig;

import core.ResourceProvider;

import java.util.Objects;

import lastoffer.LastOfferCallback;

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

public final class LastOfferViewModel extends ViewModel {

  public static final Companion Companion = new Companion(null);

  public static final AppConfig defaultConfig = AppConfig.Companion.createDefault(AppConfig.companion, null, 1);

  @NotNull
  public final LiveData<OfferList> availableOffers;

  @NotNull
  public final LiveData<lastoffer.LastOfferState> state;

  @NotNull
  public final Observer<PurchaseDialog.Event> onOfferConfirmed;

  @NotNull
  public final LiveData<OfferEvent> offerEvents;

  @NotNull
  public final OfferNavigator navigator;

  @NotNull
  public final ResourceProvider resourceProvider;

  public final MutableLiveData<lastoffer.LastOfferState> lastOfferState;

  @Nullable
  public Offer selectedOffer;

  @NotNull
  public final Source source;

  @NotNull
  public final ProductType productType;

  @NotNull
  public final PurchaseFlowSource purchaseFlowSource;

  /**
   * Despite the name, this is the PurchaseRouter that onPurchaseClick calls.
   */
  @NotNull
  public final PurchaseRouter offerArgs;

  /**
   * couponCode, promoCode and purchaseInProgress start as null, null and false, and nothing in
   * this class changes them.
   */
  @Nullable
  public String couponCode;

  @Nullable
  public String promoCode;

  public boolean purchaseInProgress;
  public final SharedState sharedState;

  public LastOfferViewModel(
      @NotNull SharedState sharedState,
      @NotNull OfferNavigator navigator,
      @NotNull PurchaseFlowSource purchaseFlowSource,
      @NotNull ResourceProvider resourceProvider,
      @NotNull PurchaseRouter offerArgs
  ) {
    this.sharedState = sharedState;
    this.navigator = navigator;
    this.purchaseFlowSource = purchaseFlowSource;
    this.resourceProvider = resourceProvider;
    this.offerArgs = offerArgs;

    this.lastOfferState = new MutableLiveData<>();
    // Exposed read-only; starts with no value.
    this.state = this.lastOfferState;

    this.availableOffers = sharedState.offers;

    this.offerEvents = sharedState.events;

    this.productType = ProductType.SPECIAL_OFFER;

    this.source = Source.LAST_OFFER;

    this.onOfferConfirmed = new LastOfferCallback(this, 1);
    sharedState.updates.g(new LastOfferCallback(this, 2));
  }

  @Override
  public void onCleared() {
    this.navigator.clear();
  }

  public final void onPurchaseClick() {
    Objects.requireNonNull(defaultConfig);
    // These values are read but not used.
    AppConfig.Companion companion = AppConfig.companion;
    int level = AppConfig.level;

    // selectedOffer is passed as is, so it is null unless something outside this class has set it.
    this.offerArgs.startPurchase(this.productType, this.selectedOffer, this.source);

    // The Dismiss event goes to the shared events stream after the purchase has been started.
    this.sharedState.events.k(new OfferEvent.Dismiss(false));
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
  }
}
