package app.neuralnet;

import app.resources.AppDirs;

import jq.MutableStateFlow;
import jq.StateFlow;

import logging.Logger;
import logging.LoggerFactory;

import models.ModelSource;

public final class ResourceRepository
    implements ModelSource {

    public final MutableStateFlow<ModelSource.State> stateFlow;

    public final StateFlow<ModelSource.State> state;

    public static final Logger logger = LoggerFactory.instance.create(null);

    public ResourceRepository(a2.w_2 worker, AppDirs appDirs) {
        this.stateFlow = ab.y_2.a(ModelSource.State.Initial.instance);
        this.state = stateFlow;
    }
}
