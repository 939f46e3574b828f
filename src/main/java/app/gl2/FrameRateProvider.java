/*
 * Supplies a VideoFileSource's lazy frame rate from the selected track's KEY_FRAME_RATE, or -1
 * when the format has no such key; the Lazy caches it.
 */
package app.gl2;

import android.media.MediaFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FrameRateProvider extends Lambda implements Function0 {
  @Override
  public final java.lang.Object invoke() {
        MediaFormat format = this.source.getTrackFormat();
        int rate = format.containsKey(MediaFormat.KEY_FRAME_RATE) ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : -1;
        return rate;
  }

  public FrameRateProvider(app.gl2.VideoFileSource source) {
        super(0);
        this.source = source;
  }

  public final app.gl2.VideoFileSource source;
}
