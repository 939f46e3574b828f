package app.tracking;

import app.analytics3.ProcessorHub;

/**
 * Holds the analytics hub a screen's presenter sends its events through (the adjust panel reads it
 * as tracker).
 */
public class TrackerHolder {
    public final ProcessorHub tracker;

    public TrackerHolder(ProcessorHub tracker) {
        this.tracker = tracker;
    }
}
