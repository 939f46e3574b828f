package app.effects.core;

import android.graphics.Point;
import android.graphics.Rect;

import core.Processor;

import effects.model.VideoFilterInfo;

import gq.c0;

import graphics.Mask;

import iq.z_2;

import java.nio.ByteBuffer;
import java.util.Map;

import lp.u_2;

import media.Frame;

import effects2.EffectSettings;

public interface EffectProcessor extends Processor {

    Object process(EffectSettings settings, op.d_2<? super u_2> continuation);

    String getName();

    int getVersion();

    z_2<Frame> start(c0 scope, z_2<Frame> previous, VideoFilterInfo filterInfo, boolean enabled, Mask mask, ByteBuffer buffer);

    Object detectRegions(Point point, op.d_2<? super Map<String, Rect>> continuation);

    // Fills in the defaults of start: the previous frame is optional and no buffer is passed
    final class EffectProcessorDefaults {
        public static z_2 start(EffectProcessor effectProcessor, c0 coroutineScope, z_2 deferred, VideoFilterInfo videoFilterInfo, boolean enabled, Mask mask, ByteBuffer byteBuffer, int defaults, Object handler) {
            // Bit 2 of defaults marks the previous frame as omitted, so null replaces whatever
            // deferred holds.
            if ((defaults & 2) != 0) {
                deferred = null;
            }
            // No other bit is read; scope, filter info, enabled and mask always pass through as
            // given.
            return effectProcessor.start(coroutineScope, deferred, videoFilterInfo, enabled, mask, null);
        }
    }
}
