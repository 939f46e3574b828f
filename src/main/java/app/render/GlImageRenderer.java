/*
 * Renders images with the filters that GlImageProcessor drives. configure builds an EGL surface of
 * the requested size, makes it current and sets the viewport. GlImageProcessor.renderFrame then
 * fills sourceTexture, mainFilter and adjustFilter before calling render. A non-null adjustFilter
 * switches render to its two-pass path.
 */
package app.render;

import android.media.MediaFormat;
import android.opengl.GLES20;
import android.util.Size;
import android.view.Surface;

import events.ShareEventFactory;

import filter.ImageFilter;

import app.gl.EglCore;
import app.gl.EglSurfaceBase;
import app.gl.EglWindowSurface;
import app.gl.Texture2d;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Renders images with a filter and optional adjustments.
 */
public final class GlImageRenderer extends BaseRenderer {

    /**
     * Logger instance for debugging
     */
    public static final Logger LOGGER2 = LoggerFactory.Companion.createLogger(null);

    /**
     * Current video dimensions being processed
     */
    public Size videoSize;

    /**
     * Texture for source image data
     */
    public Texture2d sourceTexture;

    /**
     * Current filter instance
     */
    public ImageFilter mainFilter;

    /**
     * Optional adjustment filter
     */
    public ImageFilter adjustFilter;

    /**
     * Factory for creating filters
     */
    public final FilterFactory filterFactory;

    /**
     * OpenGL context manager
     */
    public EglCore eglCore;

    /**
     * OpenGL surface for rendering
     */
    public EglSurfaceBase eglSurface;

    /**
     * mainFilter starts as the empty filter, so the first configure or release has a filter to
     * release.
     */
    public GlImageRenderer(FilterFactory filterFactory) {
        this.filterFactory = filterFactory;
        this.mainFilter = ShareEventFactory.EMPTY_FILTER;
        this.eglCore = new EglCore(null, 0, 3);
    }

    @Override
    public SurfaceFrameSink getFrameSink() {
        return null;
    }

    @Override
    public ImageFilter getMainFilter() {
        return this.mainFilter;
    }

    @Override
    public ImageFilter getAdjustFilter() {
        return this.adjustFilter;
    }

    @Override
    public void prepareInput() {
        Texture2d texture = this.sourceTexture;
        if (texture != null) {
            texture.bind();
        }
    }

    @Override
    public void configure(MediaFormat format, Surface surface) {
        // Resetting to the empty filter means the release that GlImageProcessor.renderFrame
        // performs next acts on the empty filter, rather than releasing this one a second time.
        this.mainFilter.release();
        this.mainFilter = ShareEventFactory.EMPTY_FILTER;
        // Size comes from the format's width and height. GlImageProcessor compares this videoSize
        // with the next scaled size to decide whether to reconfigure.
        Size size = new Size(format.getInteger("width"), format.getInteger("height"));
        this.videoSize = size;
        EglSurfaceBase eglSurfaceBase = this.eglSurface;
        if (eglSurfaceBase != null) {
            eglSurfaceBase.destroy();
        }
        EglWindowSurface surface2 = 
            new EglWindowSurface(size.getWidth(), size.getHeight(), this.eglCore);
        surface2.makeCurrent();
        this.eglSurface = surface2;
        GLES20.glViewport(0, 0, size.getWidth(), size.getHeight());
        // Called after glViewport, so the base class's worker texture matches videoSize.
        super.configure(format, surface);
    }

    @Override
    public void release() {
        super.release();
        this.mainFilter.release();
        ImageFilter adjustFilter = this.adjustFilter;
        if (adjustFilter != null) {
            adjustFilter.release();
        }
        EglSurfaceBase eglSurfaceBase = this.eglSurface;
        if (eglSurfaceBase != null) {
            eglSurfaceBase.destroy();
        }
        // Cleared so that a later configure does not destroy this surface again.
        this.eglSurface = null;
        this.eglCore.release();
    }

    @Override
    public void onFrameAvailable(long timestampNanos, boolean isLastFrame) {
        render();
    }
}
