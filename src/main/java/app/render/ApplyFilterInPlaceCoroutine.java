/*
 * A coroutine body that filters a Frame in place. It renders the frame through
 * GlImageProcessor.renderFrame at full scale, so the output size equals the frame's size, then
 * reads the drawn pixels back into the frame's own buffer. create and invoke each build a fresh
 * instance from the captured values with the given continuation. The body never suspends and
 * finishes with Unit.
 */
package app.render;

import effects.model.FilterSetting;

import android.opengl.GLES20;

import image.Frame;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.example.sdk.render.GLImage$applyFilterInPlace$2", f = "GLImage.kt", l = {}, m = "invokeSuspend")
public final class ApplyFilterInPlaceCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Map<String, FilterSetting> adjustSettings;

    public final String filterId;

    public final Frame image;

    public final float intensity;

    public final GlImageProcessor glImage;

    public ApplyFilterInPlaceCoroutine(GlImageProcessor glImage, Frame frame, String filterName, float intensityValue, Map<String, FilterSetting> colorAdjustments, Continuation<? super ApplyFilterInPlaceCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.glImage = glImage;
        this.image = frame;
        this.filterId = filterName;
        this.intensity = intensityValue;
        this.adjustSettings = colorAdjustments;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ApplyFilterInPlaceCoroutine(this.glImage, this.image, this.filterId, this.intensity, this.adjustSettings, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ApplyFilterInPlaceCoroutine coroutine = new ApplyFilterInPlaceCoroutine(this.glImage, this.image, this.filterId, this.intensity, this.adjustSettings, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Scale 1.0 keeps the drawn size equal to image.size, which the read-back below relies on.
        // renderFrame uploads this buffer to a texture before drawing, so the source pixels are
        // consumed before they are overwritten.
        this.glImage.renderFrame(this.image, this.filterId, 1.0f, this.intensity, this.adjustSettings);
        ByteBuffer buffer = this.image.buffer;
        ((Buffer) buffer).rewind();
        // Overwrites the frame's buffer from offset zero with width*height pixels at four bytes
        // each, so the buffer must already be that large.
        GLES20.glReadPixels(0, 0, this.image.size.getWidth(), this.image.size.getHeight(), 6408, 5121, buffer);
        ((Buffer) buffer).rewind();
        return Unit.INSTANCE;
    }
}
