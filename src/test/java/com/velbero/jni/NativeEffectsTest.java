/*
 * Exercises the Java wrappers of the native effects library under Robolectric. It covers
 * EffectsHelper's buffer sizing for resized masks, merged images and propagation input; the Effect
 * handle's refusal before initialize and its repeated release; and LoggerHelper's static listener.
 * Each test builds its own inputs from direct buffers and checks only sizes, byte order and handle
 * state, never pixel contents.
 */
package com.velbero.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.util.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import image.Frame;
import image.Mask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wrappers around the native effects library (its native side is the renderer's stand-in:
 * Robolectric turns the native calls into no-ops). Checks the rules the Java side owns: buffer
 * sizes, handle life cycle and the forwarding of native log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeEffectsTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own helper.
     */
    private final EffectsHelper helper = new EffectsHelper();

    @Test
    public void resizedMaskHasTheRequestedSizeAndFourBytesPerPixel() {
        // An 8x8 mask at four bytes per pixel takes 256 bytes; the source size need not match the
        // target.
        Mask source = new Mask(ByteBuffer.allocateDirect(8 * 8 * 4), new Size(8, 8));

        Mask resized = helper.resizeMask(source, new Size(100, 50));

        assertEquals(new Size(100, 50), resized.size);
        // Worked example: 100 by 50 pixels at 4 bytes each gives 20,000 bytes.
        assertEquals(100 * 50 * 4, resized.buffer.capacity());
        assertTrue(resized.buffer.isDirect());
        // The buffer must be direct and in the platform's byte order, not in Java's default
        // big-endian order.
        assertEquals(ByteOrder.nativeOrder(), resized.buffer.order());
    }

    @Test
    public void mergedImageIsSizedFromTheMaskAndPropagationInputFromItsSize() {
        Frame frame = Frame.Companion.fromBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        Mask mask = new Mask(ByteBuffer.allocateDirect(10 * 10 * 4), new Size(10, 10));

        // Both sizes follow the 10x10 mask, not the 20x20 frame: 100 pixels times 16 bytes gives
        // 1,600 for the merged image, and times 28 gives 2,800 for the propagation input.
        assertEquals(10 * 10 * 16, helper.mergeFrameAndMask(frame, mask).capacity());
        assertEquals(10 * 10 * 28, helper.preparePropagationInput(new Size(10, 10), frame, mask.buffer).capacity());
    }

    @Test
    public void effectRefusesWorkUntilInitialisedAndReleasesOnce() {
        // Built without any configuration, so asking for its config must throw with the exact
        // message checked below.
        Effect effect = new Effect(3, "glow", null, null);
        try {
            effect.getEffectConfig();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Effect is not configured!", expected.getMessage());
        }

        effect.initialize();
        assertNotNull(effect.handle);
        // release clears the handle. A second release on the already null handle must neither
        // throw nor change it.
        effect.release();
        assertNull(effect.handle);
        effect.release();
        assertNull(effect.handle);
    }

    @Test
    public void nativeLogLinesReachTheRegisteredLogger() {
        final Object[] line = new Object[3];
        // The listener is a static field shared across tests in the process, so the old one is
        // saved and restored in finally, even when log throws.
        LoggerHelper.LogListener previous = LoggerHelper.logger;
        LoggerHelper.logger = (level, tag, message) -> {
            line[0] = level;
            line[1] = tag;
            line[2] = message;
        };
        try {
            LoggerHelper.log(4, "velberoDroid", "library ready");
        } finally {
            LoggerHelper.logger = previous;
        }
        assertEquals(4, line[0]);
        // assertSame requires the very same tag object, so the forwarding must pass the string
        // through without rebuilding it.
        assertSame("velberoDroid", line[1]);
        assertEquals("library ready", line[2]);
    }
}
