/*
 * Lazily builds the warning text carrying the framebuffer status that Framebuffer.attachTexture
 * got back when it was not complete.
 */
package app.gl;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FramebufferError extends Lambda implements Function0 {
	public final int error;
	public FramebufferError(int i) {
		super(0);
		this.error = i;
	}

	@Override
	public Object invoke() {
		return new StringBuilder("Invalid framebuffer generation. Error:").append(this.error).toString();
	}
}
