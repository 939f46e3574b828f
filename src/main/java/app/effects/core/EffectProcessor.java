/*
 * Declares a frame-effect processor built on Processor: it takes effect settings through a
 * suspending process call, turns an incoming Frame channel into an output Frame channel via start,
 * and maps a Point to named Rect regions. The suspending methods use the Kotlin compiled form,
 * returning a result or the coroutine-suspended marker through the trailing Continuation.
 */
package app.effects.core;

import android.graphics.Point;
import android.graphics.Rect;

import core.Processor;

import effects.model.VideoFilterInfo;

import kotlinx.coroutines.CoroutineScope;

import image.Mask;

import kotlinx.coroutines.channels.ReceiveChannel;

import java.nio.ByteBuffer;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.media.frame.Frame;

import effects2.EffectSettings;

public interface EffectProcessor extends Processor {

    Object process(EffectSettings settings, Continuation<? super Unit> continuation);

    String getName();

    int getVersion();

    ReceiveChannel<Frame> start(CoroutineScope scope, ReceiveChannel<Frame> previous, VideoFilterInfo filterInfo, boolean enabled, Mask mask, ByteBuffer buffer);

    Object detectRegions(Point point, Continuation<? super Map<String, Rect>> continuation);

    // Fills in the defaults of start: the previous frame is optional and no buffer is passed
    final class EffectProcessorDefaults {
        public static ReceiveChannel start(EffectProcessor effectProcessor, CoroutineScope coroutineScope, ReceiveChannel deferred, VideoFilterInfo videoFilterInfo, boolean enabled, Mask mask, ByteBuffer byteBuffer, int defaults, Object handler) {
            // Bit value 2 of defaults marks previous as omitted; e.g. defaults = 2 passes null,
            // while defaults = 0 keeps the caller's channel.
            if ((defaults & 2) != 0) {
                deferred = null;
            }
            return effectProcessor.start(coroutineScope, deferred, videoFilterInfo, enabled, mask, null);
        }
    }
}
