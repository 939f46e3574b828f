/*
 * Coroutine body that draws one brush stroke into a mask. It holds the stroke's float coordinates,
 * brush width, eraser flag and image size, truncates the coordinates to ints, and hands everything
 * to the interactor's EffectsHelper in one synchronous call. invoke copies the job through create
 * with the caller's continuation and runs invokeSuspend on that copy, so an instance built with a
 * null continuation can act as a template. Nothing in the body suspends, so the work finishes
 * within a single resumption.
 */
package app.editor.data;

import android.util.Size;

import java.util.Objects;

import app.logger.Logger2;

import image.Mask;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.velbero.app.feature.editor.data.MaskEditingInteractorImpl$drawMaskWithBrush$2", f = "MaskEditingInteractorImpl.kt", l = {}, m = "invokeSuspend")
public final class DrawMaskWithBrushJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Flat stroke coordinates as the caller passed them; this job only reads them and truncates
    // copies to ints inside invokeSuspend.
    public final float[] brushValues;
    public final MaskEditingInteractorImpl interactor;
    public final Mask mask;
    public final int brushWidth;
    public final boolean isEraser;
    public final Size imageSize;

    @Override
    public Object invoke(Object scope, Object completion) {
        // create builds a fresh job with the same captured values and the given completion,
        // leaving this instance untouched.
        DrawMaskWithBrushJob job = (DrawMaskWithBrushJob) (Object) create(scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        job.invokeSuspend(result);
        return result;
    }

    public DrawMaskWithBrushJob(float[] brushCoordinates, MaskEditingInteractorImpl maskEditingInteractorImpl, Mask mask, int brushSize, boolean eraser, Size size, Continuation<? super DrawMaskWithBrushJob> continuation) {
        super(2, (Continuation) continuation);
        this.brushValues = brushCoordinates;
        this.interactor = maskEditingInteractorImpl;
        this.mask = mask;
        this.brushWidth = brushSize;
        this.isEraser = eraser;
        this.imageSize = size;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object a = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failed result, before any drawing starts.
        kotlin.ResultKt.throwOnFailure(obj);
        float[] coordinates = this.brushValues;
        int[] result = new int[coordinates.length];
        int i = 0;
        int length = coordinates.length;
        // Casts each coordinate toward zero in order, so 12.7 becomes 12 and -0.5 becomes 0; the
        // int array has the same length and order as the floats.
        while (i < length) {
            float coordinate = coordinates[i];
            result[i] = (int) coordinate;
            i++;
        }
        int[] points = result;
        Objects.requireNonNull(MaskEditingInteractorImpl.LOG);
        Logger2.Companion config = Logger2.companion;
        int level = Logger2.level;
        MaskEditingInteractorImpl maskEditingInteractorImpl = this.interactor;
        Mask mask = this.mask;
        int width = this.brushWidth;
        boolean eraser = this.isEraser;
        Size size = this.imageSize;
        // The mask object itself is passed in; the drawing happens inside EffectsHelper, and the
        // Unit returned below only marks completion.
        maskEditingInteractorImpl.effectsHelper.drawMaskWithBrush(mask, width, points, eraser, size);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DrawMaskWithBrushJob(this.brushValues, this.interactor, this.mask, this.brushWidth, this.isEraser, this.imageSize, (Continuation) continuation);
    }

}
