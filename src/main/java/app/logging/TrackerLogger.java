package app.logging;

import app.analytics3.ProcessorHub;
import app.storage.ScreenTypes;

/**
 * The effects delegate's screen types as the view-model graph builds them: the app's trackers and
 * the kind of screen (0 = the editor).
 */
public final class TrackerLogger implements ScreenTypes {
    public final ProcessorHub processorHub;
    public final int type;

    public TrackerLogger(ProcessorHub processorHub, int type) {
        this.processorHub = processorHub;
        this.type = type;
    }
}
