package app.render;

import effects.model.FilterSetting;

import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.util.Size;

import filter.ImageFilter;

import app.gl.GlTexture;
import app.gl.Texture2d;

import image.Frame;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

import app.resources.NamedThreadFactory;

/**
 * OpenGL ES image processor that applies filters on a dedicated background thread.
 */
public final class GlImageProcessor {

    /**
     * OpenGL image renderer instance managing the graphics pipeline
     */
    public final GlImageRenderer renderer;

    /**
     * Background thread executor ensuring OpenGL context operations
     * are performed on the correct thread
     */
    public final ExecutorService executor;

    /**
     * All GL work goes through a single-thread executor, so the EGL context is only ever used from
     * that one thread.
     */
    public GlImageProcessor(GlImageRenderer renderer) {
        this.renderer = renderer;
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("GLImage", null));
    }

    /**
     * Applies a video filter to the bitmap on the processor's thread and returns the result as a Bitmap.
     * Scale and intensity default to 1.0 when the corresponding mask bits (4 and 8) are set.
     *
     * @param bitmap Source image to process
     * @param filterName ID of the filter to apply
     * @param resolutionScale Resolution scale factor
     * @param filterIntensity Filter intensity
     * @param colorAdjustments Optional color adjustments to apply
     */
    public static Object applyFilter$default(GlImageProcessor glImageProcessor, Bitmap bitmap, String filterName, float resolutionScale, float filterIntensity, Map colorAdjustments, Continuation continuation, int defaultsMask) {
        // Other mask bits are ignored; the filter ID and map are always used as passed.
        if ((defaultsMask & 4) != 0) {
            resolutionScale = 1.0f;
        }
        if ((defaultsMask & 8) != 0) {
            filterIntensity = 1.0f;
        }
        ExecutorService executorService = glImageProcessor.executor;
        // withContext moves the work onto the GL thread and suspends the caller until the bitmap
        // is ready. Each call wraps the same executor in a new dispatcher.
        return BuildersKt.withContext(new ExecutorCoroutineDispatcherImpl(executorService), new ApplyFilterCoroutine(glImageProcessor, bitmap, filterName, resolutionScale, filterIntensity, colorAdjustments, null), continuation);
    }

    /**
     * Suspending form of applyFilter$default with every argument given, for Kotlin callers.
     */
    public final Object applyFilter(Bitmap bitmap, String filterId, float scale, float intensity, Map<String, FilterSetting> adjustSettings, Continuation<? super Bitmap> continuation) {
        return applyFilter$default(this, bitmap, filterId, scale, intensity, adjustSettings, continuation, 0);
    }

    /**
     * Renders a frame with the specified filter and optional adjustments.
     *
     * The renderer is reconfigured when the scaled size changes.
     *
     * @param image Source image frame to process
     * @param filterId Video filter to apply
     * @param scale Resolution scale factor, clamped to 0.0..1.0
     * @param intensity Filter effect strength
     * @param adjustSettings Optional color adjustments to apply
     * @return The scaled output size
     */
    public final Size renderFrame(Frame image, String filterId, float scale, float intensity, Map<String, FilterSetting> adjustSettings) {
        // For example, a scale of 1.5 becomes 1.0 and -0.2 becomes 0.0.
        float min = 0.0f;

        if (scale < min) scale = min;
        else if (scale > 1.0f) scale = 1.0f;

        // The cast truncates: a width of 1001 at scale 0.5 gives 500. A scale of 0 gives a 0x0
        // size.
        int scaledWidth = (int)(image.size.getWidth() * scale);
        int scaledWidth1 = scaledWidth;
        int scaledHeight = (int)(image.size.getHeight() * scale);
        int scaledHeight1 = scaledHeight;
        Size scaledSize = new Size(scaledWidth1, scaledHeight1);
        // Configuring recreates the EGL surface and worker texture, so it is only done when the
        // size changes. The first call always configures because videoSize starts null.
        if (!Intrinsics.areEqual(renderer.videoSize, scaledSize)) {
            // The format only carries width and height to configure(); the mime type is not read
            // there.
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", scaledSize.getWidth(), scaledSize.getHeight());
            renderer.configure(format, null);
        }
        GlImageRenderer.LOGGER2.verbose(new RenderFrameLogMessage(filterId, intensity, adjustSettings));

        // Filters and the texture from the previous frame are released first, so GL objects do not
        // pile up across calls.
        ImageFilter adjustFilter = renderer.adjustFilter;
        if (adjustFilter != null) {
            adjustFilter.release();
        }
        // Cleared so that a null map leaves the render single-pass.
        renderer.adjustFilter = null;
        renderer.mainFilter.release();
        GlTexture inputTexture = renderer.sourceTexture;
        if (inputTexture != null) {
            inputTexture.delete();
        }

        int width = image.size.getWidth();
        int height = image.size.getHeight();
        ByteBuffer buffer = image.buffer;
        ((Buffer) buffer).rewind();
        renderer.sourceTexture = new Texture2d(width, height, buffer);

        ImageFilter mainFilter = renderer.filterFactory.createFilterForImage(image, filterId);
        mainFilter.setIntensity(intensity);
        mainFilter.setRotation(0, false);
        renderer.mainFilter = mainFilter;

        // A null map means no adjustment pass. An empty map still creates an adjust filter, with
        // no parameters set.
        if (adjustSettings != null) {
            ImageFilter adjust = renderer.filterFactory.createFilterForImage(image, "adjust");
            for (Map.Entry<String, FilterSetting> entry : AdjustmentLabels.toLabeledAdjustments(adjustSettings).entrySet()) {
                adjust.setParam(entry.getKey(), entry.getValue().value);
            }
            adjust.setRotation(0, false);
            renderer.adjustFilter = adjust;
        }
        renderer.render();
        return scaledSize;
    }

    /**
     * Releases all resources and shuts down the processor.
     * Should be called when the processor is no longer needed.
     */
    public final void release() {
        // Release is queued behind any pending renders so it runs on the GL thread. shutdown lets
        // queued tasks finish but rejects new ones.
        executor.execute(() -> renderer.release());
        executor.shutdown();
    }
}
