package com.velbero.app.main.ui.update;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.update.ui.AppUpdateController;
import app.update.ui.UpdateUiEvent;

import app.ui.base.ObserverWrappingLiveData;

import app.gallery.mediaimport.EventObserver;

import config3.StoreHolder;

/**
 * ViewModel for handling app update UI state.
 */
public final class AppUpdateViewModel extends ViewModel {
    public final AppUpdateController updateRepository;
    public final StoreHolder preferences;
    
    // LiveData for UI state
    public final ObserverWrappingLiveData<UpdateUiEvent> mutableUpdateState = new ObserverWrappingLiveData<>(null, 1);
    /**
     * Exposes the same instance as mutableUpdateState, typed as plain LiveData so observers get a
     * read-only view of the update state.
     */
    public final LiveData<UpdateUiEvent> updateState = mutableUpdateState;
    
    // Observer for repository updates
    public final Observer<AppUpdateController.UpdateState> eventObserver = new EventObserver(this, 11);

    /**
     * Only stores the two dependencies; the state LiveData and observer are created in field
     * initializers before this body runs.
     */
    public AppUpdateViewModel(AppUpdateController updateRepository, StoreHolder preferences) {
        this.updateRepository = updateRepository;
        this.preferences = preferences;
    }
}
