/*
 * Holds a promotional offer for one screen in a state holder that starts empty and is shown to
 * observers as read-only LiveData. Building it has two side effects, in order: a boolean
 * preference in the config store is set to true, then a PROMO event is tracked.
 */
package com.velbero.app.feature.promolinks.ui;

import analytics.PromoEventTracker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import core.ConfigStore;

import limitedoffer.PromoRepository;

import org.jetbrains.annotations.NotNull;

import promo.PromoOffer;

import purchase.PurchaseRouter.ProductType;

import state.StateHolder;

import storage.ConfigStoreImpl;

public final class GrabSpecialOfferViewModel extends ViewModel {

  @NotNull
  public final PromoRepository promoRepository;

  @NotNull
  public final StateHolder<PromoOffer> offerState;

  @NotNull
  public final LiveData<PromoOffer> offerData;

  @NotNull
  public final PromoEventTracker eventTracker;

  public boolean grabbed;

  public GrabSpecialOfferViewModel(
      @NotNull PromoRepository promoRepository,
      @NotNull ConfigStore configStore,
      @NotNull PromoEventTracker eventTracker
  ) {
    this.promoRepository = promoRepository;
    this.eventTracker = eventTracker;

    this.offerState = new StateHolder<>(null, 1);
    // Same object as offerState, typed as LiveData so observers cannot write to it.
    this.offerData = this.offerState;

    // Sets the fourth delegated property of the store to true.
    ConfigStoreImpl configStoreImpl = (ConfigStoreImpl) configStore;
    // The cast fails with ClassCastException if any other ConfigStore implementation is passed in.
    configStoreImpl.flagPreference.setValue(configStoreImpl, ConfigStoreImpl.delegatedProperties[3], Boolean.TRUE);
    eventTracker.track(ProductType.PROMO);
  }
}
