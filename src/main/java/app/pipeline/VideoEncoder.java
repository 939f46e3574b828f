/*
 * Holds encoding resources: an effects helper, a MediaCodec once one is assigned, output settings
 * and two named single-thread dispatchers. The dispatchers are created in the constructor and
 * getDispatcher hands out the worker one. release frees the codec when present and closes the
 * input dispatcher.
 */
package app.pipeline;

import kotlinx.coroutines.ThreadPoolDispatcherKt;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.velbero.jni.EffectsHelper;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import logging.Logger;

import image.Frame;

import app.effects.DurationTracker;

public final class VideoEncoder {

  public static final Logger logger = Logger.Companion.createFromCaller(Logger.COMPANION, null, 1);

  public final ExecutorCoroutineDispatcher encoderThread;
  public final ExecutorCoroutineDispatcher inputThread;

  public final EffectsHelper effectsHelper;

  public MediaCodec encoder;
  public int rotationDegrees;
  public String outputPath;

  static {
    // Runs once when the class is loaded, before any VideoEncoder exists.
    DurationTracker tracker = DurationTracker.NONE;
    DurationTracker.forKey("VideoPipeline");
  }

  public MediaFormat outputFormat;
  public Frame rotatedFrame;

  public VideoEncoder(EffectsHelper effectsHelper) {
    this.effectsHelper = effectsHelper;
    // Each dispatcher owns one thread, so work sent to it runs one task at a time in submission
    // order.
    encoderThread = ThreadPoolDispatcherKt.newSingleThreadContext("Encoder-worker");
    inputThread = ThreadPoolDispatcherKt.newSingleThreadContext("Encoder-input");
  }

  /** The encoder's worker thread. */
  public final ExecutorCoroutineDispatcher getDispatcher() {
    return encoderThread;
  }

  /** Frees the codec and shuts the input thread down; the encoder can't be used after. */
  public final void release() {
    // encoder is still null if no codec was ever assigned; the check lets release run anyway.
    if (encoder != null) {
      encoder.release();
    }
    inputThread.close();
  }
}
