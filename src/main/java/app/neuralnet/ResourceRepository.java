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

    public static final Logger logger = LoggerFactory.INSTANCE.getLogger(null);

    public ResourceRepository(a2.w_2 worker, AppDirs appDirs) {
        this.stateFlow = ab.y_2.a(ModelSource.State.Initial.instance);
        this.state = stateFlow;
    }
}
