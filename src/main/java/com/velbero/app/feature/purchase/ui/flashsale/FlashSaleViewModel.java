/*
 * Backs a flash sale purchase screen. Its own state LiveData sits beside offers and events taken
 * straight from a SharedState, so other screens built on that SharedState see the same objects.
 * Three FlashSaleCallback instances tagged 0, 1 and 2 serve as the selection observer, the
 * confirmation observer and a listener given to sharedState.updates. A purchase click forwards the
 * product type, the current selection and the source to PurchaseRouter, then posts a Dismiss
 * event.
 */
package com.velbero.app.feature.purchase.ui.flashsale;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import config.AppConfig;

import flashsale.FlashSaleCallback;
import flashsale.FlashSaleState;

import java.util.Objects;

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

import selection.OfferSelection;

import yo.DefaultConstructorMarker;

public final class FlashSaleViewModel extends ViewModel {

  public static final Companion Companion = new Companion(null);

  /**
   * Built once when the class loads; onPurchaseClick only checks that it is not null.
   */
  public static final AppConfig defaultConfig = AppConfig.Companion.createDefault(AppConfig.companion, null, 1);

  @NotNull
  public static final FlashSaleState defaultState = new FlashSaleState(null, null, null, null, 0, 31);

  @NotNull
  public final LiveData<OfferList> availableOffers;

  @NotNull
  public final LiveData<FlashSaleState> state;

  @NotNull
  public final Observer<OfferSelection.Event> onOfferSelected;

  @NotNull
  public final Observer<PurchaseDialog.Event> onOfferConfirmed;

  @NotNull
  public final LiveData<OfferEvent> offerEvents;

  @NotNull
  public final OfferNavigator navigator;

  @NotNull
  public final PurchaseRouter purchaseRouter;

  @NotNull
  public final ProductType productType;

  @NotNull
  public final Source source;

  @NotNull
  public final PurchaseFlowSource purchaseFlowSource;

  /**
   * Not set anywhere in this class; if a click comes before anything assigns it, startPurchase
   * gets null.
   */
  @Nullable
  public Offer selectedOffer;

  public final SharedState sharedState;
  public final MutableLiveData<FlashSaleState> flashSaleState;

  public FlashSaleViewModel(@NotNull SharedState sharedState, @NotNull OfferNavigator navigator, PurchaseFlowSource purchaseFlowSource, PurchaseRouter purchaseRouter) {
    this.sharedState = sharedState;
    this.navigator = navigator;
    this.purchaseFlowSource = purchaseFlowSource;
    this.purchaseRouter = purchaseRouter;

    this.flashSaleState = new MutableLiveData<>();

    // Read-only view of flashSaleState, which starts with no value.
    this.state = this.flashSaleState;

    this.availableOffers = sharedState.offers;

    this.offerEvents = sharedState.events;

    this.productType = ProductType.FLASH_SALE;

    this.source = Source.FLASH_SALE;


    this.onOfferSelected = new FlashSaleCallback(this, 0);

    this.onOfferConfirmed = new FlashSaleCallback(this, 1);

    sharedState.updates.g(new FlashSaleCallback(this, 2));
  }

  @Override
  public void onCleared() {
    // Runs once, when the owning store discards this ViewModel.
    this.navigator.clear();
  }

  public final void onPurchaseClick() {
    Objects.requireNonNull(defaultConfig);
    // These values are read but not used.
    AppConfig.Companion companion = AppConfig.companion;
    int level = AppConfig.level;

    this.purchaseRouter.startPurchase(this.productType, this.selectedOffer, this.source);

    // Posted only after startPurchase returns, carrying false.
    this.sharedState.events.k(new OfferEvent.Dismiss(false));
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
  }
}
