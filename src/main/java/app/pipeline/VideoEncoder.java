package app.pipeline;

import ab.a2_2;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.velbero.jni.EffectsHelper;

import gq.w0_2;

import logging.Logger;

import media.Frame;

import app.effects.DurationTracker;

public final class VideoEncoder {

  public static final Logger logger = Logger.Companion.createFromCaller(Logger.COMPANION, null, 1);

  /**
   * Both workers are created per encoder instance, one named for encoding and one for input.
   */
  public final w0_2 encoderThread;
  public final w0_2 inputThread;

  public final EffectsHelper effectsHelper;

  public MediaCodec encoder;
  public int trackIndex;
  public String outputPath;

  static {
    // Runs once, when the class is first loaded, not per encoder.
    DurationTracker tracker = DurationTracker.NONE;
    DurationTracker.forKey("VideoPipeline");
  }

  public MediaFormat outputFormat;
  public Frame muxer;

  public VideoEncoder(EffectsHelper effectsHelper) {
    this.effectsHelper = effectsHelper;
    encoderThread = a2_2.u("Encoder-worker");
    inputThread = a2_2.u("Encoder-input");
  }
}
