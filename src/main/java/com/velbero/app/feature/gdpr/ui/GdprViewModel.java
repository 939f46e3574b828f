/*
 * Holds state for the GDPR screen: a channel for UI events and a settings model exposed so that
 * observers see only changed values. The constructor stores a default model and then immediately
 * replaces it with an adjusted copy, so observers never see the first one. navigationSource wraps
 * this view model to react to GdprView states.
 */
package com.velbero.app.feature.gdpr.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import config3.ClockHolder;
import config3.StoreHolder;

import app.ixrerel.EventLogger;

import app.gdpr.GdprModel;
import app.gdpr.GdprUiState;

import app.logger.Logger2;


import config.RemoteConfigFetcher;

import app.ui.base.ObserverWrappingLiveData;

public final class GdprViewModel
        extends ViewModel {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.INSTANCE, null, 1);
    public final EventLogger dispatcher;
    public final ObserverWrappingLiveData<GdprUiState> eventsMutable;
    public final LiveData<GdprUiState> events;
    public RemoteConfigFetcher session;
    public final MutableLiveData<GdprModel> settingsMutable;
    public final LiveData<GdprModel> settings;
    public StoreHolder config;
    public final Observer<GdprView.ViewState> navigationSource;
    public GdprViewModel(RemoteConfigFetcher session, StoreHolder config,
                         ClockHolder clock, EventLogger dispatcher) {

        this.session = session;
        this.config = config;
        this.dispatcher = dispatcher;
        ObserverWrappingLiveData observerWrappingLiveData = new ObserverWrappingLiveData(null, 1);
        this.eventsMutable = observerWrappingLiveData;
        this.events = observerWrappingLiveData;
        MutableLiveData settingsLiveData = new MutableLiveData(new GdprModel(false,
                false, false, false, 15));
        this.settingsMutable = settingsLiveData;
        // distinctUntilChanged delivers a new settings model only when it is not equal to the
        // previous one, so setting an equal copy triggers no update.
        this.settings = Transformations.distinctUntilChanged(settingsLiveData);
        this.navigationSource = new GdprViewStateObserver(this);
        Object obj;
        // The value was set just above, so this branch always runs here; the check only guards the
        // cast.
        if ((obj = this.settingsMutable.getValue()) != null) {
            GdprModel current = (GdprModel) obj;
            MutableLiveData settingsLive = this.settingsMutable;
            // The copy differs from the default model in its second boolean, which becomes true.
            // The trailing number is passed as given.
            GdprModel updated = GdprModel.copy(current,
                    false, true, false, false, 5);
            // Replaces the default model before any observer can attach.
            settingsLive.setValue(updated);
        }
    }
}
