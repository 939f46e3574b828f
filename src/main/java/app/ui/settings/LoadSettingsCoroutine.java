/*
 * A single-use suspend lambda launched when an effect with settings is clicked. It carries the
 * clicked item and the delegate, and calls loadSettings with them once, passing itself as the
 * continuation.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ui.PanelItem;

/**
 * Runs loadSettings for a clicked effect: its settings rows, the selected row's control and the
 * interactive settings hint.
 */
public final class LoadSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The clicked effect exactly as the panel event held it. It is passed to loadSettings
     * unchanged.
     */
    public final PanelItem.EffectItem item;
    public final EffectSettingsViewModelDelegate delegate;
    /**
     * Step marker: set to 1 before the call, so a resume after a suspension returns Unit without
     * calling loadSettings again.
     */
    public int label;

    public LoadSettingsCoroutine(PanelItem.EffectItem item, EffectSettingsViewModelDelegate delegate, Continuation<? super LoadSettingsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.item = item;
        this.delegate = delegate;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new LoadSettingsCoroutine(item, delegate, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadSettingsCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = LoadSettingsCoroutineKt.loadSettings(delegate, item, this);
            // On suspension the marker goes back to the launcher. Otherwise the value loadSettings
            // returned is dropped and Unit is returned instead.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
