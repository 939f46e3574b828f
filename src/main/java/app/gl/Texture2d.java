package app.gl;

import android.opengl.GLES31;

import app.gl2.GlUtilsKt;

import java.nio.ByteBuffer;

/**
 * RGBA texture with one unsigned byte per channel on unit 33984.
 */
public final class Texture2d extends GlTexture {
	public Texture2d(int width, int height, ByteBuffer byteBuffer) {
		super(33984, 3553);
		GlUtilsKt.clearGlErrors();
		// byteBuffer must hold width * height * 4 bytes, e.g. 1920 x 1080 needs 8,294,400.
		GLES31.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, byteBuffer);
		GlUtilsKt.checkGlError("glTexImage2D");
	}
}
