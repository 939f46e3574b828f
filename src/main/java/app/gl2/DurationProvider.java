/*
 * Supplies an AudioFileSource's lazy duration in microseconds from the "durationUs" entry, or -1
 * when absent, which prepareTrack rejects.
 */
package app.gl2;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DurationProvider extends Lambda implements Function0 {
  @Override
  public final java.lang.Object invoke() {
        long duration = this.source.getTrackFormat().containsKey("durationUs") ? this.source.getTrackFormat().getLong("durationUs") : -1L;
        return duration;
  }

  public DurationProvider(app.gl2.AudioFileSource source) {
        super(0);
        this.source = source;
  }

  public final app.gl2.AudioFileSource source;
}
