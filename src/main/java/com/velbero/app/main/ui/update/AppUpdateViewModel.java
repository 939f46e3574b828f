package com.velbero.app.main.ui.update;

import android.app.Activity;
import android.content.IntentSender;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.update.ui.AppUpdateController;
import app.update.ui.UpdateUiEvent;

import app.ui.base.ObserverWrappingLiveData;

import app.settings.AppSettings;

import config3.StoreHolder;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

import uistate.MainUiState;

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
    public final Observer<AppUpdateController.UpdateState> eventObserver = new Observer<AppUpdateController.UpdateState>() {
        @Override
        public void onChanged(AppUpdateController.UpdateState state) {
                    if (state instanceof AppUpdateController.UpdateState.Idle) {
                        int status = updateRepository.status;
                        // A status of -1 is not persisted. Any other status is saved as the user's
                        // update cancel.
                        if (status != -1) {
                            AppSettings settings = (AppSettings) preferences;
                            settings.setUserCancelUpdate(status);
                        }
                    } else if (state instanceof AppUpdateController.UpdateState.Ready) {
                        // A Ready state completes the downloaded update directly, with no settings write.
                        updateRepository.updateManager.completeUpdate();
                    }
        }
    };

    /**
     * Only stores the two dependencies; the state LiveData and observer are created in field
     * initializers before this body runs.
     */
    public AppUpdateViewModel(AppUpdateController updateRepository, StoreHolder preferences) {
        this.updateRepository = updateRepository;
        this.preferences = preferences;
        offerUpdateOnCheck();
    }

    /**
     * The update info to offer, once the check found an update the user has not declined (the
     * check action's event).
     */
    public final MediatorLiveData<AppUpdateInfo> updateInfo = new MediatorLiveData<>();

    private void offerUpdateOnCheck() {
        // Observed for the view model's life, so a check ending while the screen is stopped is kept.
        updateState.observeForever(event -> {
            if (event instanceof UpdateUiEvent.Dismiss && updateRepository.updateTask != null) {
                updateInfo.setValue(updateRepository.updateTask);
            }
        });
    }

    /** The dialogs' results: a declined update is remembered like a cancelled flow; an accepted install completes it. */
    public final Observer<MainUiState.Event> updateResultObserver = event -> onUpdateDialogResult(event);

    private void onUpdateDialogResult(MainUiState.Event event) {
        if (event instanceof MainUiState.Event.UpdateCanceled) {
            int status = updateRepository.status;
            if (status != -1) {
                ((AppSettings) preferences).setUserCancelUpdate(status);
            }
        } else if (event instanceof MainUiState.Event.UpdateReady) {
            // Ready completes the downloaded update.
            eventObserver.onChanged(AppUpdateController.UpdateState.Ready.instance);
        }
    }

    /**
     * Starts the update flow: immediate for an update of priority 5, else flexible. Its result
     * comes back to the activity as request 1425.
     */
    public final void startUpdateFlow(Activity activity, AppUpdateInfo info) {
        int updateType = info.updatePriority() >= 5 ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        try {
            updateRepository.updateManager.startUpdateFlowForResult(info, updateType, activity, 1425);
        } catch (IntentSender.SendIntentException e) {
            // The store could not start the flow: nothing is offered this time.
        }
    }
}
