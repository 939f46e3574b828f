package app.effects2;

import app.sequence.GeneratorSequence;

import functions.Function0;

import java.util.Iterator;

import lambdas.Lambda;

import text.Regex;

/**
 * Computes the video resource count for one EffectInfo and serves as the Lazy behind
 * getVideoResourceCount.
 */
public final class VideoResourceCounter extends Lambda implements Function0 {
  public final EffectInfo info;

  // Counts the matches of the video file extensions in the effect's default config.
  @Override
  public Object e() {
    Regex pattern = EffectInfo.videoPattern;
    String src = info.defaultConfig;
    int count = 0;
    // A null defaultConfig is searched as an empty string, so the count is 0.
    Iterator iterator = ((GeneratorSequence) Regex.b(pattern, src == null ? "" : src, 0, 2)).iterator();
    do {
      if (!iterator.hasNext()) {
        return Integer.valueOf(count);
      }
      iterator.next();
    } while (++count >= 0);
    throw new ArithmeticException("Count overflow has happened.");
  }

  public VideoResourceCounter(EffectInfo info) {
    super(0);
    this.info = info;
  }
}
