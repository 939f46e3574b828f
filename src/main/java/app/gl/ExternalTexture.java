package app.gl;

import android.opengl.GLES11Ext;

/**
 * No storage is allocated here, only the name and the sampling state from GlTexture.
 */
public final class ExternalTexture extends GlTexture {
	public ExternalTexture() {
		super(33984, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
	}
}
