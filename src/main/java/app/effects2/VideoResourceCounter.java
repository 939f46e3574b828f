/*
 * Counts the video file references in an effect's default config, acting as the initializer that
 * EffectInfo wraps in a Lazy.
 */
package app.effects2;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function0;

import java.util.Iterator;

import kotlin.jvm.internal.Lambda;

import kotlin.text.Regex;
import app.sequence.GeneratorSequence;

public final class VideoResourceCounter extends Lambda implements Function0 {
  public final EffectInfo info;

  // Counts the matches of the video file extensions in the effect's default config.
  @Override
  public Object invoke() {
    Regex pattern = EffectInfo.videoPattern;
    String src = info.defaultConfig;
    int count = 0;
    // A null config is scanned as an empty string, which has no matches, so the count is 0. For
    // example, a config containing "x.mp4" and "y.m4v" gives 2.
    Iterator iterator = pattern.findAll(src == null ? "" : src, 0).iterator();
    do {
      if (!iterator.hasNext()) {
        return Integer.valueOf(count);
      }
      iterator.next();
    } while (++count >= 0);
    throw new ArithmeticException("Count overflow has happened.");
  }

  public VideoResourceCounter(EffectInfo info) {
    // Passes arity 0 to the Kotlin Lambda base, matching Function0.
    super(0);
    this.info = info;
  }
}
