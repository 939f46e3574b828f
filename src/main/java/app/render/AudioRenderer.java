package app.render;

import com.velbero.jni.EffectsHelper;

import app.domain.CoroutineDispatcherProvider;
import app.editor.data.MaskEditingInteractorImpl;

/**
 * The mask delegate's contour detector as the view-model graph builds it: the native mask editing
 * over the effects helper.
 */
public class AudioRenderer extends MaskEditingInteractorImpl {
    public AudioRenderer(EffectsHelper effectsHelper, CoroutineDispatcherProvider dispatchers) {
        super(effectsHelper, dispatchers);
    }
}
