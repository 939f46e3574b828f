/*
 * Maps a time in microseconds to progress by dividing it by the total duration and multiplying by
 * scale.
 */
package app.welsatix.transcoder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressScaler extends Lambda implements Function1 {
  public final long durationUs;
  public final float scale;

  public ProgressScaler(long durationUs, float scale) {
    super(1);
    this.durationUs = durationUs;
    this.scale = scale;
  }

  @Override
  public Object invoke(Object timeUs) {
    // Float division: durationUs 10,000,000, scale 0.5 and time 4,000,000 give 0.4, then 0.2; a
    // zero duration yields infinity or NaN, not an exception.
    float progress = (float) ((Number) timeUs).longValue() / durationUs;
    return scale * progress;
  }
}
