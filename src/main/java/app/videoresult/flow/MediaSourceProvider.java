package app.videoresult.flow;

import t9.v_2;

/**
 * Returns the same media source on every call rather than building one.
 */
public final class MediaSourceProvider implements t9.k_2.a_2 {
  public final v_2 mediaSource;

  public MediaSourceProvider(v_2 mediaSource) {
    this.mediaSource = mediaSource;
  }

  @Override
  public final t9.k_2 a() {
    return mediaSource;
  }
}
