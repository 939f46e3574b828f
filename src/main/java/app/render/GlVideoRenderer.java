/*
 * Renders frames arriving through a SurfaceFrameSink to an Android output Surface, with a filter
 * chosen by ID and optional adjustments. configure creates the EGL window surface, the sink, the
 * base worker texture and the filters. Each onFrameAvailable waits on the sink and renders; for
 * displayed frames it also presents and swaps. The field adjustFilter holds the main filter that
 * getMainFilter returns. adjustFilterInstance holds the adjust filter, which turns on the two-pass
 * render.
 */
package app.render;

import effects.model.FilterSetting;

import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.view.Surface;

import filter.ImageFilter;

import app.gl.EglCore;
import app.gl.EglWindowSurface;

import java.util.Map;

/**
 * OpenGL video renderer that applies filters and adjustments to video frames.
 */
public final class GlVideoRenderer extends BaseRenderer {

    public final String filterId;

    public final float filterIntensity;

    public final Map<String, FilterSetting> adjustSettings;

    public final FilterFactory filterFactory;

    public final EglCore eglCore;

    public SurfaceFrameSink frameSink;

    public EglWindowSurface windowSurface;

    public ImageFilter adjustFilter;
    public ImageFilter adjustFilterInstance;

    /**
     * Mask bit 2 sets the filter ID to "default", bit 4 the intensity to 1.0, and bit 8 drops
     * the adjust settings (so configure builds no adjust filter); otherwise the passed values are
     * used.
     */
    public GlVideoRenderer(
            FilterFactory filterFactory,
            String str,
            float filterIntensity,
            Map<String, FilterSetting> adjustSettings,
            int mask) {
        String filterId = (mask & 2) != 0 ? "default" : str;
        filterIntensity = (mask & 4) != 0 ? 1.0f : filterIntensity;

        this.filterFactory = filterFactory;
        this.filterId = filterId;
        this.filterIntensity = filterIntensity;
        // With bit 8 clear, a null map also gives no adjust filter.
        this.adjustSettings = (mask & 8) != 0 ? null : adjustSettings;
        this.eglCore = new EglCore(null, 0, 3);
    }

    /** The default filter at full intensity, with no adjustments. */
    public GlVideoRenderer(FilterFactory filterFactory) {
        // Mask 14 is 2 | 4 | 8, so the passed null, 0f and null are all replaced.
        this(filterFactory, null, 0f, null, 14);
    }

    @Override
    public SurfaceFrameSink getFrameSink() {
        SurfaceFrameSink sink = this.frameSink;
        if (sink != null) return sink;
        return null;
    }

    @Override
    public ImageFilter getMainFilter() {
        ImageFilter filter = this.adjustFilter;
        if (filter != null) return filter;
        return null;
    }

    @Override
    public ImageFilter getAdjustFilter() {
        return this.adjustFilterInstance;
    }

    @Override
    public void configure(MediaFormat format, Surface surface) {
        if (surface == null) {
            throw new IllegalArgumentException("GlVideoRenderer requires an output surface".toString());
        }

        EglWindowSurface newSurface = new EglWindowSurface(surface, this.eglCore);
        newSurface.makeCurrent();
        this.windowSurface = newSurface;

        this.frameSink = new SurfaceFrameSink(null);

        // Runs after the window surface is made current and before the filters are created, so the
        // worker texture and framebuffer belong to this surface's context.
        super.configure(format, surface);

        ImageFilter main = this.filterFactory.createFilter(this.filterId);
        main.setRotation(0, true);
        this.adjustFilter = main;

        // Any non-null map creates the adjust filter and so makes render take two passes. This
        // holds even for a map whose keys toLabeledAdjustments drops entirely.
        if (this.adjustSettings != null) {
            ImageFilter adjust = this.filterFactory.createFilter("adjust");
            adjust.setRotation(0, true);
            this.adjustFilterInstance = adjust;

            for (Map.Entry<String, FilterSetting> entry :
                    AdjustmentLabels.toLabeledAdjustments(this.adjustSettings).entrySet()) {
                ImageFilter current = this.adjustFilterInstance;
                if (current != null) {
                    // Each label receives the setting's value; for example, the EXPOSURE setting
                    // becomes the parameter "exposure".
                    current.setParam(entry.getKey(), entry.getValue().value);
                }
            }
        }

        float intensity = this.filterIntensity;
        // Intensity applies to the main filter only, not to the adjust filter.
        getMainFilter().setIntensity(intensity);
    }

    @Override
    public void onFrameAvailable(long timestamp, boolean hasEglContext) {
        // Waits on the sink with a limit of 500 before drawing. render then binds the sink's
        // target through the inherited prepareInput.
        getFrameSink().awaitFrame(500L);
        render();
        // A frame that is to be shown (a decoder's frame, not a read-back) goes on to the output
        // surface at its time (nanoseconds), as a frame renderer's renderFrame does.
        if (hasEglContext) {
            EGLExt.eglPresentationTimeANDROID(windowSurface.core.display, windowSurface.getSurface(), timestamp);
            EGL14.eglSwapBuffers(windowSurface.core.display, windowSurface.getSurface());
        }
    }

    @Override
    public void release() {
        super.release();
        // Releases the main filter, the adjust filter, the sink and the window surface before the
        // EGL core they were created with.
        ImageFilter main = getMainFilter();
        if (main != null) main.release();

        ImageFilter filter = this.adjustFilterInstance;
        if (filter != null) filter.release();

        SurfaceFrameSink sink = getFrameSink();
        if (sink != null) sink.release();

        EglWindowSurface surface = this.windowSurface;
        if (surface != null) surface.destroy();

        this.eglCore.release();
    }
}
