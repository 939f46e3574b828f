/*
 * Declares one static native routine that converts a source buffer into a target buffer.
 */
package com.velbero.jni;

import java.nio.ByteBuffer;

public final class ImageConversionsKt {
   public static final native void convertRgb565ToRgba8888(ByteBuffer source, ByteBuffer target, int width, int height);
}
