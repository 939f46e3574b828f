/*
 * Base for a surface bound to one EglCore; subclasses keep the EGLSurface behind getSurface and
 * setSurface, and this class makes it current with the core's context or destroys it.
 */
package app.gl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

import app.errors.InternalFailure;

public abstract class EglSurfaceBase {
	public final EglCore core;

	public abstract EGLSurface getSurface();

	public abstract void setSurface(EGLSurface newSurface);

	public EglSurfaceBase(EglCore core) {
		this.core = core;
	}

	public final void makeCurrent() {
		try {
			EglCore eglCore = this.core;
			EGLSurface surface = getSurface();
			// A missing display is only logged; eglMakeCurrent then fails and InternalFailure is
			// thrown.
			if (eglCore.display == EGL14.EGL_NO_DISPLAY) {
				EglCore.log.info(MakeCurrentWarning.instance);
			}
			if (!EGL14.eglMakeCurrent(eglCore.display, surface, surface, eglCore.context)) {
				throw new InternalFailure("eglMakeCurrent(draw,read) failed");
			}
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	public final void destroy() {
		EglCore eglCore = this.core;
		EGL14.eglDestroySurface(eglCore.display, getSurface());
		// Leaves the core's context alive; only this surface is released.
		setSurface(EGL14.EGL_NO_SURFACE);
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
