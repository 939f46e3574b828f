/*
 * Supplies an AudioFileSource's lazy maximum input size from KEY_MAX_INPUT_SIZE. When the track
 * format lacks that key it falls back to 1920 * 1080 * 2, which is 4,147,200.
 */
package app.gl2;

import android.media.MediaFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MaxInputSizeProvider extends Lambda implements Function0 {
  @Override
  public final java.lang.Object invoke() {
        MediaFormat format = this.source.getTrackFormat();
        int result = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1920 * 1080 * 2;
        return result;
  }

  public MaxInputSizeProvider(app.gl2.AudioFileSource source) {
        super(0);
        this.source = source;
  }

  public final app.gl2.AudioFileSource source;
}
