/*
 * Shared OpenGL render loop for these renderers. configure sizes a worker texture from the current
 * viewport and attaches it to a framebuffer. render binds the input through prepareInput, then
 * draws in one of two ways. With no adjust filter it draws one pass with the main filter.
 * Otherwise it draws two passes: the main filter into the framebuffer, then the adjust filter from
 * that texture to the default framebuffer. Subclasses supply the filters and the frame sink, and
 * the two-pass path reads the objects that configure creates.
 */
package app.render;

import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.GLES31;
import android.opengl.Matrix;
import android.view.Surface;

import filter.ImageFilter;

import app.gl.Framebuffer;
import app.gl.GlErrorLog;
import app.gl.Texture2d;

import app.gl2.GlUtilsKt;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Base renderer class that handles common video rendering functionality
 */
public abstract class BaseRenderer implements RemoteSource {

    public final GlErrorLog errorLog;
    public Framebuffer framebuffer;

    /**
     * Worker texture attached to framebuffer. It receives the first pass's output and is the
     * second pass's input.
     */
    public Texture2d inputTexture;
    public final float[] identityMatrix;

    /**
     * Transform for the first pass. It starts as a copy of identityMatrix, so changes to it leave
     * the identity untouched.
     */
    public float[] transformMatrix;

    public static final Logger LOGGER = LoggerFactory.Companion.createLogger(null);

    /** Key for storing video rotation angle in MediaFormat */
    public static final String ROTATION_DEGREES = "rotation-degrees";

    public abstract ImageFilter getMainFilter();

    public abstract ImageFilter getAdjustFilter();

    public BaseRenderer() {
        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        this.identityMatrix = identity;
        this.transformMatrix = Arrays.copyOf(identity, identity.length);
        this.errorLog = new GlErrorLog();
    }

    public void configure(MediaFormat format, Surface surface) {
        // Get viewport dimensions
        int[] viewportRect = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewportRect, 0);
        // Width and height come from the viewport rectangle (x, y, width, height). For example, a
        // viewport of 0,0,1280,720 gives 1280x720. Subclasses that call glViewport before this get
        // a texture of their own size.
        int[] dimensions = {
            viewportRect[2] - viewportRect[0],
            viewportRect[3] - viewportRect[1]
        };

        int width = dimensions[0];
        int height = dimensions[1];

        LOGGER.debug(new InitLogMessage(width, height));

        // Create and configure input texture
        if (inputTexture != null) {
            // Deletes the previous texture and framebuffer, so that reconfiguring does not leave
            // the old GL objects behind.
            inputTexture.delete();
        }
        if (framebuffer != null) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer.handle}, 0);
        }
        inputTexture = new Texture2d(width, height, null);

        // Set up framebuffer
        Framebuffer frameBuffer = new Framebuffer();
        Texture2d textureTarget = inputTexture;
        if (textureTarget == null) {
            textureTarget = null;
        }
        // Attaches the new worker texture to the new framebuffer, so a draw made while this
        // framebuffer is bound lands in that texture.
        Framebuffer.attachTexture(frameBuffer, textureTarget, 0, 2);
        
        this.framebuffer = frameBuffer;
    }

    /**
     * Default input binding: the frame sink's target, with transformMatrix. GlFrameRenderer and
     * GlImageRenderer override this to bind their own texture.
     */
    public void prepareInput() {
        getFrameSink().getTarget().bind();
        getFrameSink().setTransform(transformMatrix);
    }

    public final void drawFilter(ImageFilter filter, float[] transform) {
        GlUtilsKt.checkGlError();

        GLES31.glClearColor(0.89f, 0.89f, 0.89f, 1.0f);
        GLES31.glClear(GLES31.GL_COLOR_BUFFER_BIT | GLES31.GL_DEPTH_BUFFER_BIT);
        // Drain pending GL errors
        while (GLES31.glGetError() != 0) {}

        filter.setTransform(transform);
        filter.apply();

        GlUtilsKt.checkGlError();
        GLES31.glDrawArrays(GLES31.GL_TRIANGLE_STRIP, 0, 4);
        // Calling glGetError until it returns 0 discards every error flag raised by the draw.
        while (GLES31.glGetError() != 0) {}
    }

    public void render() {
        prepareInput();

        ImageFilter adjustFilter = getAdjustFilter();
        if (adjustFilter == null) {
            drawFilter(getMainFilter(), transformMatrix);
        } else {
            // Two-pass rendering: first with main filter to framebuffer
            ImageFilter imageFilter = getMainFilter();
            Framebuffer framebuffer = this.framebuffer;
            if (framebuffer == null) {
                framebuffer = null;
            }

            RenderFilterAction renderAction = new RenderFilterAction(this, imageFilter);
            // First pass: renders the main filter with transformMatrix into the worker texture,
            // through the framebuffer.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.handle);
            renderAction.invoke();

            // Then render to screen with adjust filter
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0); // Default framebuffer

            Texture2d texture2D = inputTexture;
            if (texture2D == null) {
                texture2D = null;
            }
            // Second pass: samples the worker texture. It uses identityMatrix because the first
            // pass already applied transformMatrix, which would otherwise be applied twice.
            texture2D.bind();

            drawFilter(adjustFilter, identityMatrix);
        }

        // glFinish blocks until all issued GL commands have completed, so the frame is finished
        // when render returns.
        GLES31.glFinish();
    }

    @Override
    public void release() {
        Texture2d texture = inputTexture;
        if (texture != null) {
            texture.delete();
        }

        Framebuffer fb = framebuffer;
        if (fb != null) {
            int[] handles = new int[]{fb.handle};
            GLES20.glDeleteFramebuffers(1, handles, 0);
        }
    }

    /**
     * Log text built lazily in invoke. For example, 1280 and 720 give "init(): create worker
     * texture 2D of size (1280 x 720)".
     */
    public static final class InitLogMessage extends Lambda implements Function0 {
        public final int height;

        public final int width;

        public InitLogMessage(int textureWidth, int textureHeight) {
            super(0);
            this.width = textureWidth;
            this.height = textureHeight;
        }

        @Override
        public Object invoke() {
            StringBuilder sb = new StringBuilder();
            sb.append("init(): create worker texture 2D of size (");
            sb.append(this.width);
            sb.append(" x ");
            sb.append(this.height);
            sb.append(')');
            return sb.toString();
        }
    }
}
