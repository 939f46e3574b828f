/*
 * Coroutine body that loads one preset by folder name: it resolves the name under the storage's
 * presets directory and returns loadPreset's result, which is null when the folder is missing or
 * its preset.json can't be read or decoded. It never suspends, so invokeSuspend finishes in one
 * call.
 */
package app.presets;

import kotlin.ResultKt;

import app.effects2.PresetInfo;
import kotlinx.coroutines.CoroutineScope;
import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velbero.app.data.repository.presets.PresetsDataSource$getPreset$2", f = "PresetsDataSource.kt", l = {}, m = "invokeSuspend")
public final class GetPresetCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super PresetInfo>, Object> {
    public final PresetsDataSource this$0;
    public final String $presetName;

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super PresetInfo> continuation) {
        // Each invocation runs a fresh instance with the same captured data source and name, so
        // runs share no coroutine state.
        return new GetPresetCoroutine(this.this$0, this.$presetName, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure($result);
        File presetDir = new File(this.this$0.storage.getPresetsDir(), this.$presetName);
        return PresetsDataSource.loadPreset(this.this$0, presetDir);
    }

    public GetPresetCoroutine(PresetsDataSource $receiver, String $presetName, Continuation<? super GetPresetCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = $receiver;
        this.$presetName = $presetName;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetPresetCoroutine(this.this$0, this.$presetName, (Continuation) continuation);
    }
}
