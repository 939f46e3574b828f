/*
 * The coroutine body behind GlImageProcessor.applyFilter. It captures the processor, source
 * bitmap, filter ID, scale, intensity and adjustments, and it runs on the processor's
 * single-thread dispatcher. There it renders the bitmap through GlImageProcessor.renderFrame and
 * reads the drawn pixels back into a new Bitmap. create copies the captured values into a fresh
 * instance bound to a new continuation, and invoke creates one and runs it at once.
 */
package app.render;

import effects.model.FilterSetting;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Size;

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

@DebugMetadata(c = "com.example.sdk.render.GLImage$applyFilter$2", f = "GLImage.kt", l = {}, m = "invokeSuspend")
public final class ApplyFilterCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {

    public final Bitmap bitmap;

    public final float resolutionScale;

    public final float filterIntensity;

    public final Map<String, FilterSetting> adjustSettings;

    public final String filterId;

    public final GlImageProcessor glImage;

    // filterName is the filter ID. resolutionScale goes to renderFrame as the scale and filterIntensity as the intensity.
    public ApplyFilterCoroutine(GlImageProcessor glImage, Bitmap bitmap, String filterName, float scaleFactor, float intensityValue, Map<String, FilterSetting> colorAdjustments, Continuation<? super ApplyFilterCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.glImage = glImage;
        this.bitmap = bitmap;
        this.filterId = filterName;
        this.resolutionScale = scaleFactor;
        this.filterIntensity = intensityValue;
        this.adjustSettings = colorAdjustments;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ApplyFilterCoroutine(this.glImage, this.bitmap, this.filterId, this.resolutionScale, this.filterIntensity, this.adjustSettings, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
        // The body never suspends, so invokeSuspend returns the finished Bitmap straight through
        // this call.
        return ((ApplyFilterCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Frame frameFromBitmap = Frame.Companion.fromBitmap(this.bitmap);
        // renderFrame clamps the scale to 0..1 and returns the scaled size it drew at, which is
        // also the size of the current surface. The read-back below therefore uses this size, not
        // the bitmap's size.
        Size renderedSize = this.glImage.renderFrame(frameFromBitmap, this.filterId, this.resolutionScale, this.filterIntensity, this.adjustSettings);
        int width = renderedSize.getWidth();
        int height = renderedSize.getHeight();
        // Four bytes per pixel. Example: a 1000x800 bitmap at scale 0.5 renders at 500x400, so the
        // buffer holds 500*4*400 = 800,000 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * 4 * height);
        ((Buffer) buffer).position(0);
        // Reads the rendered pixels from the current GL surface into the buffer, in the four-byte
        // layout the allocation above assumes.
        GLES20.glReadPixels(0, 0, width, height, 6408, 5121, buffer);
        ((Buffer) buffer).rewind();
        return new Frame(buffer, new Size(width, height), false).toBitmap();
    }
}
