package app.render;

import app.domain.CoroutineDispatcherProvider;
import app.editor.data.SegmentationProcessorInteractorImpl;
import app.storage.EditorEvents;

import com.velbero.jni.EffectsHelper;

import models.NNModelManager;

/**
 * The segmentation interactor under the name the view-model graph builds it by (the player
 * delegate's segmentation repository): its work is SegmentationProcessorInteractorImpl's.
 */
public final class EffectRenderer extends SegmentationProcessorInteractorImpl {
    public EffectRenderer(NNModelManager sNNModelManager, EffectsHelper effectsHelper, EditorEvents editorEvents, CoroutineDispatcherProvider coroutineDispatcherProvider) {
        super(sNNModelManager, effectsHelper, editorEvents, coroutineDispatcherProvider);
    }
}
