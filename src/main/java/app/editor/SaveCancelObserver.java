/*
 * Cancels a video save when the save progress overlay reports Cancelled. The receiver is the save
 * delegate: its saveJob is cancelled if there is one, and its host's saving-video LiveData is
 * reset to an empty ProgressModel. Only id 2 has a case; any other id makes onChanged do nothing.
 */
package app.editor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.progress.ProgressModel;
import app.progress.ProgressViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

// The save delegate's case of app.observers.DispatchingObserver, moved here: cancelling the save
// progress cancels the save job and resets the overlay.
public final class SaveCancelObserver implements Observer<ProgressViewModel.ViewState> {
    /**
     * Selects the branch in onChanged; 2 is the only handled value.
     */
    public final int id;
    /**
     * Cast to SaveVideoViewModelDelegate in case 2.
     */
    public final Object receiver;

    public SaveCancelObserver(Object obj, int i) {
        this.id = i;
        this.receiver = obj;
    }

    @Override
    public final void onChanged(ProgressViewModel.ViewState obj) {
        switch (this.id) {
            case 2: {
                SaveVideoViewModelDelegate saveVideoViewModelDelegate = (SaveVideoViewModelDelegate) receiver;
                ProgressViewModel.ViewState exportState = (ProgressViewModel.ViewState) obj;
                SaveVideoViewModelDelegate.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                // areEqual is a null-safe equals against the Cancelled singleton; any other state,
                // including null, returns without touching the job or the overlay.
                if (Intrinsics.areEqual(exportState, ProgressViewModel.ViewState.Cancelled.instance)) {
                    Job job = saveVideoViewModelDelegate.saveJob;
                    // A null saveJob only skips the cancel; the overlay is still reset below.
                    if (job != null) {
                        // A null cause lets the coroutine library create its default
                        // CancellationException.
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    // LiveData.setValue below must run on the main thread, which is where LiveData
                    // delivers onChanged to observers.
                    MutableLiveData<ProgressModel> savingVideoLiveData = saveVideoViewModelDelegate.host.savingVideoData();
                    ProgressModel progressModel = savingVideoLiveData.getValue();
                    // The saving data gets ProgressModel(null) only when getValue() already holds a
                    // model.
                    if (progressModel != null) {
                        savingVideoLiveData.setValue(new ProgressModel(null));
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
