/*
 * Uploads width by height RGBA bytes as level 0 into the 2D texture GlTexture left bound; a 2×2
 * image needs 16 bytes.
 */
package app.gl;

import android.opengl.GLES31;

import app.gl2.GlUtilsKt;

import java.nio.ByteBuffer;

public final class Texture2d extends GlTexture {
	public Texture2d(int width, int height, ByteBuffer byteBuffer) {
		super(GLES31.GL_TEXTURE0, GLES31.GL_TEXTURE_2D);
		GlUtilsKt.clearGlErrors();
		GLES31.glTexImage2D(GLES31.GL_TEXTURE_2D, 0, GLES31.GL_RGBA, width, height, 0, GLES31.GL_RGBA, GLES31.GL_UNSIGNED_BYTE, byteBuffer);
		GlUtilsKt.checkGlError("glTexImage2D");
	}
}
