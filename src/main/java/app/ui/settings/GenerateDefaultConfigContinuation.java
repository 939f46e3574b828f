/*
 * Suspension state for EffectSettingsViewModelDelegate.resolveSettings. L$0 and L$1 hold two
 * values kept across its suspension points, and label records where the call continues.
 */
package app.ui.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: EffectSettingsViewModelDelegate.kt */
@DebugMetadata(c = "com.velbero.app.feature.editor.ui.effectsettings.EffectSettingsViewModelDelegate", f = "EffectSettingsViewModelDelegate.kt", l = {305, 306}, m = "generateDefaultEffectConfig")
public final class GenerateDefaultConfigContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final EffectSettingsViewModelDelegate this$0;

    public GenerateDefaultConfigContinuation(EffectSettingsViewModelDelegate owner, Continuation<? super GenerateDefaultConfigContinuation> completion) {
        super((Continuation<Object>) completion);
        this.this$0 = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Keeps what the call was resumed with, for resolveSettings to read.
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so resolveSettings can tell it apart
        // from a first call.
        this.label |= Integer.MIN_VALUE;
        return EffectSettingsViewModelDelegate.resolveSettings(this.this$0, this);
    }
}
