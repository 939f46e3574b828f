/*
 * Copies the bundled effect assets into an effectsResources folder under the app's internal files
 * directory, using the Context of the owning ResourceInstaller. The body runs to completion
 * without suspending and yields Unit even when the copy throws.
 */
package main.installer;

import android.content.Context;

import app.effects.VideoEffects;
import app.logger.Logger2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;

import kotlin.ResultKt;

@DebugMetadata(c = "com.velbero.app.main.data.MainInteractorImpl$extractResourcesToDiskIfNeeded$2", f = "MainInteractorImpl.kt", l = {}, m = "invokeSuspend")
public final class ExtractResourcesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the Context; create passes it on to every new instance.
    public final ResourceInstaller owner;

    public ExtractResourcesCoroutine(ResourceInstaller resourceInstaller, Continuation<? super ExtractResourcesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.owner = resourceInstaller;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ExtractResourcesCoroutine(owner, (Continuation) continuation);
    }

    // Runs the body on a new instance, drops its result and returns Unit.
    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope coroutineScope2 = (CoroutineScope) coroutineScope;
        Continuation continuation2 = (Continuation) continuation;
        ExtractResourcesCoroutine extractResourcesCoroutine = new ExtractResourcesCoroutine(owner, continuation2);
        Unit unit = Unit.INSTANCE;
        extractResourcesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        VideoEffects.EffectAssetCopier companion = VideoEffects.Companion;
        Context context = owner.context;
        try {
            final File file = new File(context.getFilesDir(), "effectsResources");
            // The folder is created only when absent, so an existing folder keeps its contents.
            if (!file.exists()) {
                file.mkdir();
            }
            // file.list() gives the names already in the folder: an empty array right after
            // creation, and null if the path is not a directory. That list goes to
            // copyEffectAssets along with the folder.
            companion.copyEffectAssets(context, file.list(), file);
        } catch (Exception e) {
            // The failure is swallowed; only the logger state is read
            Objects.requireNonNull(VideoEffects.log);
            Logger2.Config config = Logger2.config;
            int depth = Logger2.callerStackDepth;
        }
        return Unit.INSTANCE;
    }
}
