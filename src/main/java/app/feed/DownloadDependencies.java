/*
 * Holds the ClockHolder given to its constructor in the final field source.
 */
package app.feed;

import config3.ClockHolder;
import app.feature.support.Clock;

public class DownloadDependencies{
    public final ClockHolder source;

    public DownloadDependencies(ClockHolder source, Clock res) {
        super();
        this.source = source;
    }

}
