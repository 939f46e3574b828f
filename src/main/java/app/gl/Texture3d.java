/*
 * Builds a 3D texture on unit 1 from a bitmap whose pixels hold a cube of RGBA texels, uploading
 * one level.
 */
package app.gl;

import android.graphics.Bitmap;
import android.opengl.GLES31;

import app.gl2.GlUtilsKt;

import image.Frame;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class Texture3d extends GlTexture {
	public final int levels;

	public Texture3d(Bitmap bitmap) {
		super(GLES31.GL_TEXTURE1, GLES31.GL_TEXTURE_3D);
		int width = bitmap.getWidth();
		this.levels = 1;
		int height = bitmap.getHeight();
		// The bitmap holds a cube of edge length cbrt(width * height)
		int edge = (int) Math.cbrt((double) (width * height));
		ByteBuffer byteBuffer = Frame.Companion.fromBitmap(bitmap).buffer;
		((Buffer) byteBuffer).rewind();
		GlUtilsKt.clearGlErrors();
		GLES31.glTexImage3D(GLES31.GL_TEXTURE_3D, 0, GLES31.GL_RGBA, edge, edge, edge, 0, GLES31.GL_RGBA, GLES31.GL_UNSIGNED_BYTE, byteBuffer);
		GlUtilsKt.checkGlError("glTexImage3D");
	}
}
