/*
 * Supplies an AudioFileSource's lazy sample rate from the track's KEY_SAMPLE_RATE, or -1 when
 * absent; the boxed int is read back through Number.
 */
package app.gl2;

import android.media.MediaFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SampleRateProvider extends Lambda implements Function0 {
  @Override
  public final java.lang.Object invoke() {
        MediaFormat format = this.source.getTrackFormat();
        int rate = format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : -1;
        return rate;
  }

  public SampleRateProvider(app.gl2.AudioFileSource source) {
        super(0);
        this.source = source;
  }

  public final app.gl2.AudioFileSource source;
}
