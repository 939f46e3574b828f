/*
 * Generates one texture name, binds it to the given target and sets linear filtering and
 * clamp-to-edge wrapping, adding the R axis for 3D textures. Each GL call sits between
 * clearGlErrors and checkGlError so a check reports only its own call. The constructor never calls
 * glActiveTexture, so the texture is bound on whichever unit is active then, and subclasses upload
 * their data right after super returns while it stays bound.
 */
package app.gl;

import android.opengl.GLES31;

import app.gl2.GlUtilsKt;

public abstract class GlTexture {
	public final int target;
	public final int textureId;
	public final int textureUnit;

	public GlTexture(int unit, int textureTarget) {
		this.textureUnit = unit;
		this.target = textureTarget;
		int[] textureIds = new int[1];
		GlUtilsKt.clearGlErrors();
		GLES31.glGenTextures(1, textureIds, 0);
		GlUtilsKt.checkGlError("glGenTextures");
		this.textureId = textureIds[0];
		GlUtilsKt.clearGlErrors();
		GLES31.glBindTexture(textureTarget, textureIds[0]);
		GlUtilsKt.checkGlError("glBindTexture");
		GlUtilsKt.clearGlErrors();
		GLES31.glTexParameteri(textureTarget, GLES31.GL_TEXTURE_MAG_FILTER, GLES31.GL_LINEAR);
		GlUtilsKt.checkGlError("glTexParameteri");
		GlUtilsKt.clearGlErrors();
		GLES31.glTexParameteri(textureTarget, GLES31.GL_TEXTURE_MIN_FILTER, GLES31.GL_LINEAR);
		GlUtilsKt.checkGlError("glTexParameteri");
		GlUtilsKt.clearGlErrors();
		GLES31.glTexParameteri(textureTarget, GLES31.GL_TEXTURE_WRAP_S, GLES31.GL_CLAMP_TO_EDGE);
		GlUtilsKt.checkGlError("glTexParameteri");
		GlUtilsKt.clearGlErrors();
		GLES31.glTexParameteri(textureTarget, GLES31.GL_TEXTURE_WRAP_T, GLES31.GL_CLAMP_TO_EDGE);
		GlUtilsKt.checkGlError("glTexParameteri");
		if (textureTarget == GLES31.GL_TEXTURE_3D) {
			GlUtilsKt.clearGlErrors();
			GLES31.glTexParameteri(textureTarget, GLES31.GL_TEXTURE_WRAP_R, GLES31.GL_CLAMP_TO_EDGE);
			GlUtilsKt.checkGlError("glTexParameteri");
		}
	}

	/**
	 * Selects textureUnit before binding, so the texture lands on its own unit.
	 */
	public final void bind() {
		GLES31.glActiveTexture(this.textureUnit);
		GLES31.glBindTexture(this.target, this.textureId);
	}

	/**
	 * Frees the texture name; textureId keeps the old value.
	 */
	public final void delete() {
		int[] textureIds = {this.textureId};
		GlUtilsKt.clearGlErrors();
		GLES31.glDeleteTextures(1, textureIds, 0);
		GlUtilsKt.checkGlError("glDeleteTextures");
	}
}
