package app.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import app.errors.InternalFailure;

import app.gl2.GlUtilsKt;

import logging.Logger;

import logging.LoggerFactory;

/**
 * Owns one EGL display, context and config. A surface built on it must be destroyed before release
 * is called.
 */
public final class EglCore {
	public static final Logger log = LoggerFactory.INSTANCE.getLogger(null);
	public EGLDisplay display;
	public EGLContext context;
	public EGLConfig config;

	// Bit 0 of i2 drops the shared context, bit 1 resets i to 0.
	// Bit 0 of i asks for a recordable config, bit 1 tries GLES 3 before GLES 2.
	public EglCore(EGLContext eGLContext, int i, int i2) {
		EGLContext eGLContext2;
		boolean supportsRecording;
		EGLContext eGLContext3 = EGL14.EGL_NO_CONTEXT;
		if ((i2 & 1) != 0) {
			eGLContext2 = eGLContext3;
		} else {
			eGLContext2 = eGLContext;
		}
		// Bit 1 of i2 clears every request bit, so only a GLES 2 context is made.
		if ((i2 & 2) != 0) {
			i = 0;
		}
		boolean tryGles3 = false;
		this.display = EGL14.EGL_NO_DISPLAY;
		this.context = EGL14.EGL_NO_CONTEXT;
		EGLDisplay eGLDisplay = EGL14.eglGetDisplay(0);
		this.display = eGLDisplay;
		try {
			if (eGLDisplay == EGL14.EGL_NO_DISPLAY) {
				throw new InternalFailure("unable to get EGL14 display");
			} else if (!EGL14.eglInitialize(eGLDisplay, new int[1], 0, new int[1], 0)) {
				// The display field ends up null here rather than EGL_NO_DISPLAY.
				this.display = null;
				throw new InternalFailure("unable to initialize EGL14");
			} else {
				GlLogs glLogs = new GlLogs();
				boolean z = false;
				if ((i & 1) != 0) {
					supportsRecording = true;
				} else {
					supportsRecording = false;
				}
				if ((i & 2) != 0) {
					z = true;
				}
				if (z) {
					try {
						createContext(glLogs, eGLContext2, 3, supportsRecording);
					} catch (Throwable gles3Failure) {
						if (!(gles3Failure instanceof InternalFailure)) {
							throw gles3Failure;
						}
					}
				}
				// GLES 2 is tried only when no context exists yet, so a working GLES 3 context is
				// kept.
				if (this.context == EGL14.EGL_NO_CONTEXT) {
					tryGles3 = true;
				}
				if (tryGles3) {
					createContext(glLogs, eGLContext2, 2, supportsRecording);
				}
			}
		} catch (Throwable th) {
			// Rethrows the original throwable unchanged, so callers see InternalFailure itself.
			throw sneakyThrow(th);
		}
	}

	/**
	 * Sets config and context together on success. When no config matches, it throws instead of
	 * returning.
	 */
	public final void createContext(GlLogs glLogs, EGLContext eGLContext, int i, boolean z) {
		try {
			boolean z2;
			int i2;
			boolean z3;
			int i3;
			int i4;
			EGLDisplay eGLDisplay = this.display;
			// RGBA8888, pbuffer and window surfaces, GLES 2 (or 2 and 3) renderable, optionally recordable
			int[] iArr = new int[15];
			iArr[0] = 12324;
			iArr[1] = 8;
			iArr[2] = 12323;
			iArr[3] = 8;
			iArr[4] = 12322;
			iArr[5] = 8;
			iArr[6] = 12321;
			iArr[7] = 8;
			iArr[8] = 12339;
			iArr[9] = 5;
			iArr[10] = 12352;
			if (i >= 3) {
				z2 = true;
			} else {
				z2 = false;
			}
			if (z2) {
				i2 = 68;
			} else {
				i2 = 4;
			}
			iArr[11] = i2;
			if (z) {
				z3 = true;
			} else {
				z3 = false;
			}
			if (z3) {
				i3 = 12610;
			} else {
				// Without recording, 12344 ends the attribute list here, so the trailing 0 is
				// never read.
				i3 = 12344;
			}
			iArr[12] = i3;
			if (z) {
				i4 = 1;
			} else {
				i4 = 0;
			}
			iArr[13] = i4;
			iArr[14] = 12344;
			EGLConfig[] configs = new EGLConfig[1];
			EGLConfig eGLConfig2;
			if (!EGL14.eglChooseConfig(eGLDisplay, iArr, 0, configs, 0, 1, new int[1], 0)) {
				GlLogs.log.warn(new ConfigNotFoundError(i));
				eGLConfig2 = null;
			} else {
				eGLConfig2 = configs[0];
			}
			if (eGLConfig2 != null) {
				StringBuilder sb = new StringBuilder();
				sb.append("eglCreateContext(").append(i).append(')');
				String sb2 = sb.toString();
				GlUtilsKt.clearGlErrors();
				// The shared context lets textures be used across both contexts. EGL_NO_CONTEXT
				// makes a standalone one.
				EGLContext eglCreateContext = EGL14.eglCreateContext(this.display, eGLConfig2, eGLContext, new int[]{12440, i, 12344}, 0);
				GlUtilsKt.checkGlError(sb2);
				this.config = eGLConfig2;
				this.context = eglCreateContext;
				return;
			}
			throw new InternalFailure("Unable to find a suitable EGLConfig");
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	/**
	 * Unbinds before destroying the context, and terminates the display last. The fields are reset
	 * afterwards, so a second call makes no EGL calls.
	 */
	public final void release() {
		if (this.display != EGL14.EGL_NO_DISPLAY) {
			EGLSurface eGLSurface = EGL14.EGL_NO_SURFACE;
			EGL14.eglMakeCurrent(this.display, eGLSurface, eGLSurface, EGL14.EGL_NO_CONTEXT);
			EGL14.eglDestroyContext(this.display, this.context);
			EGL14.eglReleaseThread();
			EGL14.eglTerminate(this.display);
		}
		this.display = EGL14.EGL_NO_DISPLAY;
		this.context = EGL14.EGL_NO_CONTEXT;
		this.config = null;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
