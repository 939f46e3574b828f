/*
 * Converts an ARGB buffer to NV12, I420 or NV21 by switching on the requested format and calling
 * the matching native method with the Size's width and height.
 */
package com.renririo.jni;

import android.util.Size;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Converts ARGB pixel buffers to YUV layouts through the native "renririo" library.
 */
public final class YuvUtils {

    static {
        // Loads the native library when the class initializes; if it cannot be found,
        // UnsatisfiedLinkError is thrown.
        System.loadLibrary("renririo");
    }

    public final void convert(ByteBuffer input, Size size, ByteBuffer output, ColorFormat colorFormat) {
        ((Buffer) input).rewind();
        // A null colorFormat throws NullPointerException here.
        switch (colorFormat) {
            case NV12:
                YuvUtils.this.jniArgbToNV12(input, size.getWidth(), size.getHeight(), output);
                break;

            case I420:
                YuvUtils.this.jniArgbToI420(input, size.getWidth(), size.getHeight(), output);
                break;

            case NV21:
                YuvUtils.this.jniArgbToNV21(input, size.getWidth(), size.getHeight(), output);
                break;
        }
    }

    public final native void jniArgbToI420(ByteBuffer input, int width, int height, ByteBuffer output);

    public final native void jniArgbToNV12(ByteBuffer input, int width, int height, ByteBuffer output);

    public final native void jniArgbToNV21(ByteBuffer input, int width, int height, ByteBuffer output);

    public enum ColorFormat {
        NV21, NV12, I420
    }
}
