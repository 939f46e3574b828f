package app.effects.usecase;

import app.dispatch.CommandRunner;
import app.download.data.DownloadResourcesInteractorImpl;

/**
 * Starts an effect whose resources are downloaded (the effects delegate's command runner), as the
 * view-model graph builds it over the resource download interactor.
 */
public class DownloadEffectResourcesInteractorImpl extends CommandRunner {
    public DownloadEffectResourcesInteractorImpl(DownloadResourcesInteractorImpl executor) {
        super(executor);
    }
}
