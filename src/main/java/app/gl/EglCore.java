/*
 * Sets up an EGL display and one OpenGL ES context with its matching config, which the surface
 * classes read from the public fields. The constructor gets and initializes the display, then
 * calls createContext for GLES 3 when asked and falls back to GLES 2 whenever the context is still
 * EGL_NO_CONTEXT. createContext picks a single RGBA8888 config, creates the context and stores
 * both, or throws InternalFailure. release unbinds, destroys the context, terminates the display
 * and resets all three fields, so surfaces must be destroyed before it.
 */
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

public final class EglCore {
	public static final Logger log = LoggerFactory.INSTANCE.getLogger(null);
	public EGLDisplay display;
	public EGLContext context;
	/**
	 * Null until createContext succeeds; EglWindowSurface passes it to eglCreatePbufferSurface and
	 * eglCreateWindowSurface, so surfaces need a finished context first.
	 */
	public EGLConfig config;

	// Bit 0 of mask drops the shared context, bit 1 resets flags to 0.
	// Bit 0 of flags asks for a recordable config, bit 1 tries GLES 3 before GLES 2.
	public EglCore(EGLContext sharedContext, int flags, int mask) {
		EGLContext contextToShare;
		boolean supportsRecording;
		EGLContext noContext = EGL14.EGL_NO_CONTEXT;
		if ((mask & 1) != 0) {
			contextToShare = noContext;
		} else {
			contextToShare = sharedContext;
		}
		// Bit 1 of mask clears every request bit, so only a GLES 2 context is made.
		if ((mask & 2) != 0) {
			flags = 0;
		}
		boolean tryGles2 = false;
		this.display = EGL14.EGL_NO_DISPLAY;
		this.context = EGL14.EGL_NO_CONTEXT;
		EGLDisplay eGLDisplay = EGL14.eglGetDisplay(0);
		this.display = eGLDisplay;
		try {
			if (eGLDisplay == EGL14.EGL_NO_DISPLAY) {
				throw new InternalFailure("unable to get EGL14 display");
			} else if (!EGL14.eglInitialize(eGLDisplay, new int[1], 0, new int[1], 0)) {
				this.display = null;
				throw new InternalFailure("unable to initialize EGL14");
			} else {
				GlLogs glLogs = new GlLogs();
				boolean tryGles3 = false;
				if ((flags & 1) != 0) {
					supportsRecording = true;
				} else {
					supportsRecording = false;
				}
				if ((flags & 2) != 0) {
					tryGles3 = true;
				}
				if (tryGles3) {
					try {
						createContext(glLogs, contextToShare, 3, supportsRecording);
					} catch (Throwable gles3Failure) {
						// Only InternalFailure, thrown when no GLES 3 config is found, is
						// swallowed so the GLES 2 attempt can run; anything else propagates.
						if (!(gles3Failure instanceof InternalFailure)) {
							throw gles3Failure;
						}
					}
				}
				// Covers both a failed GLES 3 attempt and no attempt: flags 2 with no GLES 3
				// config leaves EGL_NO_CONTEXT here and GLES 2 is tried; flags 0 goes straight to
				// GLES 2.
				if (this.context == EGL14.EGL_NO_CONTEXT) {
					tryGles2 = true;
				}
				if (tryGles2) {
					createContext(glLogs, contextToShare, 2, supportsRecording);
				}
			}
		} catch (Throwable th) {
			// sneakyThrow always throws, so the throw of its return value never runs; it only
			// tells the compiler this path ends.
			throw sneakyThrow(th);
		}
	}

	/**
	 * Needs an initialized display; on success sets config and context together, otherwise throws
	 * InternalFailure and leaves them as they were.
	 */
	public final void createContext(GlLogs glLogs, EGLContext sharedContext, int version, boolean withRecording) {
		try {
			boolean gles3;
			int renderableType;
			boolean recordableRequested;
			int recordableAttribute;
			int recordableValue;
			EGLDisplay eGLDisplay = this.display;
			// RGBA8888, pbuffer and window surfaces, GLES 2 (or 2 and 3) renderable, optionally recordable
			int[] attributes = new int[15];
			attributes[0] = 12324;
			attributes[1] = 8;
			attributes[2] = 12323;
			attributes[3] = 8;
			attributes[4] = 12322;
			attributes[5] = 8;
			attributes[6] = 12321;
			attributes[7] = 8;
			attributes[8] = 12339;
			attributes[9] = 5;
			attributes[10] = 12352;
			if (version >= 3) {
				gles3 = true;
			} else {
				gles3 = false;
			}
			if (gles3) {
				renderableType = 68;
			} else {
				renderableType = 4;
			}
			attributes[11] = renderableType;
			if (withRecording) {
				recordableRequested = true;
			} else {
				recordableRequested = false;
			}
			// Without recording, slot 12 takes the same value as the closing slot 14, so the list
			// ends before the recordable pair.
			if (recordableRequested) {
				recordableAttribute = 12610;
			} else {
				recordableAttribute = 12344;
			}
			attributes[12] = recordableAttribute;
			if (withRecording) {
				recordableValue = 1;
			} else {
				recordableValue = 0;
			}
			attributes[13] = recordableValue;
			attributes[14] = 12344;
			EGLConfig[] configs = new EGLConfig[1];
			EGLConfig chosenConfig;
			// Asks for at most one config and discards the count; a call that succeeds with no
			// match leaves configs[0] null, which also ends in InternalFailure.
			if (!EGL14.eglChooseConfig(eGLDisplay, attributes, 0, configs, 0, 1, new int[1], 0)) {
				GlLogs.log.warn(new ConfigNotFoundError(version));
				chosenConfig = null;
			} else {
				chosenConfig = configs[0];
			}
			if (chosenConfig != null) {
				StringBuilder sb = new StringBuilder();
				sb.append("eglCreateContext(").append(version).append(')');
				String operation = sb.toString();
				// Clearing first makes checkGlError report only errors from eglCreateContext.
				GlUtilsKt.clearGlErrors();
				EGLContext eglCreateContext = EGL14.eglCreateContext(this.display, chosenConfig, sharedContext, new int[]{12440, version, 12344}, 0);
				GlUtilsKt.checkGlError(operation);
				this.config = chosenConfig;
				this.context = eglCreateContext;
				return;
			}
			throw new InternalFailure("Unable to find a suitable EGLConfig");
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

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
