/*
 * Backs a social promo screen with an event stream and a state stream. Events are held in a
 * SingleLiveEvent that is also exposed read-only as events. State is held in a MutableLiveData
 * that is also exposed as stateLiveData. Each pair aliases one object, so values written through
 * the mutable field reach observers of the read-only one. dataObserver is a StateObserver built
 * from this ViewModel, and lockState starts as LOCKED.
 */
package com.velbero.app.feature.socialpromo.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import config.AppConfig;

import livedata.SingleLiveEvent;

import observer.StateObserver;

import promo.SocialPromoRepository;

import socialpromo.SocialPromoData;
import socialpromo.SocialPromoEvent;
import socialpromo.SocialPromoState;

import storage.Preferences;

import tracking.EventTracker;

import yo.f_2;

public final class SocialPromoViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    public static final AppConfig CONFIG = AppConfig.Companion.create(AppConfig.Companion, null, 1);
    public final SocialPromoRepository repository;
    public final EventTracker tracker;
    public final Preferences preferences;
    public final SingleLiveEvent<SocialPromoEvent> mutableEvents;
    public final LiveData<SocialPromoEvent> events;
    public final MutableLiveData<SocialPromoState> state;
    public final LiveData<SocialPromoState> stateLiveData;
    public final Observer<SocialPromoData.Entry> dataObserver;
    /**
     * The only non-final field; it starts as LOCKED and may later hold any of the three LockState
     * values.
     */
    public LockState lockState;

    public SocialPromoViewModel(SocialPromoRepository repository, EventTracker tracker, Preferences preferences) {
        this.repository = repository;
        this.tracker = tracker;
        this.preferences = preferences;
        SingleLiveEvent<SocialPromoEvent> liveEvent = new SingleLiveEvent<>(null, 1);
        this.mutableEvents = liveEvent;
        this.events = liveEvent;
        this.state = new MutableLiveData<>();
        this.stateLiveData = this.state;
        // Built last, after both LiveData pairs exist, because the observer receives this
        // ViewModel and can reach them.
        this.dataObserver = new StateObserver(this);
        this.lockState = LockState.LOCKED;
    }

    /**
     * UNDEFINED is a value of its own, separate from LOCKED and UNLOCKED.
     */
    public enum LockState {
        LOCKED,
        UNLOCKED,
        UNDEFINED
    }

    public static final class Companion {
        public Companion(f_2 marker) {
        }
    }
}
