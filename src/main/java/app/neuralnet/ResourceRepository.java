package app.neuralnet;

import app.resources.AppDirs;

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

    public ResourceRepository(androidx.work.WorkManager worker, AppDirs appDirs) {
        this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(ModelSource.State.Initial.instance);
        this.state = stateFlow;
    }
}
