/*
 * Draws caller-supplied pixel buffers to an Android output Surface. configure wraps the Surface in
 * an EGL window surface and sets a viewport that accounts for rotation. Each renderFrame uploads
 * the buffer to a new texture and swaps in a passthrough filter rotated by the stored degrees. It
 * then renders one pass, stamps the presentation time and swaps buffers. There is no adjust filter
 * and no frame sink, so prepareInput binds the uploaded texture instead.
 */
package app.render;

import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES20;
import android.util.Size;
import android.view.Surface;


import events.ShareEventFactory;

import filter.FilterEffect;
import filter.ImageFilter;

import app.gl.EglCore;
import app.gl.EglWindowSurface;
import app.gl.Texture2d;

import java.nio.ByteBuffer;

import source.PassthroughFilter;


/**
 * Renders video frames given as pixel buffers to an output surface.
 */
public final class GlFrameRenderer extends BaseRenderer {

    public ImageFilter mainFilter;

    /**
     * Texture holding the latest uploaded frame. It is separate from the inherited worker texture
     * and is replaced on every renderFrame.
     */
    public Texture2d inputTexture3;

    public EglWindowSurface windowSurface;

    public EglCore eglCore;

    public int rotationDegrees;

    public GlFrameRenderer() {
        // Starts as the empty filter so the first renderFrame has a filter to release.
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
        return null;
    }

    @Override
    public void prepareInput() {
        Texture2d texture = this.inputTexture3;
        if (texture != null) {
            texture.bind();
        }
    }

    @Override
    public void configure(MediaFormat format, Surface surface) {
        if (surface == null) {
            throw new IllegalArgumentException("GLVideoFrameRenderer requires an output surface".toString());
        }

        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        this.rotationDegrees = format.containsKey(BaseRenderer.ROTATION_DEGREES)
                ? format.getInteger(BaseRenderer.ROTATION_DEGREES)
                : 0;

        // Swap width and height for 90- or 270-degree rotations
        Size videoSize;
        int degrees = this.rotationDegrees;
        // Example: a 1920x1080 format with rotation 90 gives a 1080x1920 viewport, while rotation
        // 0 or 180 keeps 1920x1080.
        if (degrees == 90 || degrees == 270) {
            videoSize = new Size(height, width);
        } else {
            videoSize = new Size(width, height);
        }

        EglWindowSurface currentSurface = this.windowSurface;
        if (currentSurface != null) currentSurface.destroy();

        EglWindowSurface newSurface = new EglWindowSurface(surface, this.eglCore);
        newSurface.makeCurrent();
        this.windowSurface = newSurface;

        GLES20.glViewport(0, 0, videoSize.getWidth(), videoSize.getHeight());

        // Runs after glViewport so the base class sizes its worker texture to the rotated
        // viewport.
        super.configure(format, surface);
    }

    @Override
    public void onFrameAvailable(long timestamp, boolean hasPendingFrames) {
        // Draws with the current texture and filter only, with no presentation time or buffer
        // swap, unlike renderFrame.
        render();
    }

    public final void renderFrame(ByteBuffer buffer, Size size, long timestamp) {
        Texture2d texture = this.inputTexture3;
        if (texture != null) texture.delete();
        
        // Each frame gets a freshly created texture of the given size, so the texture always
        // matches this frame; the previous one is deleted just before.
        this.inputTexture3 = new Texture2d(size.getWidth(), size.getHeight(), buffer);
        this.mainFilter.release();

        FilterEffect filter = new PassthroughFilter(buffer, false, 2);
        filter.setRotation(this.rotationDegrees, true);
        this.mainFilter = filter;

        render();

        EglWindowSurface surface = this.windowSurface;
        if (surface != null) {
            // The presentation time is in nanoseconds, per the EGL Android extension, and is set
            // before eglSwapBuffers so that it applies to the frame being swapped.
            EGLExt.eglPresentationTimeANDROID(
                surface.core.display,
                surface.getSurface(),
                timestamp);
        }

        surface = this.windowSurface;
        if (surface != null) {
            EGL14.eglSwapBuffers(surface.core.display, surface.getSurface());
        }
    }

    @Override
    public void release() {
        // The base GL objects go first, then the main filter, surface and texture; the EGL core
        // is released last.
        super.release();

        this.mainFilter.release();
        
        EglWindowSurface surface = this.windowSurface;
        if (surface != null) surface.destroy();

        Texture2d texture = this.inputTexture3;
        if (texture != null) texture.delete();

        this.eglCore.release();
    }
}
