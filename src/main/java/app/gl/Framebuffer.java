/*
 * Wraps one framebuffer name generated when constructed. attachTexture binds it, attaches level 0
 * of a Texture2d, logs the status through FramebufferError when it is not complete, and rebinds
 * framebuffer 0, so callers must bind it again before drawing into it.
 */
package app.gl;

import android.opengl.GLES20;

import app.gl2.GlUtilsKt;

import logging.Logger;

import logging.LoggerFactory;

public final class Framebuffer {
	public static final Logger log = LoggerFactory.INSTANCE.getLogger(null);
	public final int handle;

	public Framebuffer() {
		int[] framebuffers = new int[1];
		GlUtilsKt.clearGlErrors();
		GLES20.glGenFramebuffers(1, framebuffers, 0);
		GlUtilsKt.checkGlError("glGenFramebuffers");
		this.handle = framebuffers[0];
	}

	// Bit 1 of mask makes the attachment GL_COLOR_ATTACHMENT0 instead of attachmentPoint.
	public static void attachTexture(Framebuffer framebuffer, Texture2d texture, int attachmentPoint, int mask) {
		int attachment;
		if ((mask & 2) != 0) {
			attachment = GLES20.GL_COLOR_ATTACHMENT0;
		} else {
			attachment = attachmentPoint;
		}
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.handle);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, attachment, texture.target, texture.textureId, 0);
		// Status is read while this framebuffer is still bound; an incomplete one is only logged,
		// not thrown.
		int glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
		if (glCheckFramebufferStatus != GLES20.GL_FRAMEBUFFER_COMPLETE) {
			log.warn(new FramebufferError(glCheckFramebufferStatus));
		}
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
	}
}
