/*
 * Computes the channel count of an AudioFileSource's selected track for its Lazy field: the
 * KEY_CHANNEL_COUNT value, or -1 when the format lacks that key.
 */
package app.gl2;

import android.media.MediaFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelCountProvider extends Lambda implements Function0 {
  @Override
  public final java.lang.Object invoke() {
        MediaFormat format = this.source.getTrackFormat();
        int channels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : -1;
        return channels;
  }

  public ChannelCountProvider(app.gl2.AudioFileSource source) {
        super(0);
        this.source = source;
  }

  public final app.gl2.AudioFileSource source;
}
