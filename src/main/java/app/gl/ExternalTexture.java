/*
 * Texture on unit GL_TEXTURE0 using the external OES target; setup is done by GlTexture.
 */
package app.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public final class ExternalTexture extends GlTexture {
	public ExternalTexture() {
		super(GLES20.GL_TEXTURE0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
	}
}
