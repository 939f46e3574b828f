/*
 * Exposes the availability of the neural network model files as a StateFlow that starts at
 * Initial. download sets Downloading, enqueues a unique WorkManager job whose input is the file
 * name list, and watches that job's WorkInfo LiveData. Once the job finishes, the state becomes
 * Downloaded or Failed. state is the same flow as stateFlow, typed read-only.
 */
package app.neuralnet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import app.resources.AppDirs;

import com.velbero.sdk.vochieffects.nn.data.NNDownloadWorker;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import logging.Logger;
import logging.LoggerFactory;

import models.ModelSource;

public final class ResourceRepository
    implements ModelSource {

    public final MutableStateFlow<ModelSource.State> stateFlow;

    public final StateFlow<ModelSource.State> state;

    public static final Logger logger = LoggerFactory.instance.create(null);

    /** The files a load from the downloaded source reads from the models directory. */
    public static final String[] MODEL_FILES = {
            "p2m_encrypted",
            "android_sod_encrypted_21_09_2021",
            "android_prop_encrypted_xs_18_11_2021",
            NNProcessorManager.propModelNamesPinterest[0],
            NNProcessorManager.propModelNamesPinterest[1],
            NNProcessorManager.propModelNamesPinterest[2]
    };

    public final androidx.work.WorkManager worker;
    public final AppDirs appDirs;

    public ResourceRepository(androidx.work.WorkManager worker, AppDirs appDirs) {
        this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(ModelSource.State.Initial.instance);
        this.state = stateFlow;
        this.worker = worker;
        this.appDirs = appDirs;
    }

    @Override
    public StateFlow<ModelSource.State> getState() {
        return state;
    }

    /**
     * One download at a time: a call while the work runs keeps it and follows its end. The worker
     * fetches what the server has; the download counts only when every model file is in place.
     */
    @Override
    public void download() {
        // Set before enqueuing, so collectors see Downloading at once, including when an existing
        // job is kept.
        stateFlow.setValue(ModelSource.State.Downloading.instance);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NNDownloadWorker.class)
                .setInputData(new Data.Builder().putStringArray("param_files", MODEL_FILES).build())
                .build();
        worker.enqueueUniqueWork("nn_models_download", ExistingWorkPolicy.KEEP, request);
        LiveData<List<WorkInfo>> infos = worker.getWorkInfosForUniqueWorkLiveData("nn_models_download");
        // observeForever has no lifecycle owner, so the observer removes itself after the work
        // finishes. LiveData requires this call on the main thread, so download must run there.
        infos.observeForever(new Observer<List<WorkInfo>>() {
            @Override
            public void onChanged(List<WorkInfo> list) {
                // An empty list, before the work is known, or a job not yet finished is ignored;
                // only the first WorkInfo is inspected.
                if (list.isEmpty() || !list.get(0).getState().isFinished()) {
                    return;
                }
                infos.removeObserver(this);
                // Example: a SUCCEEDED job with five of the six files present still gives Failed.
                // Once complete is false, && skips the remaining file checks.
                boolean complete = list.get(0).getState() == WorkInfo.State.SUCCEEDED;
                for (String name : MODEL_FILES) {
                    complete = complete && new File(appDirs.nnModelsDir(), name).isFile();
                }
                stateFlow.setValue(complete ? ModelSource.State.Downloaded.instance : ModelSource.State.Failed.instance);
            }
        });
    }
}
