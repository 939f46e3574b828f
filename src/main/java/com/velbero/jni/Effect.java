/*
 * Wraps one native effect, identified by a long handle that is null until initialize creates it
 * from effectType and applies any config given to the constructor. Every query, configuration and
 * apply method reads the handle first and throws IllegalStateException while it is null, so
 * initialize must run before them. release and finalize share the teardown: each destroys the
 * native effect once and clears the handle, so whichever runs second does nothing.
 */
package com.velbero.jni;

import android.graphics.Point;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import image.Frame;
import image.Mask;

public final class Effect {

    private static final native boolean jniIsVulkanAvailable();

    private final native long jniCreateEffect(int effectType);

    private final native String jniGetEffectConfig(long handle);

    private final native boolean jniSetEffectConfig(long handle, String effectConfig, boolean anonymize);

    private final native InteractiveObject[] jniGetObjectsAt(long handle, int objectType, int x, int y, int radius);

    private final native String jniGetPerf(long handle);

    private final native int jniGetEffectDuration(long handle);

    private final native void jniDestroyEffect(long handle);

    /**
     * The capture and render buffers are separate parameters, but applyEffect passes the frame's
     * buffer as both.
     */
    private final native boolean jniApplyEffect(long handle, ByteBuffer captureFrameBuffer, ByteBuffer renderFrameBuffer, int frameHeight, int frameWidth, int frameRotation, ByteBuffer maskBuffer, int maskHeight, int maskWidth, boolean isKeyFrame, int keyFrameIndex, double currentTime, int durationMs);

    public final int effectType;

    public final String name;

    public final String config;

    /**
     * Null before initialize and again after release or finalize; only those three methods accept
     * it being null.
     */
    public Long handle;

    /**
     * Check whether vulkan instance is available that allows creating vulkan-based effects.
     *
     * @return true if vulkan instance is available; false otherwise.
     */
    public static final boolean isVulkanAvailable() {
        return jniIsVulkanAvailable();
    }

    /**
     * Apply underlying effect to current media frame.
     *
     * @param frame         current media frame; its buffer is used both as input and as output.
     * @param mask          mask for the frame.
     * @param isKeyFrame    whether this frame is a key frame.
     * @param keyFrameIndex key frame index.
     * @param currentTime   current frame timestamp.
     * @param durationMs    duration of frame.
     * @return result reported by the native effect.
     */
    public final boolean applyEffect(Frame frame, Mask mask, boolean isKeyFrame, int keyFrameIndex, double currentTime, int durationMs) {
        Long handle = this.handle;
        if (handle == null) {
            throw new IllegalStateException("Effect is not configured!");
        }

        ByteBuffer frameBuffer = frame.buffer;
        // Resets each buffer's position to zero before it is handed to native code, whatever
        // earlier reads left it at.
        frameBuffer.rewind();
        ByteBuffer maskBuffer = mask.buffer;
        maskBuffer.rewind();

        // Passing the same buffer as capture and render input means the effect's output replaces
        // the frame's pixels in place; sizes go as height then width, and rotation as its index.
        return jniApplyEffect(handle, frameBuffer, frameBuffer,
                frame.size.getHeight(),
                frame.size.getWidth(),
                frame.rotation.getIndex(), maskBuffer,
                mask.size.getHeight(), mask.size.getWidth(), isKeyFrame, keyFrameIndex, currentTime, durationMs);
    }

    /**
     * The boolean returned by setEffectConfig is ignored here; anonymize is always true for the
     * constructor's config, and a null config leaves the native defaults.
     */
    public final void initialize() {
        this.handle = this.jniCreateEffect(this.effectType);
        String config = this.config;
        if (config != null) {
            this.setEffectConfig(config, true);
        }

    }

    public Effect(int effectType, String name, Boolean isProcessed, String config) {
        this.effectType = effectType;
        this.name = name;
        this.config = config;
    }

    public final String getEffectConfig() {
        Long handle = this.handle;
        if (handle == null) {
            throw new IllegalStateException("Effect is not configured!");
        }
        return jniGetEffectConfig(handle);
    }

    public final int getEffectDuration() {
        Long handle = this.handle;
        if (handle == null) {
            throw new IllegalStateException("Effect is not configured!");
        }
        return jniGetEffectDuration(handle);
    }

    /**
     * Keys are object names, so a name the native side reports twice keeps its first position in
     * the LinkedHashMap but ends up with the later rectangle.
     */
    public final Map<String, Rect> getObjectsAt(int objectType, Point point, int radius) {
        Long handle = this.handle;
        if (handle == null) {
            throw new IllegalStateException("Effect is not configured!");
        }
        InteractiveObject[] objects = jniGetObjectsAt(handle, objectType, point.x, point.y, radius);
        // mapCapacity sizes the map so all entries fit without a rehash, with a floor of 16; for 3
        // objects the computed value is below 16, so 16 is used.
        int capacity = MapsKt.mapCapacity(objects.length);
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map<String, Rect> objectBounds = new LinkedHashMap<>(initialCapacity);
        for (InteractiveObject object : objects) {
            // Each native object's left, top, right and bottom edges become one Rect.
            objectBounds.put(object.getObjectName(),
                    new Rect(object.getLeft(), object.getTop(), object.getRight(), object.getBottom()));
        }
        return objectBounds;
    }

    public final String getPerf() {
        Long handle = this.handle;
        if (handle == null) {
            throw new IllegalStateException("Effect is not configured!");
        }
        return jniGetPerf(handle);
    }

    @Override
    public final void finalize() {
        // Clearing the handle after destroying it is what makes a later release or finalization
        // skip the native destroy.
        Long handle = this.handle;
        if (handle != null) {
            jniDestroyEffect(handle);
            this.handle = null;
        }
    }

    /**
     * Explicit teardown; after it the query methods throw until initialize runs again.
     */
    public final void release() {
        Long handle = this.handle;
        if (handle != null) {
            jniDestroyEffect(handle);
            this.handle = null;
        }
    }

    public final boolean setEffectConfig(String effectConfig, boolean anonymize) {
        Long handle = this.handle;
        if (handle == null) {
            throw new IllegalStateException("Effect is not configured!");
        }
        // Returns the native result unchanged, and the anonymize flag is forwarded as given.
        return jniSetEffectConfig(handle, effectConfig, anonymize);
    }
}
