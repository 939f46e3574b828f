package app.effects.usecase;

import app.dispatch.CommandHolder;
import app.download.data.DownloadResourcesInteractorImpl;

/**
 * The effects delegate's command holder (the resource download interactor it asks about a preset's
 * resources), as the view-model graph builds it.
 */
public class GetPresetUseCase extends CommandHolder {
    public GetPresetUseCase(DownloadResourcesInteractorImpl executor) {
        super(executor);
    }
}
