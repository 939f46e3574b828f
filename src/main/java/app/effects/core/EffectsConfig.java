/*
 * Exposes what an effects pipeline reads: a cancellation StateFlow, frame width and height, scale
 * and thread count, the detector and segmenter, and a list of entries, each pairing an
 * ExecutorService with a TensorEffectProcessor model.
 */
package app.effects.core;

import detection.Detector;

import effects.model.Source;

import io.TensorEffectProcessor;

import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.flow.StateFlow;

import app.segmentation.Segmentation;

public interface EffectsConfig {
    StateFlow<Boolean> observeCancellation();
    int getWidth();
    int getHeight();
    Detector getDetector();
    Segmentation getSegmenter();
    int getThreadCount();
    List<ProcessorEntry> getProcessors();
    float getScale();
    /**
     * Suspending call in Kotlin compiled form; its Boolean result arrives through the
     * continuation.
     */
    Object execute(Source source, ProcessorType[] types, kotlin.coroutines.Continuation<? super Boolean> continuation) throws Throwable;

    public interface ProcessorEntry {
        ExecutorService getExecutor();
        TensorEffectProcessor getModel();
    }
    public enum ProcessorType {
        SEGMENTATION, SOD, PROPAGATION
    }
}
