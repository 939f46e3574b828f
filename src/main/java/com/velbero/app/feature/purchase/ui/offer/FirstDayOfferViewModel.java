/*
 * Backs the first-day welcome offer screen. It exposes the shared PurchaseState's offer, price and
 * events, and builds its own UI state whenever state.products reports a change. Three callback
 * fields forward incoming events: purchase events go to the event tracker (a buy click first
 * starts a purchase), actions go to the actions handler, and offer events go to the offer
 * repository. startPurchase launches billing with fixed welcome-offer placement and entry point,
 * then posts a Loading event.
 */
package com.velbero.app.feature.purchase.ui.offer;

import androidx.lifecycle.LiveData;

import billing.BillingPurchaseLauncher;

import com.velbero.app.R;

import discount.Discounts;

import f1.a0_2;
import f1.b0_2;
import f1.h0_2;

import java.util.Objects;

import logging.Logger;

import offers.EventTracker;
import offers.Offer;

import offerscreen.FirstDayOfferUiState;

import purchase.Product;
import purchase.Products;
import purchase.PurchaseLauncher;

import purchaseactions.ActionContract;
import purchaseactions.PurchaseActions;

import purchaseflow.PurchaseContract;

import purchasestate.PurchaseEvent;
import purchasestate.PurchaseState;

import q2.i_2;

import uitext.UiText;

import welcomeoffer.OfferRepository;
import welcomeoffer.WelcomeOfferContract;
import welcomeoffer.WelcomeOfferPrice;

import zp.e_2;

public final class FirstDayOfferViewModel extends h0_2 {
    public static final Companion Companion = new Companion(null);
    public static final Logger logger = Logger.Companion.create(Logger.Companion, null, 1);
    public final PurchaseActions actions;
    public final PurchaseState state;
    public final LiveData<PurchaseEvent> events;
    public final EventTracker eventTracker;
    /**
     * This is the same object as uiState. It is written only inside this class, while uiState
     * exposes it as a read-only LiveData.
     */
    public final a0_2<FirstDayOfferUiState> mutableUiState;
    public final PurchaseLauncher purchaseLauncher;
    public final LiveData<FirstDayOfferUiState> uiState;
    public final i_2 clock;
    public final OfferRepository offerRepository;
    public final LiveData<Offer> offer;
    /**
     * The constructor does not assign this. startPurchase passes whatever value it holds at the
     * moment it is called.
     */
    public PurchaseLauncher.Source source;
    public final LiveData<WelcomeOfferPrice> price;
    /**
     * Every launch from this view model uses WELCOME_OFFER for both placement and entry point.
     */
    public final PurchaseLauncher.Placement placement = PurchaseLauncher.Placement.WELCOME_OFFER;
    public final PurchaseLauncher.EntryPoint entryPoint = PurchaseLauncher.EntryPoint.WELCOME_OFFER;
    /**
     * A BuyClicked event starts the purchase first. Every event, including BuyClicked, is then
     * passed on to eventTracker.purchaseEvents.
     */
    public final b0_2<PurchaseContract.Event> purchaseObserver = new b0_2<PurchaseContract.Event>() {
        @Override
        public void a(PurchaseContract.Event event) {
            Objects.requireNonNull(FirstDayOfferViewModel.logger);
            Logger.Companion companion = Logger.Companion;
            int level = Logger.level;
            if (d4.b_2.c(event, PurchaseContract.Event.BuyClicked.INSTANCE)) {
                FirstDayOfferViewModel.this.startPurchase();
            }
            FirstDayOfferViewModel.this.eventTracker.purchaseEvents.a(event);
        }
    };
    /**
     * Each action is handed unchanged to actions.handler.
     */
    public final b0_2<ActionContract.Action> actionObserver = new b0_2<ActionContract.Action>() {
        @Override
        public void a(ActionContract.Action action) {
            Objects.requireNonNull(FirstDayOfferViewModel.logger);
            Logger.Companion companion = Logger.Companion;
            int level = Logger.level;
            FirstDayOfferViewModel.this.actions.handler.a(action);
        }
    };
    /**
     * Each offer event is handed unchanged to offerRepository.events.
     */
    public final b0_2<WelcomeOfferContract.Event> offerObserver = new b0_2<WelcomeOfferContract.Event>() {
        @Override
        public void a(WelcomeOfferContract.Event event) {
            Objects.requireNonNull(FirstDayOfferViewModel.logger);
            Logger.Companion companion = Logger.Companion;
            int level = Logger.level;
            FirstDayOfferViewModel.this.offerRepository.events.a(event);
        }
    };

    public FirstDayOfferViewModel(PurchaseState state, EventTracker eventTracker, PurchaseActions actions, OfferRepository offerRepository, i_2 clock, PurchaseLauncher purchaseLauncher) {
        this.state = state;
        this.eventTracker = eventTracker;
        this.actions = actions;
        this.offerRepository = offerRepository;
        this.clock = clock;
        this.purchaseLauncher = purchaseLauncher;
        a0_2<FirstDayOfferUiState> newUiState = new a0_2<>();
        this.mutableUiState = newUiState;
        this.uiState = newUiState;
        // These are references to the shared state's own objects, so observers here see the same
        // updates as other users of the state.
        this.offer = state.offer;
        this.price = state.price;
        this.events = state.events;
        state.products.g(new b0_2<Products>() {
            @Override
            public void a(Products offer) {
                Product regular;
                Product sale;
                Products products = FirstDayOfferViewModel.this.state.products.d();
                // A UI state is produced only when products exist and include both a "yearly_sale"
                // item and a main product. Otherwise the previous UI state is left as it was.
                if (products != null && (sale = products.items.get("yearly_sale")) != null && (regular = products.mainProduct()) != null) {
                    // The subtitle is joined in this order: the offer text with trial days and
                    // sale price, ".\n", the auto-renew text, ". ", then the cancel text. The sale
                    // and regular prices share one per-year format. The discount is cast to int,
                    // so a value such as 39.9 becomes 39.
                    FirstDayOfferViewModel.this.mutableUiState.l(new FirstDayOfferUiState(sale.id, new UiText.Res(R.string.price_per_year, sale.price), new UiText.Joined(new UiText[]{new UiText.Res(R.string.welcome_offer_subtitle, Integer.valueOf(sale.trialDays), sale.price), new UiText.Plain(".\n"), new UiText.Res(R.string.auto_renewable), new UiText.Plain(". "), new UiText.Res(R.string.cancel_anytime)}, null, 2), new UiText.Res(R.string.price_per_year, regular.price), (int) Discounts.percent(regular, sale)));
                }
            }
        });
    }

    /**
     * This is called from purchaseObserver on BuyClicked. The cast throws ClassCastException if
     * purchaseLauncher is any other PurchaseLauncher implementation.
     */
    public final void startPurchase() {
        Objects.requireNonNull(logger);
        Logger.Companion companion = Logger.Companion;
        int level = Logger.level;
        ((BillingPurchaseLauncher) this.purchaseLauncher).launch(this.placement, this.source, this.entryPoint);
        // This is posted only after launch returns, so event observers see Loading once the launch
        // call has been made.
        this.state.events.l(new PurchaseEvent.Loading(false));
    }

    public static final class Companion {
        public Companion(e_2 marker) {
        }
    }
}
