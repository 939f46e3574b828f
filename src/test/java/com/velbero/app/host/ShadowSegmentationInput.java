package com.velbero.app.host;

import com.velbero.jni.EffectsHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host: stands for libvelberoDroid's preparation of the point-to-mask model's input (a
 * renderer's routine, not rebuilt), which Robolectric otherwise turns into a no-op. The input's
 * last channel marks the points (x, y pairs in the frame's pixels, scaled to the model's size by
 * nearest neighbour) with 1; every other value is 0.
 */
@Implements(EffectsHelper.class)
public class ShadowSegmentationInput {
    @Implementation
    protected void jniPrepareSegmentationInput(ByteBuffer frameBuffer, int frameHeight, int frameWidth, int[] points, int pointsCount, ByteBuffer segmentBuffer, int segmentHeight, int segmentWidth) {
        ByteBuffer input = segmentBuffer.duplicate().order(ByteOrder.nativeOrder());
        int channels = input.capacity() / 4 / (segmentHeight * segmentWidth);
        for (int i = 0; i < input.capacity() / 4; i++) {
            input.putFloat(4 * i, 0f);
        }
        for (int i = 0; i + 1 < pointsCount; i += 2) {
            int x = points[i] * segmentWidth / frameWidth;
            int y = points[i + 1] * segmentHeight / frameHeight;
            input.putFloat(4 * ((y * segmentWidth + x) * channels + channels - 1), 1f);
        }
    }
}
