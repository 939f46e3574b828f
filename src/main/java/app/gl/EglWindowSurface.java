/*
 * Creates and holds one EGL surface for an EglCore: an offscreen pbuffer of a given size or a
 * window surface on an Android Surface, with kind recording which constructor ran. Both
 * constructors read core.config and throw InternalFailure when EGL returns EGL_NO_SURFACE.
 * getSurface and setSurface use the same field for either kind, so EglSurfaceBase handles both
 * alike.
 */
package app.gl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

import app.errors.InternalFailure;

import app.gl2.GlUtilsKt;

public final class EglWindowSurface extends EglSurfaceBase {
	// 0 for a pbuffer surface, 1 for a window surface
	public final int kind;
	public EGLSurface eglSurface;

	/**
	 * Offscreen pbuffer of width pbufferWidth and height pbufferHeight pixels. The core must already hold a config, so
	 * it needs a successful createContext.
	 */
	public EglWindowSurface(int pbufferWidth, int pbufferHeight, EglCore core) {
		super(core);
		this.kind = 0;
		try {
			// Key/value pairs carry pbufferWidth and pbufferHeight, followed by the closing entry.
			int[] attributes = {12375, pbufferWidth, 12374, pbufferHeight, 12344};
			GlUtilsKt.clearGlErrors();
			EGLSurface eglCreatePbufferSurface = EGL14.eglCreatePbufferSurface(this.core.display, core.config, attributes, 0);
			GlUtilsKt.checkGlError("eglCreatePbufferSurface");
			// The returned handle is tested directly so EGL_NO_SURFACE is never stored.
			if (eglCreatePbufferSurface == EGL14.EGL_NO_SURFACE) {
				throw new InternalFailure("surface was null");
			}
			this.eglSurface = eglCreatePbufferSurface;
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	@Override
	public EGLSurface getSurface() {
		// Both cases return the same field.
		switch (kind) {
			case 0:
				return eglSurface;
			default:
				return eglSurface;
		}
	}

	@Override
	public void setSurface(EGLSurface newSurface) {
		switch (kind) {
			case 0:
				this.eglSurface = newSurface;
				return;
			default:
				this.eglSurface = newSurface;
				return;
		}
	}

	public EglWindowSurface(Surface surface, EglCore core) {
		super(core);
		this.kind = 1;
		try {
			int[] attributes = {12344};
			GlUtilsKt.clearGlErrors();
			// Like the pbuffer constructor, this reads core.config, so the core's createContext
			// must have succeeded first.
			EGLSurface eglCreateWindowSurface = EGL14.eglCreateWindowSurface(this.core.display, core.config, surface, attributes, 0);
			GlUtilsKt.checkGlError("eglCreateWindowSurface");
			if (eglCreateWindowSurface == EGL14.EGL_NO_SURFACE) {
				throw new InternalFailure("surface was null");
			}
			this.eglSurface = eglCreateWindowSurface;
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
