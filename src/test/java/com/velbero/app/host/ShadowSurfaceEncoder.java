package com.velbero.app.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test host: stands for the device's surface-fed video encoder (a device part, not rebuilt), which
 * Robolectric's MediaCodec lacks (its createInputSurface gives null). An encoder gives an input
 * surface; a frame drawn into it through EGL and presented (eglSwapBuffers, at the time set by
 * eglPresentationTimeANDROID) becomes one input of the codec, and signalEndOfInputStream its end of
 * stream, so the codec's output (Robolectric's pass-through codec) and its muxing run as on a
 * device. The host's GL draws no pixels: an encoded frame holds its presentation time. As on a
 * device, a surface-fed encoder reports no input buffers to its callback. Use all three classes:
 * {@code @Config(shadows = {ShadowSurfaceEncoder.class, ShadowSurfaceEncoder.Egl.class,
 * ShadowSurfaceEncoder.EglExt.class})}.
 */
@Implements(MediaCodec.class)
public class ShadowSurfaceEncoder extends ShadowMediaCodec {
    private static final int EVENT_CALLBACK = 1;
    private static final int CB_INPUT_AVAILABLE = 1;
    private static final Map<Surface, ShadowSurfaceEncoder> inputs = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<EGLSurface, Surface> windows = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<EGLSurface, Long> presentationTimes = Collections.synchronizedMap(new IdentityHashMap<>());

    @RealObject
    private MediaCodec codec;
    private volatile boolean surfaceInput;
    /** The input buffers the codec has handed back, which the surface's frames fill. */
    private final BlockingQueue<Integer> freeInputs = new LinkedBlockingQueue<>();

    @Resetter
    public static void reset() {
        ShadowMediaCodec.clearCodecs();
        inputs.clear();
        windows.clear();
        presentationTimes.clear();
    }

    @Implementation
    protected Surface createInputSurface() {
        surfaceInput = true;
        Surface surface = new Surface(new SurfaceTexture(false));
        inputs.put(surface, this);
        return surface;
    }

    @Implementation
    protected void signalEndOfInputStream() {
        queue(0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    @Implementation
    protected void postEventFromNative(int what, int arg1, int arg2, Object obj) {
        if (surfaceInput && what == EVENT_CALLBACK && arg1 == CB_INPUT_AVAILABLE) {
            freeInputs.add(arg2);
            return;
        }
        reflector(CodecReflector.class, codec).postEventFromNative(what, arg1, arg2, obj);
    }

    /** A frame presented on the input surface; dropped when the codec gives back no buffer in time. */
    private void queue(long timeUs, int flags) {
        Integer index;
        try {
            index = freeInputs.poll(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (index == null) {
            return;
        }
        ByteBuffer input = codec.getInputBuffer(index);
        if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
            input.putLong(timeUs);
        }
        codec.queueInputBuffer(index, 0, input.position(), timeUs, flags);
    }

    @ForType(MediaCodec.class)
    interface CodecReflector {
        @Direct
        void postEventFromNative(int what, int arg1, int arg2, Object obj);
    }

    /** EGL's window surfaces: a swap presents the frame to the window, an encoder's input surface. */
    @Implements(EGL14.class)
    public static class Egl extends ShadowEGL14 {
        @Implementation
        protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes, int offset) {
            EGLSurface surface = ShadowEGL14.eglCreateWindowSurface(display, config, window, attributes, offset);
            if (window instanceof Surface) {
                windows.put(surface, (Surface) window);
            }
            return surface;
        }

        @Implementation
        protected static boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
            windows.remove(surface);
            presentationTimes.remove(surface);
            return true;
        }

        @Implementation
        protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            Surface window = windows.get(surface);
            ShadowSurfaceEncoder encoder = window == null ? null : inputs.get(window);
            if (encoder != null) {
                Long timeNs = presentationTimes.get(surface);
                encoder.queue(timeNs == null ? 0L : timeNs / 1000, 0);
            }
            return true;
        }
    }

    /** The presentation time of the next frame swapped on a surface. */
    @Implements(EGLExt.class)
    public static class EglExt {
        @Implementation
        protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long timeNs) {
            presentationTimes.put(surface, timeNs);
            return true;
        }
    }
}
