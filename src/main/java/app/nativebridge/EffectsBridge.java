package app.nativebridge;

import com.velbero.jni.EffectsHelper;

import app.editor.bitmap.BitmapOperations;

/**
 * The bitmap operations of the native effects helper, as the view-model graph hands them to the
 * player and effects delegates.
 */
public class EffectsBridge extends BitmapOperations {
    public EffectsBridge(EffectsHelper helper) {
        super(helper);
    }
}
