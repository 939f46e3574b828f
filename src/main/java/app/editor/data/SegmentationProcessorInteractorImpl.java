/*
 * Segmentation interactor that runs either prompt-free salient-object detection or point-prompted
 * segmentation on the computation dispatcher. Both return the mask with a crop rectangle.
 * obtainSOD and obtainSegmentation each hand withContext a job built with a null continuation;
 * invoking it creates a new job bound to the real continuation. Both jobs read the model manager
 * and metrics from this instance and finish in computeCropRegion.
 */
package app.editor.data;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.velbero.jni.EffectsHelper;

import java.util.Objects;

import app.domain.CoroutineDispatcherProvider;

import app.domain.Result2;

import app.effects2.SourceType;

import app.logger.Logger2;

import app.mask2.MaskData;

import app.projects.SegmentationProcessorInteractor;

import app.storage.EditorEvents;

import image.Mask;

import models.NNModelManager;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

public class SegmentationProcessorInteractorImpl implements SegmentationProcessorInteractor {
    public static final Logger2 LOG = Logger2.Companion.create$default(Logger2.companion, null, 1);
    public final NNModelManager processorProvider;
    public final EffectsHelper effectsHelper;
    public final EditorEvents metrics;
    public final CoroutineDispatcherProvider dispatcher;

    public SegmentationProcessorInteractorImpl(NNModelManager sNNModelManager, EffectsHelper effectsHelper, EditorEvents editorEvents, CoroutineDispatcherProvider coroutineDispatcherProvider) {
        super();
        processorProvider = sNNModelManager;
        this.effectsHelper = effectsHelper;
        this.metrics = editorEvents;
        this.dispatcher = coroutineDispatcherProvider;
    }

    /**
     * Static so both jobs call it with their interactor; originalSize only decides whether the
     * mask is resized. For any sourceType other than VIDEO, the mask is returned untouched with an
     * empty all-zero rectangle.
     */
    public static MaskData computeCropRegion(SegmentationProcessorInteractorImpl interactor, Mask mask, SourceType sourceType, int originalSize) {
        Objects.requireNonNull(interactor);
        Rect rect = new Rect();
        if (sourceType == SourceType.VIDEO) {
            int size = interactor.processorProvider.getModels().getHeight();
            if (size != originalSize) {
                // The mask becomes square, size by size, at the model height.
                mask = interactor.effectsHelper.resizeMask(mask, new Size(size, size));
            }

            // Widen the mask bounds by padding and a margin, clamped to the model size.
            Rect bounds = interactor.effectsHelper.getMaskBounds(mask);
            int right = bounds.right;
            int left = bounds.left;
            int horizontalPadding = (int) ((float) (right - left) * 0.3f);
            int verticalPadding = (int) ((float) (bounds.bottom - bounds.top) * 0.3f);
            // Worked case with size 256 and bounds left 100, top 80, right 150, bottom 180:
            // horizontal padding 15, vertical 30, margin 35, half margin 17, giving left 68, top
            // 33, right 215, and a bottom of 275 clamped to 256. Right and bottom add twice the
            // padding and the full margin, left and top only one padding and half the margin.
            int margin = (int) ((float) size * 0.14f);
            int halfMargin = margin / 2;
            int cropLeft = Math.max(0, left - horizontalPadding - halfMargin);
            int cropTop = Math.max(0, bounds.top - verticalPadding - halfMargin);
            int cropRight = Math.min(size, horizontalPadding * 2 + bounds.right + margin);
            int cropBottom = Math.min(size, verticalPadding * 2 + bounds.bottom + margin);
            rect = new Rect(cropLeft, cropTop, cropRight, cropBottom);
        }

        return new MaskData(mask, rect);
    }

    /** The salient-object mask of the frame (ProcessSodJob), on the computation dispatcher. */
    @Override
    public Object obtainSOD(SourceType mediaType, Bitmap frame, Continuation<? super Result2<MaskData>> continuation) {
        return BuildersKt.withContext(dispatcher.computation, new ProcessSodJob(this, mediaType, frame, null), continuation);
    }

    /** The mask of the object at the points marked on the frame (ProcessSegmentationJob). */
    @Override
    public Object obtainSegmentation(SourceType mediaType, Bitmap frame, int[] keyFrames, Continuation<? super Result2<MaskData>> continuation) {
        return BuildersKt.withContext(dispatcher.computation, new ProcessSegmentationJob(this, mediaType, frame, keyFrames, null), continuation);
    }


}
