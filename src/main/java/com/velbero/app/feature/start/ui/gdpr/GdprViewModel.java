/*
 * Holds consent screen state and one-shot events for the GDPR view. The settings, consent store
 * and repository are kept in mutable fields. Events come from a SingleLiveEvent exposed read-only
 * as events. State comes from a MutableLiveData created as ConsentState(false, false, false, 7)
 * and exposed as state. viewStateObserver is a StateObserver built from this ViewModel and typed
 * to GdprView.ViewState. The constructor ends by rewriting the initial state with a copy.
 */
package com.velbero.app.feature.start.ui.gdpr;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.velbero.app.AppSettings;

import config.AppConfig;

import consent.ConsentEvent;
import consent.ConsentState;

import livedata.SingleLiveEvent;

import observer.StateObserver;

import repository.ConsentRepository;

import storage.ConsentStore;

import yo.f_2;

public final class GdprViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    public static final AppConfig CONFIG = AppConfig.Companion.create(AppConfig.Companion, null, 1);
    public AppSettings appSettings;
    public ConsentStore consentStore;
    public ConsentRepository consentRepository;
    public final SingleLiveEvent<ConsentEvent> mutableEvents;
    public final LiveData<ConsentEvent> events;
    public final MutableLiveData<ConsentState> mutableState;
    public final LiveData<ConsentState> state;
    /**
     * Built after both LiveData pairs exist, since the observer receives this ViewModel.
     */
    public final Observer<GdprView.ViewState> viewStateObserver;

    public static final class Companion {
        public Companion(f_2 marker) {
        }
    }

    public GdprViewModel(AppSettings appSettings, ConsentStore consentStore, ConsentRepository consentRepository) {
        this.appSettings = appSettings;
        this.consentStore = consentStore;
        this.consentRepository = consentRepository;
        SingleLiveEvent<ConsentEvent> liveEvent = new SingleLiveEvent<>(null, 1);
        this.mutableEvents = liveEvent;
        this.events = liveEvent;
        this.mutableState = new MutableLiveData<>(new ConsentState(false, false, false, 7));
        this.state = this.mutableState;
        this.viewStateObserver = new StateObserver(this);
        // The state is read through the read-only field and cast back to MutableLiveData. This
        // cast holds because state and mutableState are the same object; if d() returns null, no
        // copy is written.
        Object current = this.state.d();
        if (current != null) {
            ((MutableLiveData) this.state).k(ConsentState.copy((ConsentState) current, false, false, false, 3));
        }
    }
}
