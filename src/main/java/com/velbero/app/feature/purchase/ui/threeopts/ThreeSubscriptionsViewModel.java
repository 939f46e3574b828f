/*
 * Backs a screen offering three subscription plans, with product type ORIGINAL and source
 * THREE_OPTIONS. Static defaultPlans holds a title, a badge and three plan options made from
 * string resources. Plans, dialogs, offers and events are exposed as LiveData: the first two are
 * backed by this class's own MutableLiveData, the others are taken from SharedState. PlansCallback
 * instances tagged 0, 1 and 2 act as the selection observer, the confirmation observer and a
 * listener given to sharedState.updates. A purchase click forwards to PurchaseRouter and posts a
 * Dismiss event.
 */
package com.velbero.app.feature.purchase.ui.threeopts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.velbero.app.R;

import config.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import offers.OfferList;
import offers.OfferNavigator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import paywall.OfferEvent;
import paywall.SharedState;

import plan.PlanOption;

import plantext.PlanText;
import plantext.PlanText.Badge;
import plantext.PlanText.Res;

import purchase.PurchaseRouter;
import purchase.PurchaseRouter.Offer;
import purchase.PurchaseRouter.ProductType;
import purchase.PurchaseRouter.Source;

import purchasedialog.PurchaseDialog;
import purchasedialog.PurchaseFlowSource;

import selection.OfferSelection;

import threeopts.Dialog;
import threeopts.Plans;
import threeopts.PlansCallback;

import yo.DefaultConstructorMarker;

public final class ThreeSubscriptionsViewModel extends ViewModel {

  public static final Companion Companion = new Companion(null);

  public static final AppConfig defaultConfig = AppConfig.Companion.createDefault(AppConfig.companion, null, 1);

  /**
   * Shared by every instance; only the second option carries an extra resource, three_days_free,
   * in its fifth argument.
   */
  @NotNull
  public static final Plans defaultPlans = new Plans(
      new Res(R.string.get_full_access),
      Badge.INSTANCE,
      new PlanOption(null, new Res(R.string.sub_option_1_1week), null, null, null, 29),
      new PlanOption(null, new Res(R.string.sub_option_2_1year), null, null, new Res(R.string.three_days_free), 13),
      new PlanOption(null, new Res(R.string.sub_option_3), null, null, null, 29)
  );

  @NotNull
  public final LiveData<Plans> plans;

  @NotNull
  public final LiveData<Dialog> dialogs;

  @NotNull
  public final LiveData<OfferList> availableOffers;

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

  @Nullable
  public Offer selectedOffer;

  @NotNull
  public final ProductType productType;

  @NotNull
  public final Source source;

  /**
   * Starts empty and is not filled in this class; LinkedHashMap keeps entries in the order they
   * were put.
   */
  @NotNull
  public final Map<String, PlanText> optionsById;

  @NotNull
  public final PurchaseFlowSource purchaseFlowSource;

  public final SharedState sharedState;

  public final MutableLiveData<Plans> plansState;
  /**
   * Unlike plansState, it starts with a Dialog value, so an observer of dialogs gets a value as
   * soon as it subscribes while active.
   */
  public final MutableLiveData<Dialog> dialog;

  public ThreeSubscriptionsViewModel(@NotNull SharedState sharedState, @NotNull OfferNavigator navigator, @NotNull PurchaseFlowSource purchaseFlowSource, @NotNull PurchaseRouter purchaseRouter) {
    this.sharedState = sharedState;
    this.navigator = navigator;
    this.purchaseFlowSource = purchaseFlowSource;
    this.purchaseRouter = purchaseRouter;

    this.plansState = new MutableLiveData<>();
    this.plans = this.plansState;
    this.dialog = new MutableLiveData<>(new Dialog(null, 1));
    this.dialogs = this.dialog;
    this.availableOffers = sharedState.offers;
    this.offerEvents = sharedState.events;
    this.productType = ProductType.ORIGINAL;
    this.source = Source.THREE_OPTIONS;
    this.optionsById = new LinkedHashMap<>();
    this.onOfferSelected = new PlansCallback(this, 0);
    this.onOfferConfirmed = new PlansCallback(this, 1);
    // Registered after all fields are set, including optionsById, so the callback receives a fully
    // built ViewModel.
    sharedState.updates.g(new PlansCallback(this, 2));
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

    // selectedOffer goes through unchecked and may be null if nothing has set it.
    this.purchaseRouter.startPurchase(this.productType, this.selectedOffer, this.source);

    // Posted after startPurchase returns, with false.
    this.sharedState.events.k(new OfferEvent.Dismiss(false));
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
  }
}
