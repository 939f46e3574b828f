/*
 * Mask-editing interactor holding the EffectsHelper and dispatcher provider; DrawMaskWithBrushJob
 * reads its effectsHelper to draw brush strokes and null-checks its LOG.
 */
package app.editor.data;

import com.velbero.jni.EffectsHelper;

import app.logger.Logger2;

import app.domain.CoroutineDispatcherProvider;

import app.projects.MaskEditingInteractor;

public class MaskEditingInteractorImpl implements MaskEditingInteractor {
    public static final Logger2 LOG = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    public final EffectsHelper effectsHelper;
    public final CoroutineDispatcherProvider dispatcher;

    public MaskEditingInteractorImpl(EffectsHelper effectsHelper, CoroutineDispatcherProvider coroutineDispatcherProvider) {

        this.effectsHelper = effectsHelper;
        this.dispatcher = coroutineDispatcherProvider;
    }


}
