/*
 * Wraps one video seek on a PlaybackController as a Runnable, keeping the controller's started
 * flag true while the seek runs.
 */
package media.playback;

import android.media.MediaCodec;

import kotlin.Unit;

public final class CodecTask implements Runnable {
  public final PlaybackController session;
  public final long timestamp;

  public CodecTask(PlaybackController session, long timestamp) {
    this.session = session;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    PlaybackController session = this.session;
    long timestamp = this.timestamp;
    session.trace();
    try {
      session.started.set(true);
      MediaCodec it = session.videoCodec;
      session.seekVideo(timestamp, it == null ? null : it);
    } finally {
      // Runs even when the seek throws, so started is cleared and any pendingTask still fires;
      // only the trace below is skipped then.
      session.started.set(false);
      kotlin.jvm.functions.Function0<Unit> pending = session.pendingTask;
      if (pending != null) {
        pending.invoke();
      }
    }
    session.trace();
  }
}
