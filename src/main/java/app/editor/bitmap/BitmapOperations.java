/*
 * Holds the EffectsHelper that this package's coroutines call through helper, plus one Logger2
 * shared by the class.
 */
package app.editor.bitmap;

import com.velbero.jni.EffectsHelper;

import app.logger.Logger2;

public class BitmapOperations {

  public static final Logger2 dispatcher = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
  public final EffectsHelper helper;

  public BitmapOperations(EffectsHelper helper) {
    this.helper = helper;
  }
}
