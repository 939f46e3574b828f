package app.gl;

import wp.j_2;

import vp.a_2;

/**
 * Carries the status returned by glCheckFramebufferStatus.
 */
public final class FramebufferError extends j_2 implements a_2 {
	public final int error;
	public FramebufferError(int i) {
		super(0);
		this.error = i;
	}

	@Override
	public Object e() {
		return android.support.v4.media.b_2.a("Invalid framebuffer generation. Error:").append(this.error).toString();
	}
}
